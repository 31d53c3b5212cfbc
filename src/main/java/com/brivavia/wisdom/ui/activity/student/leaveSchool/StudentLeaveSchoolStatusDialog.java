/*
 * Shows a read-only dialog with the details of one leave-school record. The record comes from a
 * LeaveSchoolViewModel scoped to the parent fragment, so the dialog only works when shown as a
 * child fragment after the parent has set a selection. The "act" argument chooses how the safety
 * button behaves. The promise row is visible only when the record has a promise file, and tapping
 * it opens that file.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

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

import com.blankj.utilcode.util.FileUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.LeaveSchoolListModel;
import com.brivavia.wisdom.ui.adapter.StudentReadStatusListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.ToolUtils;

/**
 * The view fields are assigned by StudentLeaveSchoolStatusDialog_ViewBinding when ButterKnife.bind
 * runs in onCreateDialog.
 */
public class StudentLeaveSchoolStatusDialog extends DialogFragment {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvSchedule)
    TextView tvSchedule;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvTrainRoute)
    TextView tvTrainRoute;
    @BindView(R.id.tvTransport)
    TextView tvTransport;
    @BindView(R.id.tvTrainNum)
    TextView tvTrainNum;
    @BindView(R.id.tvArrivePlace)
    TextView tvArrivePlace;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvArriveTime)
    TextView tvArriveTime;
    @BindView(R.id.tvReturnTime)
    TextView tvReturnTime;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvEName)
    TextView tvEName;
    @BindView(R.id.tvEContact)
    TextView tvEContact;
    @BindView(R.id.llPromise)
    LinearLayout llPromise;
    @BindView(R.id.btnSafety)
    Button btnSafety;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;

    private StudentReadStatusListAdapter mAdapter;
    private LeaveSchoolViewModel messageViewModel;
    /**
     * Defaults to "", which matches neither "1" nor "2", so without arguments the safety button
     * and its divider are hidden.
     */
    private String mAction = "";

    /**
     * The action goes into the arguments bundle, so it is restored if the fragment is recreated.
     */
    public static StudentLeaveSchoolStatusDialog getNewIntent(String action) {
        StudentLeaveSchoolStatusDialog fragment = new StudentLeaveSchoolStatusDialog();

        Bundle bundle = new Bundle();
        bundle.putString("act", action);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Delegates to the superclass; the content comes from the AlertDialog built in onCreateDialog.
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
        // Using the parent fragment as owner shares the same ViewModel instance, and therefore its
        // selected model, with the parent; a null parent fails here.
        messageViewModel = new ViewModelProvider(getParentFragment()).get(LeaveSchoolViewModel.class);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflated without a parent because the AlertDialog provides the container through
        // setView.
        View view = inflater.inflate(R.layout.layout_custom_studnet_leave_school_status, null);
        ButterKnife.bind(this, view);
        builder.setView(view);
        if (getArguments() != null) {
            mAction = getArguments().getString("act");
        }

        // When the selected model is null or empty, every field keeps its layout default text.
        LeaveSchoolListModel listModel = messageViewModel.getSelectModel();
        if (!EmptyUtil.isNullOrEmpty(listModel)) {
            tvName.setText(listModel.getXm());
            tvClass.setText(listModel.getBjmc());
            tvSchedule.setText(listModel.getSchedule_name());
            tvMobile.setText(listModel.getMobile());
            tvTrainRoute.setText(listModel.getTrain_route());
            tvTrainNum.setText(listModel.getTrain_num());
            tvArrivePlace.setText(listModel.getArrivePlace());
            tvReturnTime.setText(listModel.getReturn_date());
            tvStartTime.setText(listModel.getStartTime());
            tvEndTime.setText(listModel.getEstimateTime());
            tvTransport.setText(listModel.getTransport_name());
            // Falls back to "尚未到达" when there is no arrival time and to "无" when there is no
            // remark.
            tvArriveTime.setText(EmptyUtil.isNullOrEmpty(listModel.getArriveTime()) ? "尚未到达" : listModel.getArriveTime());
            tvRemark.setText(EmptyUtil.isNullOrEmpty(listModel.getRemark()) ? "无" : listModel.getRemark());
            tvEName.setText(listModel.getAgent_xm());
            tvEContact.setText(listModel.getAgent_phone());
        }

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        // The promise row is shown only for a non-empty promise path; the listeners attached after
        // show() still take effect on these same view instances.
        if (!EmptyUtil.isNullOrEmpty(listModel) && !EmptyUtil.isNullOrEmpty(listModel.getPromise())) {
            llPromise.setVisibility(View.VISIBLE);
        } else {
            llPromise.setVisibility(View.GONE);
        }

        setSafetyClick();

        llPromise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The promise is checked again at click time before the file is opened.
                if (!EmptyUtil.isNullOrEmpty(listModel))
                    if (!EmptyUtil.isNullOrEmpty(listModel.getPromise())) {
                        // The display name is the last path segment of the promise, so
                        // ".../docs/promise.pdf" gives "promise.pdf".
                        JFileUtils.showFile(getContext(), listModel.getPromise(), FileUtils.getFileName(listModel.getPromise()));
                    }
            }
        });

        btnEnsure.setOnClickListener(v -> StudentLeaveSchoolStatusDialog.this.dismiss());

        return alertDialog;
    }

    private void setSafetyClick() {
        // Action "1" turns the button into an edit action that opens LeaveSchoolEditActivity with
        // the selected record.
        if ("1".equals(mAction)) {
            btnSafety.setText(R.string.base_edit);
            btnSafety.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ToolUtils.isFastClick2()) {
                        // The record is passed as the "content" extra, and the dialog closes once
                        // the editor starts.
                        requireContext().startActivity(new Intent(requireContext(), LeaveSchoolEditActivity.class).putExtra("content", messageViewModel.getSelectModel()));
                        dismiss();
                    }
                }
            });
        } else if ("2".equals(mAction)) {
            btnSafety.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            btnSafety.setText("设为安全到达");
            btnSafety.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToolUtils.isFastClick2();
                }
            });
        } else {
            // Any other action hides both the safety button and its divider line.
            btnSafety.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
