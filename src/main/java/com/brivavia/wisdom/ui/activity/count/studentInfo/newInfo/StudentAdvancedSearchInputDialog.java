/*
 * A full-screen dialog fragment that asks for text and hands it back through a string item-click
 * callback. getNewIntent stores a DialogBuilderParams in the arguments and keeps the callback.
 * onCreateView sets up the window, binds the views and reads the params back, and initViews then
 * fills in the title, hint, preset text, keyboard type and button labels. The first button only
 * closes the dialog; the second requires non-empty input, passes it to the callback and closes.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

public class StudentAdvancedSearchInputDialog extends DialogFragment {

    private DialogBuilderParams dialogBuilderParams;

    /**
     * 绑定控件
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.etInput)
    EditText etInput;

    /**
     * Kept only in this field and not in the arguments, so a dialog that the system recreates has
     * no callback; the null check before the call covers that case.
     */
    private RecyclerViewHolder.OnItemClickListener<String> onItemClickListener;

    public static StudentAdvancedSearchInputDialog getNewIntent(DialogBuilderParams params, RecyclerViewHolder.OnItemClickListener<String> onItemClickListener) {
        StudentAdvancedSearchInputDialog dialog = new StudentAdvancedSearchInputDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DIALOG_BUILDER_PARAMS", params);
        dialog.setArguments(bundle);
        dialog.setOnItemClickListener(onItemClickListener);
        return dialog;
    }

    /**
     * getDialog() is used without a null check, so the fragment has to be shown as a dialog. The
     * transparent background, zero dim and MATCH_PARENT size leave the inflated layout as the only
     * thing drawn.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //去除背景颜色
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0);

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);

        View view = inflater.inflate(R.layout.layout_custom_student_advanced_search_input, container);
        // Binding must come before initViews, because the annotated fields stay null until
        // ButterKnife assigns them.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            dialogBuilderParams = (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");
        }
        initViews();
        return view;
    }

    private void initViews() {
        if (dialogBuilderParams != null) {
            //修改标题
            tvTitle.setText(dialogBuilderParams.getDialogTitle());
            etInput.setHint(dialogBuilderParams.getInputHint());
            etInput.setText(dialogBuilderParams.getDialogContentDescription());
            // The type string picks the keyboard: "input" gives multi-line text and "inputNumber"
            // gives the phone keypad. Any other value, null included, keeps whatever the layout
            // declares.
            if ("input".equals(dialogBuilderParams.getInputType())) {
                etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            } else if ("inputNumber".equals(dialogBuilderParams.getInputType())) {
                etInput.setInputType(InputType.TYPE_CLASS_PHONE);
            }
            btnAction1.setText(dialogBuilderParams.getFirstActionTitle());
            // ColorUtils.getColor takes a color resource id, so the params' action colors must be
            // resource ids.
            btnAction1.setTextColor(ColorUtils.getColor(dialogBuilderParams.getFirstActionColor()));
            btnAction2.setText(dialogBuilderParams.getSecondActionTitle());
            btnAction2.setTextColor(ColorUtils.getColor(dialogBuilderParams.getSecondActionColor()));
        }
    }

    /**
     * When the box is empty, this returns false and shows the input hint as a toast, so the hint
     * also serves as the error message.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(etInput.getText().toString())) {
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
                // The confirm step runs only when ToolUtils.isFastClickAction returns true for
                // this button's id.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (!checkParams()) return;
                    if (onItemClickListener != null) {
                        // The position is always 0 here; the callback receives the clicked button
                        // and the current text. The dismiss that follows closes the dialog only
                        // after the value has been delivered.
                        onItemClickListener.onItemClick(view, etInput.getText().toString(), 0);
                    }
                    dismiss();
                }
                break;
        }
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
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
