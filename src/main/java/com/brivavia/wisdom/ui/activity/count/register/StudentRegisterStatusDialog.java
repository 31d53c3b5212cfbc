/*
 * Shows a modal alert dialog with one student's name, number, status, a reason row and a remark,
 * read from the RegisterInfoModel held by the activity-scoped StudentInfoViewModel. The caller
 * must put that model on the shared view model before showing the dialog; when it is empty the
 * text views keep their layout defaults. One button opens ShowStudentPortraitActivity with the
 * model's getIdCard() value, the other dismisses.
 */
package com.brivavia.wisdom.ui.activity.count.register;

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
import com.brivavia.wisdom.ui.activity.count.model.RegisterInfoModel;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.ShowStudentPortraitActivity;
import com.brivavia.wisdom.ui.adapter.StudentReadStatusListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;

/**
 * 学生学籍--在校状态信息框
 */

public class StudentRegisterStatusDialog extends DialogFragment {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvStudentNum)
    TextView tvStudentNum;
    @BindView(R.id.tvState)
    TextView tvState;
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

    private StudentReadStatusListAdapter mAdapter;
    private String mAction = "";
    /**
     * Shared with the host activity and its other fragments, so the data is set outside this
     * class.
     */
    private StudentInfoViewModel messageViewModel;

    /**
     * Stores act in the arguments bundle, which survives fragment re-creation, rather than in a
     * constructor.
     */
    public static StudentRegisterStatusDialog getNewIntent(String act) {
        Bundle args = new Bundle();
        args.putString("act", act);
        StudentRegisterStatusDialog fragment = new StudentRegisterStatusDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Obtained through requireActivity(), so this throws if the fragment is not attached.
        messageViewModel = new ViewModelProvider(requireActivity())
                .get(StudentInfoViewModel.class);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because AlertDialog supplies the container via setView.
        View view = inflater.inflate(R.layout.layout_custom_studnet_register_status, null);
        // Must precede any use of the @BindView fields below.
        ButterKnife.bind(this, view);
        builder.setView(view);

        if (getArguments() != null) {
            mAction = getArguments().getString("act");
        }

        //填充数据
        RegisterInfoModel dataModel = messageViewModel.registerInfoModel;
        // Guards the whole fill step; with no model the fields show what the layout defines.
        if (!EmptyUtil.isNullOrEmpty(dataModel)) {
            tvName.setText(dataModel.getStudentName());
            tvStudentNum.setText(dataModel.getStudentNum());
            tvState.setText(dataModel.getState_dictText());
            // State "1" hides the reason row; any other value, including null, shows it, e.g.
            // state "2" displays the reason text.
            if ("1".equals(dataModel.getState())) {
                llReason.setVisibility(View.GONE);
            } else {
                llReason.setVisibility(View.VISIBLE);
            }
            // A blank reason or remark is shown as "-" so the row never appears empty.
            tvNotCompleteReason.setText(EmptyUtil.isNullOrEmpty(dataModel.getSuspensionSchoolReason_dictText())? "-":dataModel.getSuspensionSchoolReason_dictText());
            tvRemark.setText(EmptyUtil.isNullOrEmpty(dataModel.getRemark())? "-":dataModel.getRemark());
        }

        AlertDialog dialog = builder.create();
        // Taps outside do not close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        //安全监控
        btnSafety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the view model at click time, so it opens nothing if the model was
                // cleared or has no getIdCard() value.
                if(EmptyUtil.isNullOrEmpty(messageViewModel.registerInfoModel))return;
                if(EmptyUtil.isNullOrEmpty(messageViewModel.registerInfoModel.getIdCard()))return;
                requireActivity().startActivity(
                        new Intent(requireActivity(), ShowStudentPortraitActivity.class)
                                .putExtra("sfz",messageViewModel.registerInfoModel.getIdCard()));
            }
        });
        //按钮
        btnEnsure.setOnClickListener(v -> {
            // Dismissing through the fragment also removes it from the FragmentManager.
            dismiss();
        });

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
