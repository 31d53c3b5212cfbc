/*
 * Runs an approval screen for the record whose id arrives in the launching Intent. onCreate binds
 * the views, initView reads the saved uid and that id, and initData posts a "show" request whose
 * reply fills tag, totag, the candidate users and the default recipient. The user picks a status
 * with the radio buttons, may choose recipients in a multi-choice dialog, and confirms. approve
 * then posts a "do" request carrying those shared fields plus the typed comment, and an "ok" reply
 * finishes the activity with result code 4.
 */
package com.brivavia.wisdom.ui.activity.cgxt;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.StatusBase1;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.yjsy.Tag;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CgxtApprove extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.tv_jsr)
    TextView tvJsr;
    @BindView(R.id.et_sh)
    EditText etSh;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.bt_qd)
    Button btQd;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.llStates)
    LinearLayout llStates;
    @BindView(R.id.lin_sp)
    LinearLayout linSp;

    private String uid;
    private String id;
    private String approval_name;
    private String approval_id;
    Context context;
    private String state = "1"; //默认审批状态，对应 rb1
    /**
     * Codes taken from the show reply and posted back unchanged by approve; tag also decides which
     * views are shown and which status code rb2 sends.
     */
    private String tag = "";
    private String totag = "";
    /**
     * Recipient id(s) for the do request: the first candidate's id after loading, or the
     * "|"-joined ids picked in the dialog; it stays empty when the reply lists nobody.
     */
    private String userid = "";
    private List<Tag.UseridBean> user = new ArrayList<>();
    SharedPreferences preferences;
    private String[] nameArray; //审批人数据资源
    /**
     * Initial checked flags for the recipient dialog, one per entry of nameArray; both arrays stay
     * null when the reply has no users.
     */
    private boolean[] stateArray;
    /**
     * List of the most recently built recipient dialog, read by its positive button to find the
     * checked rows.
     */
    private ListView diaLv;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve);
        // Binding has to come first because initView and initData write to headerTitle, tvJsr and
        // the layouts.
        ButterKnife.bind(this);
        // initView must run before initData, which builds its URL from id and gets the token
        // through context.
        initView();
        initData();
    }


    private void initView() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        headerTitle.setText("审核");
    }

    private void initData() {
        String url = ApiXT.getParamUrl("caigou", "shenpido", id, "show");
        KLog.d(url);
        OkHttpUtils.post()
                .url(url)
                .addParams("token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(CgxtApprove.this.context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            Gson gson = new Gson();
                            Tag users = gson.fromJson(response, Tag.class);
                            tag = users.getTag();
                            // Concatenating with "" turns totag into the string form that approve
                            // posts.
                            totag = users.getTotag() + "";
                            user = users.getUserid();
                            // The first candidate is preselected, so a submit without opening the
                            // dialog still sends a userid; with no candidates the recipient row is
                            // hidden.
                            if (user != null && !user.isEmpty()) {
                                tvJsr.setText(user.get(0).getRealname());
                                userid = user.get(0).getId();
                                nameArray = new String[user.size()];
                                stateArray = new boolean[user.size()];
                                for (int i = 0; i < user.size(); i++) {
                                    nameArray[i] = user.get(i).getRealname();
                                    stateArray[i] = false;
                                }
                            } else {
                                linSp.setVisibility(View.GONE);
                            }
                            // Tag "18" hides the status choice, so state keeps its default "1".
                            if ("18".equals(tag)) {
                                llStates.setVisibility(View.GONE);
                            }
                            // For tags "103" and "104" the second option is relabelled as a
                            // return, matching status "3" in onViewClicked.
                            if ("103".equals(tag)|| "104".equals(tag)){
                                rb2.setText("退回");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            linSp.setVisibility(View.GONE);
                        }

                    }
                });
    }

    private void approve() {
        // The progress dialog is shown before the request and closed on both the error and the
        // response path.
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        String url = ApiXT.getParamUrl("caigou", "shenpido", id, "do");
        KLog.d(url);
        // Sends the shared state as it stands when the button is tapped: tag and totag from
        // loading, userid from loading or the dialog, and status from the last radio tap.
        OkHttpUtils.post()
                .url(url)
                .addParams("token", JUtils.getToken(context))
                .addParams("totag", totag)
                .addParams("tag", tag + "")
                .addParams("content", etSh.getText().toString())
                .addParams("userid", userid)//审批人
                .addParams("status", state)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Closed before parsing, so it also goes away when parsing throws.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("登录返回------>", response);
                            Gson gson = new Gson();
                            StatusBase1 mModel = gson.fromJson(response, StatusBase1.class);
                            // Only state "ok" counts as done: the screen finishes with result
                            // code 4. Any other state shows the server's message and keeps the
                            // screen open.
                            if ("ok".equals(mModel.getState())) {
                                Intent intent = new Intent();
                                intent.putExtra("完成", "");
                                setResult(4, intent);
                                CgxtApprove.this.finish();
                            } else {
                                ToastUtils.show(mModel.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }

                    }
                });
    }


    @OnClick({R.id.header_back, R.id.bt_qd, R.id.tv_jsr, R.id.rb1, R.id.rb2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.bt_qd:
                // approve runs only when ToolUtils.isFastClickAction returns true for this view.
                if (ToolUtils.isFastClickAction(view))
                    approve();
                break;
            case R.id.tv_jsr:
                // The dialog is rebuilt on every tap from nameArray and stateArray.
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle("选择接收人")
                        .setMultiChoiceItems(nameArray, stateArray, (dialog1, which, isChecked) -> {

                        })
                        .setPositiveButton("确定", (dialog1, which) -> {
                            try {
                                approval_name = "";
                                approval_id = "";
                                // Walks the candidates in order and appends each checked one with
                                // a trailing separator, "、" after names and "|" after ids.
                                for (int i = 0; i < nameArray.length; i++) {
                                    if (diaLv.getCheckedItemPositions().get(i)) {  //选中此项则加入
                                        approval_name += user.get(i).getRealname() + "、";
                                        approval_id += user.get(i).getId() + "|";

                                    } else {
                                        approval_name.replace(user.get(i).getRealname() + "、", "");
                                        approval_id.replace(user.get(i).getId() + "|", "");
                                        diaLv.getCheckedItemPositions().get(i, false);
                                    }
                                }
                                // The last separator is cut off: with rows 0 and 2 checked and ids
                                // "5" and "9", approval_id goes from "5|9|" to "5|9" and replaces
                                // userid, and the label shows both names.
                                if (diaLv.getCheckedItemPositions().size() > 0) {
                                    tvJsr.setText(approval_name.substring(0, approval_name.length() - 1));
                                    approval_id = approval_id.substring(0, approval_id.length() - 1);
                                    userid = approval_id;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Dismiss sits outside the try, so the dialog closes even if building
                            // the selection throws.
                            dialog1.dismiss();
                        })
                        .setNegativeButton("取消", null)
                        .create();
                // Taken after create() so the positive button can read this dialog's own list.
                diaLv = dialog.getListView();
                dialog.show();
                break;

            case R.id.rb1:
                state = "1";
                break;
            case R.id.rb2:
                // The second option sends "3" when tag is "103" or "104", where it reads as a
                // return, and "2" for every other tag.
                if ("103".equals(tag)|| "104".equals(tag)){
                    state = "3";
                }else {
                    state = "2";
                }
                break;

        }
    }

}
