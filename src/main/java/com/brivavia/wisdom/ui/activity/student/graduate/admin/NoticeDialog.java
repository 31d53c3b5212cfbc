/*
 * Shows a full-screen, transparent, undimmed dialog with a title, a message and two buttons, all
 * configured from a DialogBuilderParams carried in the arguments bundle. getNewIntent stores the
 * params in the arguments and the click listener in a plain field. onCreateView then styles the
 * window, binds the views, reads the params back and applies them in initParams. The first button
 * only dismisses; the second, if ToolUtils.isFastClickAction allows it, notifies the listener and
 * then dismisses.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class NoticeDialog extends DialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Read from the arguments in onCreateView; when absent it stays null and initParams leaves the
     * layout's own text and styling in place.
     */
    private DialogBuilderParams dialogBuilderParams;

    /**
     * Held only in memory and not in the arguments bundle, so a recreated instance has a null
     * listener and the second button then only dismisses.
     */
    private RecyclerViewHolder.OnItemClickListener<String> mOnItemClickListener;

    /**
     * The params go into the bundle as Serializable under DIALOG_BUILDER_PARAMS, the same key
     * onCreateView reads.
     */
    public static NoticeDialog getNewIntent(DialogBuilderParams params, RecyclerViewHolder.OnItemClickListener<String> onItemClickListener) {
        NoticeDialog intent = new NoticeDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DIALOG_BUILDER_PARAMS", params);
        intent.mOnItemClickListener = onItemClickListener;
        intent.setArguments(bundle);
        return intent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent window background, transparent decor view and zero dim amount leave only
        // the inflated layout visible, with no darkening of the screen behind it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0f);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Full width and height make the window cover the screen; centre gravity positions the
        // content if it is smaller.
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);
        View root = inflater.inflate(R.layout.layout_custom_notice_status2, container);
        ButterKnife.bind(this, root);
        if (getArguments() != null) {
            dialogBuilderParams = (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");
        }
        initParams();
        return root;
    }

    private void initParams() {
        if (dialogBuilderParams == null) {
            return;
        }

        // 基础信息
        tvTitle.setText(dialogBuilderParams.getDialogTitle());
        tvContent.setText(dialogBuilderParams.getDialogContentDescription());

        if (dialogBuilderParams.isShowDialogTitle()) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (dialogBuilderParams.isShowContentDescription()) {
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        // Only "center", "left" and "right" are recognised; null or any other value keeps the
        // layout's gravity. START and END follow layout direction, so "left" aligns to the right
        // in right-to-left locales.
        if (dialogBuilderParams.getDialogContentAlign() != null) {
            switch (dialogBuilderParams.getDialogContentAlign()) {
                case "center":
                    tvContent.setGravity(Gravity.CENTER);
                    break;
                case "left":
                    tvContent.setGravity(Gravity.START);
                    break;
                case "right":
                    tvContent.setGravity(Gravity.END);
                    break;
            }
        }

        btnAction1.setText(dialogBuilderParams.getFirstActionTitle());
        // A colour of 0 keeps the layout's text colour; any other value is passed to
        // ColorUtils.getColor, which resolves it as a colour resource id.
        if (dialogBuilderParams.getFirstActionColor() != 0) {
            btnAction1.setTextColor(ColorUtils.getColor(dialogBuilderParams.getFirstActionColor()));
        }
        btnAction2.setText(dialogBuilderParams.getSecondActionTitle());
        if (dialogBuilderParams.getSecondActionColor() != 0) {
            btnAction2.setTextColor(ColorUtils.getColor(dialogBuilderParams.getSecondActionColor()));
        }
    }

    private boolean checkParams() {
        EmptyUtil.isNullOrEmpty(dialogBuilderParams);
        return true;
    }

    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnAction1:
                dismiss();
                return;

            case R.id.btnAction2:
                // The second button acts only when isFastClickAction returns true for its id;
                // otherwise the tap does nothing, not even dismiss.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (checkParams()) {
                        // 按钮的事件处理
                        if (mOnItemClickListener != null) {
                            // Reports the tap as item "action" at position 2, so the listener can
                            // tell it came from the second button.
                            mOnItemClickListener.onItemClick(view, "action", 2);
                        }
                    }
                    // Dismiss runs whether or not a listener was set.
                    dismiss();
                }
                return;
            default:
                return;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
