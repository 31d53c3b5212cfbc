/*
 * Shows a modal filter form with name, grade and ID card number fields and stores what the user
 * enters in a SearchValueViewModel shared through the host activity. onCreateDialog builds and
 * shows the AlertDialog, binds the fields and pre-fills the name. The positive button then writes
 * all three values and sets the search flag before closing.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.info;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.brivavia.wisdom.R;

public class StudentFilterDialog extends DialogFragment{

    @BindView(R.id.etStudentName)
    EditText etStudentName;
    @BindView(R.id.etStudentGrade)
    EditText etStudentGrade;
    @BindView(R.id.etIdCardNo)
    EditText etIdCardNo;
    /**
     * Scoped to the activity, so the host activity and its other fragments get this same instance.
     */
    private SearchValueViewModel viewModel;
    
    


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        viewModel = new ViewModelProvider(requireActivity()).get(SearchValueViewModel.class);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.dialog_student_filter, null);
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        ButterKnife.bind(StudentFilterDialog.this, view);
        builder.setView(view)
                // Add action buttons
                .setPositiveButton(R.string.base_filter, null)
                .setNegativeButton(R.string.dialog_negative, null);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before returning because getButton returns null until show has
        // created the buttons, and the recoloring and listener below need them.
        dialog.show();
        // Only the name is restored from the view model, so grade and ID number start empty each
        // time.
        etStudentName.setText(viewModel.getStudentName());


        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));

        // Setting the button's own listener replaces the dialog's default dismiss-on-click, so
        // this handler dismisses explicitly at its end.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            viewModel.setStudentName(etStudentName.getText().toString());
            viewModel.setStudentId(etIdCardNo.getText().toString());
            viewModel.setStudentGrade(etStudentGrade.getText().toString());
            // The flag is set after the three values, so anything reacting to it already reads the
            // new criteria.
            viewModel.getSearchFlag().setValue("");


            // The keyboard is hidden through both the activity and the dialog window, because the
            // focused field lives in the dialog's own window.
            KeyboardUtils.hideSoftInput(requireActivity());
            KeyboardUtils.hideSoftInput(dialog.getWindow());


            dialog.dismiss();
        });
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
