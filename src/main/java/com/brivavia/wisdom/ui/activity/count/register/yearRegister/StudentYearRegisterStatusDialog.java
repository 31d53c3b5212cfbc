/*
 * Shows one student's year-registration details in a modal AlertDialog, with a button that opens
 * the student's portrait screen. onCreateDialog reads the record from the StudentInfoViewModel
 * scoped to the host activity, so another screen must store yearRegisterInfoModel there before
 * this dialog is created. Each text view shows "-" for any value EmptyUtil.isNullOrEmpty accepts.
 * ButterKnife binds the views onto the annotated fields at the end of the class, and the two
 * buttons are wired only after the dialog has been built.
 */
package com.brivavia.wisdom.ui.activity.count.register.yearRegister;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.model.YearRegisterInfoModel;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.ShowStudentPortraitActivity;
import com.brivavia.wisdom.ui.adapter.StudentReadStatusListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;

public class StudentYearRegisterStatusDialog extends DialogFragment {

    /**
     * Starts as an empty string and is overwritten by the "act" argument in onCreateDialog when
     * arguments are present.
     */
    private String mAction;
    private StudentReadStatusListAdapter mAdapter;
    /**
     * Obtained with requireActivity() as owner, so it is the same instance that the host activity
     * and its other fragments use.
     */
    private StudentInfoViewModel messageViewModel;

    public StudentYearRegisterStatusDialog() {
        mAction = "";
    }

    /**
     * Puts act in the fragment arguments under the key "act" rather than in a field, so the
     * framework keeps it when the fragment is re-created.
     */
    public static StudentYearRegisterStatusDialog getNewIntent(String act) {
        StudentYearRegisterStatusDialog frag = new StudentYearRegisterStatusDialog();
        Bundle args = new Bundle();
        args.putString("act", act);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Returns the superclass result, and the visible content is the view given to the AlertDialog
     * builder in onCreateDialog.
     */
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
        messageViewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_custom_studnet_year_register_status, null);
        // Assigns the @BindView fields from the inflated layout, so every field access below
        // depends on this running first.
        ButterKnife.bind(this, view);
        builder.setView(view);

        if (getArguments() != null) {
            mAction = getArguments().getString("act");
        }

        YearRegisterInfoModel yearRegisterInfoModel = messageViewModel.yearRegisterInfoModel;
        // When this check fails, each text view keeps the text it had in the layout.
        if (!EmptyUtil.isNullOrEmpty(yearRegisterInfoModel)) {
            tvName.setText(EmptyUtil.isNullOrEmpty(yearRegisterInfoModel.getStudentName()) ? "-" : yearRegisterInfoModel.getStudentName());
            tvStudentNum.setText(EmptyUtil.isNullOrEmpty(yearRegisterInfoModel.getStudentNum()) ? "-" : yearRegisterInfoModel.getStudentNum());
            tvClassName.setText(EmptyUtil.isNullOrEmpty(yearRegisterInfoModel.getClassName()) ? "-" : yearRegisterInfoModel.getClassName());
            tvRegisterState.setText(EmptyUtil.isNullOrEmpty(yearRegisterInfoModel.getRegisterState_dictText()) ? "-" : yearRegisterInfoModel.getRegisterState_dictText());
            tvState.setText(EmptyUtil.isNullOrEmpty(yearRegisterInfoModel.getIzPaid_dictText()) ? "-" : yearRegisterInfoModel.getIzPaid_dictText());
            tvReturnSchool.setText(EmptyUtil.isNullOrEmpty(yearRegisterInfoModel.getIzReturnSchool_dictText()) ? "-" : yearRegisterInfoModel.getIzReturnSchool_dictText());
            // The reason row is hidden only when the state is exactly "1", and any other value,
            // null included, shows it: "1" gives GONE while "0" or null gives VISIBLE.
            if ("1".equals(yearRegisterInfoModel.getRegisterState())) {
                llReason.setVisibility(View.GONE);
            } else {
                llReason.setVisibility(View.VISIBLE);
            }
            tvNotCompleteReason.setText(EmptyUtil.isNullOrEmpty(yearRegisterInfoModel.getNotCompleteReason_dictText()) ? "-" : yearRegisterInfoModel.getNotCompleteReason_dictText());
            tvRemark.setText(EmptyUtil.isNullOrEmpty(yearRegisterInfoModel.getReason()) ? "-" : yearRegisterInfoModel.getReason());
        }

        AlertDialog dialog = builder.create();
        // Taps outside do not close the dialog, which leaves btnEnsure as the in-dialog way to
        // dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        btnSafety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the view model at click time, so it uses whatever record is stored then,
                // and the tap does nothing if there is no record or no ID card value.
                if (!EmptyUtil.isNullOrEmpty(messageViewModel.yearRegisterInfoModel) && !EmptyUtil.isNullOrEmpty(messageViewModel.yearRegisterInfoModel.getIdCard())) {
                    // The ID card value travels to ShowStudentPortraitActivity as the "sfz" extra.
                    requireActivity().startActivity(new Intent(requireActivity(), ShowStudentPortraitActivity.class).putExtra("sfz", messageViewModel.yearRegisterInfoModel.getIdCard()));
                }
            }
        });
        btnEnsure.setOnClickListener(v -> {
            dismiss();
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Package-private because the binding class in this package writes these fields directly.
     */
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvStudentNum)
    TextView tvStudentNum;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvRegisterState)
    TextView tvRegisterState;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvReturnSchool)
    TextView tvReturnSchool;
    @BindView(R.id.llReason)
    LinearLayout llReason;
    @BindView(R.id.tvNotCompleteReason)
    TextView tvNotCompleteReason;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.btnSafety)
    Button btnSafety;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;
}
