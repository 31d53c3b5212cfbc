/*
 * Builds a two-button notice dialog from DialogBuilderParams kept in the fragment arguments. The
 * click listener is kept only in a field set by getNewIntent. onCreateView sets up the window,
 * finds the views, wires both buttons to onClick, reads the params and then calls initViews, which
 * writes into the views already found. onClick passes the tapped button's value from the params to
 * the listener.
 */
package com.brivavia.wisdom.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

/**
 * 通用两按钮提示弹窗：点任一按钮先关闭弹窗，再回调监听，
 * 第一个按钮position为0、值为firstActionValue，第二个按钮position为1、值为secondActionValue
 */
public class ShowNoticeActionButtonDialog extends DialogFragment {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView btnAction1;
    private TextView btnAction2;

    private DialogBuilderParams dialogBuilderParams;
    /**
     * When this is null, onClick still dismisses the dialog but reports nothing.
     */
    private RecyclerViewHolder.OnItemClickListener<String> onItemClickListener;

    public ShowNoticeActionButtonDialog() {
    }

    /**
     * 参数放在arguments中；监听只保存在字段里，系统重建的弹窗没有监听
     */
    public static ShowNoticeActionButtonDialog getNewIntent(DialogBuilderParams dialogBuilderParams, RecyclerViewHolder.OnItemClickListener<String> onItemClickListener) {
        ShowNoticeActionButtonDialog fragment = new ShowNoticeActionButtonDialog();
        Bundle args = new Bundle();
        args.putSerializable("DIALOG_BUILDER_PARAMS", dialogBuilderParams);
        fragment.setArguments(args);
        fragment.onItemClickListener = onItemClickListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog window is made transparent, undimmed and full-screen, so what is drawn comes
        // only from the inflated layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0f);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(attributes);
        View view = inflater.inflate(R.layout.layout_custom_notice_action_button_dialog, container);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvContent = view.findViewById(R.id.tvContent);
        btnAction1 = view.findViewById(R.id.btnAction1);
        btnAction2 = view.findViewById(R.id.btnAction2);
        btnAction1.setOnClickListener(this::onClick);
        btnAction2.setOnClickListener(this::onClick);
        // Params are read after the views are found, because initViews writes straight into those
        // views.
        if (getArguments() != null) {
            dialogBuilderParams = (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");
        }
        initViews();
        return view;
    }

    private void initViews() {
        // Without params, the layout's own texts, visibility and colours stay, and setCancelable
        // is not called.
        if (dialogBuilderParams == null) {
            return;
        }
        tvTitle.setText(dialogBuilderParams.getDialogTitle());
        tvTitle.setVisibility(dialogBuilderParams.isShowDialogTitle() ? View.VISIBLE : View.GONE);
        tvContent.setText(dialogBuilderParams.getDialogContentDescription());
        tvContent.setVisibility(dialogBuilderParams.isShowContentDescription() ? View.VISIBLE : View.GONE);
        if (dialogBuilderParams.getDialogContentAlign() != null) {
            // Only left, start, center, end and right change the gravity; any other value, or
            // null, keeps the layout's gravity. Example: right gives END with vertical centring.
            switch (dialogBuilderParams.getDialogContentAlign()) {
                case "left":
                case "start":
                    tvContent.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    break;
                case "center":
                    tvContent.setGravity(Gravity.CENTER);
                    break;
                case "end":
                case "right":
                    tvContent.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    break;
            }
        }
        btnAction1.setText(dialogBuilderParams.getFirstActionTitle());
        // 0 means no colour was given; the layout colour stays.
        if (dialogBuilderParams.getFirstActionColor() != 0) {
            // The value goes to ColorUtils.getColor, so it is a colour resource id, not an ARGB
            // value.
            btnAction1.setTextColor(ColorUtils.getColor(dialogBuilderParams.getFirstActionColor()));
        }
        btnAction2.setText(dialogBuilderParams.getSecondActionTitle());
        if (dialogBuilderParams.getSecondActionColor() != 0) {
            btnAction2.setTextColor(ColorUtils.getColor(dialogBuilderParams.getSecondActionColor()));
        }
        setCancelable(dialogBuilderParams.isCancelable());
    }

    private void onClick(View v) {
        // The click continues only when ToolUtils.isFastClickAction returns true for this button's
        // id.
        if (!ToolUtils.isFastClickAction(v.getId())) {
            return;
        }
        // The dialog is dismissed before the callback runs, so a listener that opens another
        // screen does so with this dialog already closing.
        dismiss();
        if (onItemClickListener == null) {
            return;
        }
        if (v.getId() == R.id.btnAction1) {
            // The first button reports position 0. Without params the value is null, but the
            // position is still reported.
            onItemClickListener.onItemClick(v, dialogBuilderParams == null ? null : dialogBuilderParams.getFirstActionValue(), 0);
        } else if (v.getId() == R.id.btnAction2) {
            onItemClickListener.onItemClick(v, dialogBuilderParams == null ? null : dialogBuilderParams.getSecondActionValue(), 1);
        }
    }
}
