/*
 * Shows an editable feedback form in an AlertDialog, prefilled from a FeedbackModel passed in the
 * arguments under "info". The edited values go back to the host activity as a new FeedbackModel.
 * onCreateDialog binds and fills the fields, wires the time field to a date picker, shows the
 * dialog, and then overrides the positive button so the form closes only after checkInput passes.
 * The host activity must implement this class's AddGoodsListener.
 */
package com.brivavia.wisdom.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.FeedbackModel;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.ToolUtils;

public class AddFeedbackDialog extends DialogFragment {

    @BindView(R.id.etDepartment)
    EditText etDepartment;
    @BindView(R.id.etTeacher)
    EditText etTeacher;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etIncome)
    EditText etIncome;
    /**
     * Holds the model read from the arguments, used only for prefilling. The positive button
     * builds a separate new model instead of editing this one.
     */
    private FeedbackModel feedbackModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // 创建一个View，并且将另一个布局at进来
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_feedback, null);
        ButterKnife.bind(this, view);
        // Requires arguments that hold a FeedbackModel under "info". Without them, the getter
        // calls on the next lines throw a NullPointerException.
        feedbackModel = (FeedbackModel) getArguments().getSerializable("info");
        etDepartment.setText(feedbackModel.getDepartment());
        etTeacher.setText(feedbackModel.getTeacher());
        etPhone.setText(feedbackModel.getPhone());
        tvTime.setText(feedbackModel.getTime());
        etIncome.setText(feedbackModel.getIncome());
        // The time is picked rather than typed. A tap opens a DateTimeDialog with the given title
        // and format, and only when ToolUtils.isFastClick2() returns true; the string the user
        // picks is written into tvTime.
        tvTime.setOnClickListener(v -> {
            if (ToolUtils.isFastClick2()) {
                new DateTimeDialog(getContext(), "请选择回复日期", false, "yyyy年MM月dd日")
                        .setOnDateTimeSetListener(new DateTimeDialog.OnDateTimeSetListener() {
                            @Override
                            public void onDateTimeSet(DatePicker datePicker, TimePicker timePicker, String dateTime) {
                                tvTime.setText(dateTime);
                            }
                        });
            }
        });
        builder.setView(view).setPositiveButton(R.string.dialog_positive, null)
                .setNegativeButton(R.string.dialog_negative, null);

        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // getButton returns null until the dialog is shown, so show() has to come before the
        // colour and listener changes below.
        dialog.show();
        // 在dialog的builder中设置监听，点击按钮后任然能够保持窗口不关闭
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(getActivity(), R.color.main_color));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(getActivity(), R.color.main_color));
        // Setting the listener on the button itself stops the automatic dismiss, so the form stays
        // open until checkInput accepts it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (checkInput()) {
                AddGoodsListener listener = (AddGoodsListener) getActivity();
                // This local model shadows the field and is filled only from the current on-screen
                // text.
                FeedbackModel feedbackModel = new FeedbackModel();
                feedbackModel.setDepartment(etDepartment.getText().toString());
                feedbackModel.setTeacher(etTeacher.getText().toString());
                feedbackModel.setTime(tvTime.getText().toString());
                feedbackModel.setPhone(etPhone.getText().toString());
                feedbackModel.setIncome(etIncome.getText().toString());
                listener.onGoodInputComplete(feedbackModel);
                dialog.dismiss();
            }
        });

        return dialog;
    }

    public interface AddGoodsListener {
        void onGoodInputComplete(FeedbackModel feedbackModel);
    }

    /**
     * Checks department, teacher, time and phone in that order and stops at the first empty one.
     * Income may be left blank. For example, with everything filled except the phone, the phone
     * field gets focus and an error, and false is returned.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etDepartment.getText().toString())) {
            etDepartment.requestFocus();
            etDepartment.setError("请填写单位或部门");
            return false;
        }
        if (TextUtils.isEmpty(etTeacher.getText().toString())) {
            etTeacher.requestFocus();
            etTeacher.setError("请填写教师或回复人名称");
            return false;
        }
        if (TextUtils.isEmpty(tvTime.getText().toString())) {
            tvTime.requestFocus();
            tvTime.setError("请选择回复时间");
            return false;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            etPhone.requestFocus();
            etPhone.setError("请填写使用电话");
            return false;
        }
        return true;
    }
}
