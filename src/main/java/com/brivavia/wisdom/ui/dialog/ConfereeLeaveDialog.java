/*
 * Shows an alert dialog for entering a leave reason, optionally prefilled, and returns it with an
 * index to the host activity. newInstance stores the index and text in the fragment arguments, and
 * onCreateDialog reads them back. It then shows the dialog, prefills the text field and attaches a
 * validating positive handler. The index is passed through unchanged, and the host activity must
 * implement AddReasonListener.
 */
package com.brivavia.wisdom.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;

public class ConfereeLeaveDialog extends DialogFragment {

    @BindView(R.id.leave_reason_et)
    EditText leaveReasonEt;

    public static ConfereeLeaveDialog newInstance(int reasonIndex, String reason) {
        ConfereeLeaveDialog fragment = new ConfereeLeaveDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("reason_index", reasonIndex);
        bundle.putString("reason", reason);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // These defaults apply when the fragment has no arguments, for example when it is built
        // with the constructor instead of newInstance.
        int reasonIndex = 0;
        String reason = "";

        Bundle arguments = getArguments();
        if (arguments != null) {
            reasonIndex = arguments.getInt("reason_index");
            reason = arguments.getString("reason");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_conferee_leave, null);
        ButterKnife.bind(this, view);

        builder.setView(view)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        // The dialog is shown here because getButton returns the buttons only after show(). The
        // positive button was given a null listener, so a failed check leaves the dialog open.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));
        leaveReasonEt.setText(reason);
        // reasonIndex is reassigned above, so the lambda needs this effectively final copy.
        int finalReasonIndex = reasonIndex;
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (checkInput()) {
                ((AddReasonListener) getActivity()).onReasonComplete(finalReasonIndex, leaveReasonEt.getText().toString());
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Rejects empty text by focusing the field and showing an inline error; whitespace-only text
     * passes.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(leaveReasonEt.getText().toString())) {
            leaveReasonEt.requestFocus();
            leaveReasonEt.setError("填写请假理由！");
            return false;
        }
        return true;
    }

    /**
     * @description:接口
     */
    public interface AddReasonListener {
        void onReasonComplete(int index, String reason); // 填写完毕
    }

}
