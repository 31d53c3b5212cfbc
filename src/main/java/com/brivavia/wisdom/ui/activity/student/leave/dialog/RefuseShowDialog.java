/*
 * Shows a full-screen, undimmed dialog with a title, a read-only description, an input box and two
 * buttons, configured from a DialogBuilderParams argument. It sends nothing itself: the second
 * button's press is handed to a caller-supplied listener. onCreateView reads the params, and
 * initParams applies texts, visibility, alignment and colors. The first button closes the dialog.
 * The second passes the fast-click guard and checkParams and then calls the listener, which
 * decides what happens next.
 */
package com.brivavia.wisdom.ui.activity.student.leave.dialog;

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
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

/**
 * 拒绝弹框（只显示内容）
 */
public class RefuseShowDialog extends DialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    private DialogBuilderParams dialogBuilderParams;

    /**
     * Set only by getNewIntent and kept as a plain field, not in the arguments; on an instance
     * without it, the second button does nothing.
     */
    private RecyclerViewHolder.OnItemClickListener<String> mOnItemClickListener;

    /**
     * The params go into the arguments under "DIALOG_BUILDER_PARAMS", while the listener is
     * assigned directly to the new instance.
     */
    public static RefuseShowDialog getNewIntent(DialogBuilderParams dialogBuilderParams, RecyclerViewHolder.OnItemClickListener<String> onItemClick) {

        RefuseShowDialog refuseShowDialog = new RefuseShowDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DIALOG_BUILDER_PARAMS", dialogBuilderParams);
        refuseShowDialog.setArguments(bundle);
        refuseShowDialog.mOnItemClickListener = onItemClick;
        return refuseShowDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Transparent, undimmed and screen-sized, so the look comes only from
        // layout_custom_refuse_show_dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0.0f);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);
        View v = inflater.inflate(R.layout.layout_custom_refuse_show_dialog, container);
        ButterKnife.bind(this, v);
        if (getArguments() != null) {
            dialogBuilderParams = (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");
        }
        initParams();
        return v;
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        if (dialogBuilderParams != null) {
            tvTitle.setText(dialogBuilderParams.getDialogTitle());
            etContent.setHint(dialogBuilderParams.getInputHint());
            // tvContent shows the params' description; its visibility is controlled by a separate
            // flag below.
            tvContent.setText(dialogBuilderParams.getDialogContentDescription());
            if (dialogBuilderParams.isShowDialogTitle()) {
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            if (dialogBuilderParams.isShowInput()) {
                etContent.setVisibility(View.VISIBLE);
            } else {
                etContent.setVisibility(View.GONE);
            }
            if (dialogBuilderParams.isShowContentDescription()) {
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
            }
            // The alignment value moves the input and the description together; for example
            // "right" sets both to Gravity.END. Null or unknown values keep the layout's gravity.
            if (dialogBuilderParams.getDialogContentAlign() != null) {
                switch (dialogBuilderParams.getDialogContentAlign()) {
                    case "center":
                        etContent.setGravity(Gravity.CENTER);
                        tvContent.setGravity(Gravity.CENTER);
                        break;
                    case "left":
                        etContent.setGravity(Gravity.START);
                        tvContent.setGravity(Gravity.START);
                        break;
                    case "right":
                        etContent.setGravity(Gravity.END);
                        tvContent.setGravity(Gravity.END);
                        break;
                    default:
                        break;
                }
            }
            btnAction1.setText(dialogBuilderParams.getFirstActionTitle());
            if (dialogBuilderParams.getFirstActionColor() != 0) {
                btnAction1.setTextColor(ColorUtils.getColor(dialogBuilderParams.getFirstActionColor()));
            }
            btnAction2.setText(dialogBuilderParams.getSecondActionTitle());
            if (dialogBuilderParams.getSecondActionColor() != 0) {
                btnAction2.setTextColor(ColorUtils.getColor(dialogBuilderParams.getSecondActionColor()));
            }
        }
    }

    /**
     * 检查参数
     */
    private boolean checkParams() {
        // Missing params pass; empty input fails only when the input check is enabled, and then
        // the hint is toasted.
        if (EmptyUtil.isNullOrEmpty(dialogBuilderParams)) {
            return true;
        }
        if (dialogBuilderParams.isInputCheckEnable() && EmptyUtil.isNullOrEmpty(etContent.getText().toString())) {
            ToastUtils.show(dialogBuilderParams.getInputHint());
            return false;
        }
        return true;
    }

    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.btnAction2:
                // The listener receives the button view, the string "action" and position 2; the
                // dialog does not dismiss itself here, so closing it is left to the listener.
                if (ToolUtils.isFastClickAction(view.getId()) && checkParams() && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, "action", 2);
                }
            default:
                break;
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
