/*
 * Builds a plain Dialog that shows a title and a list of phone entries, sized to most of the
 * screen width. The constructor only keeps the context and display. builder() creates the dialog
 * and binds the views, so it must run before setName, setList, setCancelable, show or dismiss,
 * which all reach the dialog or its views and would otherwise hit null fields. Each setter returns
 * this so calls can be chained.
 */
package com.brivavia.wisdom.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.TelInfo;
import com.brivavia.wisdom.ui.adapter.TelAdapter;
import com.brivavia.wisdom.view.NoScrollListView;

import java.util.ArrayList;

public class CardDialog {
    private Context context;
    private Dialog dialog;
    @BindView(R.id.dialog_name)
    TextView dialogName;
    @BindView(R.id.dialog_list)
    NoScrollListView dialogList;
    @BindView(R.id.dialog_im)
    TextView dialogIm;
    @BindView(R.id.dialog_ll)
    LinearLayout dialogLl;
    private Display display;

    /**
     * Kept only when setName receives a non-empty second argument; otherwise it keeps its previous
     * value.
     */
    private String username;

    public CardDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CardDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_card, null);

        // 获取自定义Dialog布局中的控件
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Binding must come before the sizing below, which writes to dialogLl. The panel takes 85%
        // of the display width, so 1080 px gives 918 px, and its height fits its content.
        ButterKnife.bind(this, view);

        // 定义Dialog布局和参数，调整大小
        dialogLl.setLayoutParams(
                new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        // The close view dismisses the dialog without any callback.
        dialogIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;
    }

    public CardDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }


    /**
     * A null or empty name shows the default title instead.
     */
    public CardDialog setName(String name, String usname) {
        if (name != null && !name.equals("")) {
            dialogName.setText(name);
        } else {
            dialogName.setText("名片");
        }
        if (usname != null && !usname.equals("")) {
            username = usname;
        }
        return this;
    }

    public CardDialog setName(String name) {
        if (name != null && !name.equals("")) {
            dialogName.setText(name);
        } else {
            dialogName.setText("名片");
        }
        return this;
    }

    /**
     * Replaces any previous adapter; the list is handed to TelAdapter as given.
     */
    public CardDialog setList(ArrayList<TelInfo> telinfolist) {
        TelAdapter telAdapter = new TelAdapter(context, telinfolist);
        dialogList.setAdapter(telAdapter);
        return this;
    }


    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
