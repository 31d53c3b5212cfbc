/*
 * Shows a dialog with one student's handover details and two buttons: one opens the student's
 * portrait screen and the other closes the dialog. The data comes from the handover model in the
 * host activity's StudentInfoViewModel, so the activity must fill that model before the dialog is
 * shown; the dialog only reads it. onCreateDialog inflates the layout, binds the view fields,
 * copies the model into the text views and wires both buttons, while getNewIntent passes an action
 * string through the fragment arguments.
 */
package com.brivavia.wisdom.ui.activity.count.handover;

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
import com.brivavia.wisdom.ui.activity.count.model.HandoverInfoModel;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.ShowStudentPortraitActivity;
import com.brivavia.wisdom.ui.adapter.StudentReadStatusListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;

public class StudentHandoverStatusDialog extends DialogFragment {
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
    @BindView(R.id.tvDiplomaState)
    TextView tvDiplomaState;
    @BindView(R.id.btnSafety)
    Button btnSafety;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;
    /**
     * Starts empty and is replaced from the "act" argument in onCreateDialog, which makes it null
     * if arguments exist without that key.
     */
    private String mAction = "";
    /**
     * Fetched from the activity's ViewModelProvider, so it is the same instance the activity
     * fills; the portrait button reads it again at click time.
     */
    private StudentInfoViewModel messageViewModel;
    private StudentReadStatusListAdapter mAdapter;

    /**
     * Stores the action under "act", the same key onCreateDialog reads back; the arguments bundle
     * keeps the value when the fragment is recreated.
     */
    public static StudentHandoverStatusDialog getNewIntent(String action) {
        StudentHandoverStatusDialog fragment = new StudentHandoverStatusDialog();
        Bundle bundle = new Bundle();
        bundle.putString("act", action);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The dialog's content is built in onCreateDialog, so this returns whatever the base class
     * provides.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Scoped to requireActivity() rather than this fragment so the model the activity filled
        // is visible here; this throws if the fragment is not attached.
        messageViewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_custom_studnet_handover_status, null);
        // Binding must come before any field below is used, since the view fields stay null until
        // then; a missing id in the layout fails here.
        ButterKnife.bind(this, view);
        builder.setView(view);
        if (getArguments() != null) {
            mAction = getArguments().getString("act");
        }
        HandoverInfoModel handoverInfoModel = messageViewModel.handoverInfoModel;
        if (!EmptyUtil.isNullOrEmpty(handoverInfoModel)) {
            tvName.setText(handoverInfoModel.getStudentName());
            tvStudentNum.setText(handoverInfoModel.getStudentNum());
            // Only the exact string "1" counts as complete; null or any other value, e.g. "0",
            // shows the pending text and reveals the reason row, and putting the constant first
            // keeps null from throwing.
            if ("1".equals(handoverInfoModel.getCompleteHandover())) {
                tvState.setText("已完成");
                llReason.setVisibility(View.GONE);
            } else {
                tvState.setText("待完成");
                llReason.setVisibility(View.VISIBLE);
            }
            // Set in both branches, but seen only when the reason row is visible.
            tvNotCompleteReason.setText(handoverInfoModel.getNotCompleteMatterName());
            tvDiplomaState.setText(handoverInfoModel.getState_dictText());
        }
        AlertDialog dialog = builder.create();
        // Touches outside do not close the dialog, so btnEnsure or the back key is the way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        btnSafety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the model at click time, not the values copied above, so a model replaced
                // while the dialog is open is used; nothing starts when the model or its ID card
                // value is empty, otherwise the value goes out under the "sfz" extra.
                if (!EmptyUtil.isNullOrEmpty(messageViewModel.handoverInfoModel) && !EmptyUtil.isNullOrEmpty(messageViewModel.handoverInfoModel.getIdCard())) {
                    requireActivity().startActivity(new Intent(requireActivity(), ShowStudentPortraitActivity.class).putExtra("sfz", messageViewModel.handoverInfoModel.getIdCard()));
                }
            }
        });
        // dismiss() goes through the fragment, so the fragment is removed along with its dialog.
        btnEnsure.setOnClickListener(v -> dismiss());
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
