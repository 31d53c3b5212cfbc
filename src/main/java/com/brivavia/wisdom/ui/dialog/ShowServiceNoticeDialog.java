/*
 * Shows a full-screen notice dialog with a transparent, undimmed window, filled from a
 * DialogBuilderParams passed in the fragment arguments. getNewIntent puts the params in the Bundle
 * and keeps the listener in a field. onCreateView styles the window, inflates and binds the
 * layout, reads the params back and then calls initViews to fill the views. initViews hides the
 * first button and both spacer views, so the second button is the only visible action, and it is
 * the only one that reaches the listener, after the dialog is dismissed. The listener is held only
 * in memory, so an instance the system recreates from the arguments has no listener.
 */
package com.brivavia.wisdom.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

/**
 * 通用按钮单选弹窗
 */
public class ShowServiceNoticeDialog extends DialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.viewLeftEmptySplit)
    View viewLeftEmptySplit;
    @BindView(R.id.viewRightEmptySplit)
    View viewRightEmptySplit;
    @BindView(R.id.btnAction1)
    TextView btnAction1;
    @BindView(R.id.btnAction2)
    TextView btnAction2;

    /**
     * Read from the arguments in onCreateView. It stays null when there are no arguments, and then
     * initViews leaves the layout's own text in place.
     */
    private DialogBuilderParams dialogBuilderParams;
    private RecyclerViewHolder.OnItemClickListener<String> onItemClickListener;

    /**
     * The public no-argument constructor lets the FragmentManager recreate the fragment, which
     * then gets its params back from the saved arguments.
     */
    public ShowServiceNoticeDialog() {
    }

    /**
     * The params go into the Bundle under "DIALOG_BUILDER_PARAMS", so DialogBuilderParams must be
     * Serializable, and they survive recreation; the listener does not.
     */
    public static ShowServiceNoticeDialog getNewIntent(DialogBuilderParams dialogBuilderParams, RecyclerViewHolder.OnItemClickListener<String> onItemClickListener) {
        ShowServiceNoticeDialog fragment = new ShowServiceNoticeDialog();
        Bundle args = new Bundle();
        args.putSerializable("DIALOG_BUILDER_PARAMS", dialogBuilderParams);
        fragment.setArguments(args);
        fragment.setOnItemClickListener(onItemClickListener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window background and dim so only the inflated layout shows, then stretches
        // the window to fill the screen. getDialog() is non-null here because a DialogFragment
        // shown as a dialog creates its dialog before onCreateView.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0f);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(attributes);
        View view = inflater.inflate(R.layout.layout_custom_notice_action_button_dialog, container);
        ButterKnife.bind(this, view);
        // Binding has to come before initViews, because initViews writes straight into the bound
        // view fields.
        if (getArguments() != null) {
            dialogBuilderParams = (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");
        }
        initViews();
        return view;
    }

    private void initViews() {
        //填充数据
        if (dialogBuilderParams != null) {
            //标题
            tvTitle.setText(dialogBuilderParams.getDialogTitle());
            //第一个按钮信息
            btnAction1.setText(dialogBuilderParams.getFirstActionTitle());
            // A value of zero or below means "not set" and keeps the layout's colour. A positive
            // value is passed to ColorUtils.getColor as a colour resource id.
            if (dialogBuilderParams.getFirstActionColor() > 0) {
                btnAction1.setTextColor(ColorUtils.getColor(dialogBuilderParams.getFirstActionColor()));
            }
            // Hidden whatever the params say, together with both spacers.
            btnAction1.setVisibility(View.GONE);
            viewRightEmptySplit.setVisibility(View.GONE);
            viewLeftEmptySplit.setVisibility(View.GONE);
            //第二个按钮信息
            btnAction2.setText(dialogBuilderParams.getSecondActionTitle());

            // Same rule as the first button: only a positive resource id changes the colour.
            if (dialogBuilderParams.getSecondActionColor() > 0) {
                btnAction2.setTextColor(ColorUtils.getColor(dialogBuilderParams.getSecondActionColor()));
            }
            //弹窗内容信息
            if (dialogBuilderParams.getDialogContentAlign() != null) {
                // "left" and "start" both give START|CENTER_VERTICAL, and "right" and "end" both
                // give END|CENTER_VERTICAL. Any other value keeps the gravity set in the layout.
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
            tvContent.setText(dialogBuilderParams.getDialogContentDescription());
        }
    }

    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.btnAction2: {
                // The dialog dismisses and notifies only when isFastClickAction returns true for
                // this id; otherwise the tap is dropped and the dialog stays open. The listener
                // gets the tapped view, an empty string and position 1.
                if (ToolUtils.isFastClickAction(v.getId())) {
                    dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, "", 1);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Null is accepted; the second button then only dismisses the dialog.
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
