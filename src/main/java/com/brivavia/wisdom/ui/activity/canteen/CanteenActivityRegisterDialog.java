/*
 * A full-screen dialog that collects a registration entry: a phone number in the first field and a
 * remark in the second. It is configured by a DialogBuilderParams passed through the arguments.
 * getNewIntent stores the params in the arguments bundle and the result listener directly on the
 * instance. onCreateView styles the window, inflates and binds the layout, reads the params back,
 * and applies them in initParams. The second button validates the input and, on success, hands a
 * LocalActivityRegisterModel to the listener with position 2 before dismissing; the first button
 * only dismisses.
 */
package com.brivavia.wisdom.ui.activity.canteen;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.ui.activity.canteen.model.LocalActivityRegisterModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.RequiredTextView;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class CanteenActivityRegisterDialog extends DialogFragment {
    /**
     * Null when no arguments were given. In that case initParams leaves the layout defaults and
     * checkParams skips validation.
     */
    private DialogBuilderParams dialogBuilderParams;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.clTopTitleContent)
    ConstraintLayout clTopTitleContent;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvItemTitle1)
    RequiredTextView tvItemTitle1;
    @BindView(R.id.etItemContent1)
    EditText etItemContent1;
    @BindView(R.id.tvItemTitle2)
    TextView tvItemTitle2;
    @BindView(R.id.etItemContent2)
    EditText etItemContent2;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    /**
     * Not stored in the arguments bundle. A dialog recreated through the no-argument constructor
     * has this null, and the confirm button then only dismisses.
     */
    private RecyclerViewHolder.OnItemClickListener<LocalActivityRegisterModel> mOnItemClickListener;

    public static CanteenActivityRegisterDialog getNewIntent(DialogBuilderParams dialogBuilderParams, RecyclerViewHolder.OnItemClickListener<LocalActivityRegisterModel> mOnItemClickListener) {
        CanteenActivityRegisterDialog dialogFragment = new CanteenActivityRegisterDialog();
        Bundle bd = new Bundle();
        bd.putSerializable("DIALOG_BUILDER_PARAMS", dialogBuilderParams);
        dialogFragment.setArguments(bd);
        dialogFragment.mOnItemClickListener = mOnItemClickListener;
        return dialogFragment;
    }

    /**
     * 这个函数里写自定义对话框的布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent background, zero dim and MATCH_PARENT size make the window draw only the
        // inflated layout across the screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(R.layout.layout_custom_canteen_register_activity, container);
        ButterKnife.bind(this, view);

        // The params are read after binding so that initParams can write to the bound views.
        if (getArguments() != null) {
            dialogBuilderParams = (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");
        }

        initParams();
        return view;
    }

    private void initParams() {
        if (dialogBuilderParams == null) {
            return;
        }

        tvTitle.setText(dialogBuilderParams.getDialogTitle());
        etItemContent1.setHint(dialogBuilderParams.getInputHint());
        if (dialogBuilderParams.isShowDialogTitle()) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        btnAction1.setText(dialogBuilderParams.getFirstActionTitle());
        // Color and resource overrides are applied only when nonzero; a zero keeps the layout's
        // own value.
        if (dialogBuilderParams.getFirstActionColor() != 0) {
            btnAction1.setTextColor(ColorUtils.getColor(dialogBuilderParams.getFirstActionColor()));
        }
        btnAction2.setText(dialogBuilderParams.getSecondActionTitle());
        if (dialogBuilderParams.getSecondActionColor() != 0) {
            btnAction2.setTextColor(ColorUtils.getColor(dialogBuilderParams.getSecondActionColor()));
        }

        if (dialogBuilderParams.getDialogTitleBackground() != 0) {
            clTopTitleContent.setBackgroundResource(dialogBuilderParams.getDialogTitleBackground());
        }

        if (dialogBuilderParams.getDialogTitleStatusImage() != 0) {
            ivStatus.setImageResource(dialogBuilderParams.getDialogTitleStatusImage());
        }

        // The field labels and the second field's hint are fixed here, not taken from the params.
        tvItemTitle1.setText("手机号");
        tvItemTitle2.setText(R.string.base_comment);
        etItemContent2.setHint(R.string.base_comment_input_hint);
    }

    /**
     * 检验输入参数
     */
    private boolean checkParams() {
        // Validation runs only when params exist and input checking is enabled. An empty first
        // field shows the input hint, and a value that fails RegexUtils.isMobileSimple shows
        // phone_number_hint_2. Both return false, so the dialog stays open.
        if (!EmptyUtil.isNullOrEmpty(dialogBuilderParams)) {
            if (dialogBuilderParams.isInputCheckEnable() && EmptyUtil.isNullOrEmpty(etItemContent1.getText().toString())) {
                ToastUtils.show(dialogBuilderParams.getInputHint());
                return false;
            } else if (dialogBuilderParams.isInputCheckEnable() && !RegexUtils.isMobileSimple(etItemContent1.getText().toString())) {
                ToastUtils.show(R.string.phone_number_hint_2);
                return false;
            }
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
                // The action proceeds only when isFastClickAction, keyed by the view id, returns
                // true.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (checkParams()) {
                        if (mOnItemClickListener != null) {
                            LocalActivityRegisterModel localActivityRegisterModel = new LocalActivityRegisterModel();
                            // When input is shown, both field texts go to the listener. Otherwise
                            // itemContent1 is set to the fixed "action" and itemContent2 is left
                            // unset. The position passed is 2 in both cases.
                            if (dialogBuilderParams.isShowInput()) {
                                localActivityRegisterModel.setItemContent1(etItemContent1.getText().toString());
                                localActivityRegisterModel.setItemContent2(etItemContent2.getText().toString());
                                mOnItemClickListener.onItemClick(view, localActivityRegisterModel, 2);
                            } else {
                                localActivityRegisterModel.setItemContent1("action");
                                mOnItemClickListener.onItemClick(view, localActivityRegisterModel, 2);
                            }
                        }
                        // The dialog is dismissed after a passing check whether or not a listener
                        // is set.
                        dismiss();
                    }
                }

                break;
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
