/*
 * Multi-select person picker built in a fixed order. readData(url) must come before builder(),
 * because builder() posts the request with that url at once. setTitle and the button setters must
 * come after builder(), because they use views that builder() creates. The users list and the
 * ListView rows share indices, so row i is users[i]; confirm reads the checked rows back through
 * that index.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.Const;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 选人对话框（多选）：readData(url) 指定人员分组接口，builder() 创建并加载人员，
 * 确定时把勾选人员写入 Const.user_id（每个 id 后跟 ","）和 Const.name（"，" 分隔），再回调确定按钮。
 */
public class ChosePersonDialog {
    private final Context context;
    private String url;
    private Dialog dialog;
    private TextView titleTv;
    private ListView listView;
    private Button cancelBtn;
    private Button okBtn;
    /**
     * Parallel to the adapter rows. It is cleared and refilled on each response, never replaced.
     */
    private final List<TypeList.UserBean> users = new ArrayList<>();

    public ChosePersonDialog(Context context) {
        this.context = context;
    }

    /**
     * Only stores the url; nothing is requested until builder().
     */
    public ChosePersonDialog readData(String url) {
        this.url = url;
        return this;
    }

    public ChosePersonDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_people, null);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        titleTv = view.findViewById(R.id.tv_task_finish_title);
        listView = view.findViewById(R.id.lv_tree);
        // Multiple choice mode is what lets isItemChecked report each row separately on confirm.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        cancelBtn = view.findViewById(R.id.bt_task_finish_cancel);
        okBtn = view.findViewById(R.id.bt_task_finish_submit);
        // The request is asynchronous, so the dialog may be shown empty and fill in when the
        // response arrives.
        requestPersons();
        return this;
    }

    private void requestPersons() {
        KLog.d(url);
        // The token goes as a form parameter of the POST.
        OkHttpUtils.post().url(url).addParams("token", JUtils.getToken(context)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the list stays empty, and confirming then writes empty
                // strings to both statics.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    TypeList typeList = GsonUtils.fromJson(response, TypeList.class);
                    Map<String, String> departNames = new HashMap<>();
                    // A missing depart list is tolerated; users are then shown by name alone.
                    if (typeList.getDepart() != null) {
                        for (TypeList.DepartBean depart : typeList.getDepart()) {
                            // If two departments share an id, the later name wins, because put
                            // replaces.
                            departNames.put(depart.getId(), depart.getName());
                        }
                    }
                    // Cleared just before refilling, so a repeated load does not duplicate people.
                    users.clear();
                    List<String> rows = new ArrayList<>();
                    if (typeList.getUser() != null) {
                        for (TypeList.UserBean user : typeList.getUser()) {
                            users.add(user);
                            String depart = departNames.get(user.getDepart());
                            // A user in department "d1" mapped to "Office" with realname "A" shows
                            // as "A（Office）". A department id with no match shows only "A".
                            rows.add(depart == null ? user.getRealname() : user.getRealname() + "（" + depart + "）");
                        }
                    }
                    listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, rows));
                    // Runs after setAdapter because checked state applies to adapter positions;
                    // each row starts with its user's isChecked value.
                    for (int i = 0; i < users.size(); i++) {
                        listView.setItemChecked(i, users.get(i).isChecked());
                    }
                } catch (Exception e) {
                    // A parse failure still leaves the dialog usable, but with no rows.
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    public ChosePersonDialog setTitle(String title) {
        // Throws a NullPointerException if builder() has not run yet, since titleTv is set there.
        titleTv.setText(title);
        return this;
    }

    public ChosePersonDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ChosePersonDialog setNegativeButton(String text, View.OnClickListener listener) {
        cancelBtn.setText(text);
        // The caller's listener runs before the dismiss. With a null listener the button only
        // dismisses.
        cancelBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public ChosePersonDialog setPositiveButton(String text, View.OnClickListener listener) {
        okBtn.setText(text);
        okBtn.setOnClickListener(v -> {
            // Checked rows with ids 3 and 7 and names A and B give user_id "3,7," with a trailing
            // comma and name "A，B" with a full-width separator.
            StringBuilder ids = new StringBuilder();
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < users.size(); i++) {
                if (listView.isItemChecked(i)) {
                    ids.append(users.get(i).getId()).append(",");
                    names.append(names.length() > 0 ? "，" : "").append(users.get(i).getRealname());
                }
            }
            // Both statics are overwritten on every confirm, even to empty strings when nothing is
            // checked. They are set before the listener runs, so it can read them.
            Const.user_id = ids.toString();
            Const.name = names.toString();
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
