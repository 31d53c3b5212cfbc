/*
 * Shows a modal dialog that asks for a plate number (etName) and a person count, and hands a valid
 * entry to the host activity through the activity-scoped VisitViewModel. onCreateDialog inflates
 * and binds the layout, gets the shared view model, shows the dialog and only then installs its
 * own positive-button listener, so a rejected entry leaves the dialog open. Only the plate field
 * is checked; the person count is passed on as raw text, which may be empty.
 */
package com.brivavia.wisdom.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.visit.VisitAddCarModel;
import com.brivavia.wisdom.ui.activity.visit.VisitViewModel;

public class AddVisitCarDialog extends DialogFragment {
    /**
     * Package-private because AddVisitCarDialog_ViewBinding writes these fields directly when
     * ButterKnife.bind runs.
     */
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPersonCount)
    EditText etPersonCount;
    /**
     * Fetched from the activity scope, so this dialog and the host activity share one instance and
     * its callback LiveData.
     */
    private VisitViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because the AlertDialog, not a container, hosts the view.
        View dialogView = layoutInflater.inflate(R.layout.dialog_add_car, null);
        // Must run before any use of etName or etPersonCount, which stay null until bound.
        ButterKnife.bind(this, dialogView);

        viewModel = new ViewModelProvider(requireActivity()).get(VisitViewModel.class);

        // Null listeners still create the buttons; the positive handler is attached after show.
        builder.setView(dialogView)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null);

        AlertDialog dialog = builder.create();
        //点击空白不会dismiss
        dialog.setCanceledOnTouchOutside(false);
        // getButton returns null until the dialog has been shown, so this must come before the
        // button colouring and listener below.
        dialog.show();

        //取消按钮颜色
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));

        //Alter Dialog 在 show()后设置点击事件
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Replacing the button's own click listener stops AlertDialog from dismissing on every
        // click, so dismissal happens only after valid input.
        positiveButton.setOnClickListener(v -> {
            // Rejected input returns with the field focused and its error shown; accepted input
            // posts a VisitAddCarModel from both fields' text, and the dialog closes only after
            // that post.
            if (checkInput()) {
                //回传车辆信息并关闭dialog
                viewModel.getAddCarCallBack().setValue(new VisitAddCarModel(etName.getText().toString(), etPersonCount.getText().toString()));
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * TextUtils.isEmpty checks length only, so "" fails but "  " passes; the person count field is
     * never checked.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            etName.requestFocus();
            etName.setError("请输入车牌号");
            return false;
        }

        return true;
    }

}
