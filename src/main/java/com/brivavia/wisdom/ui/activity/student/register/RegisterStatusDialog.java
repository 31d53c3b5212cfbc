/*
 * Shows a full-screen, transparent, undimmed dialog with a close icon and four action rows, and
 * reports the user's choice back to the hosting activity. onCreateDialog inflates and binds the
 * view and fetches a StudentStatusViewModel scoped to that activity. The close icon and the second
 * and third rows dismiss the dialog and post a string flag to the view model's load-flag LiveData.
 * The first row dismisses the dialog and starts ReturnSchoolListActivity. onCreateView runs after
 * the dialog already exists and only adjusts its window.
 */
package com.brivavia.wisdom.ui.activity.student.register;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.returnSchool.ReturnSchoolListActivity;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StudentStatusViewModel;

public class RegisterStatusDialog extends DialogFragment {
    /**
     * This view model is obtained from the activity, so it is the same instance the host activity
     * gets from its own ViewModelProvider.
     */
    StudentStatusViewModel viewModel;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.llAction1)
    LinearLayout llAction1;
    @BindView(R.id.llAction2)
    LinearLayout llAction2;
    @BindView(R.id.llAction3)
    LinearLayout llAction3;
    @BindView(R.id.llAction4)
    LinearLayout llAction4;

    /**
     * This returns a new instance with an empty arguments bundle, so no parameters reach the
     * dialog.
     */
    public static RegisterStatusDialog getNewIntent() {
        RegisterStatusDialog returnStatusDialog = new RegisterStatusDialog();
        Bundle bundle = new Bundle();
        returnStatusDialog.setArguments(bundle);
        return returnStatusDialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /** 设置 Dialog 窗口全屏 */
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // getDialog() is non-null here because DialogFragment creates the dialog through
        // onCreateDialog before it calls onCreateView.
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // A dim amount of zero leaves the screen behind the dialog unshaded.
        getDialog().getWindow().setDimAmount(0f);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // MATCH_PARENT in both directions stretches the window across the screen, and the changed
        // params take effect only after setAttributes.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        // No layout id is passed to the constructor, so the superclass supplies no view and the
        // content stays the one set on the AlertDialog builder.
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
        // 获取布局填充器
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The layout is inflated with no parent, so the builder's dialog decides how the root view
        // is attached.
        View view = inflater.inflate(R.layout.custom_dialog_register_notice_view, null);
        // This fills the @BindView fields from the inflated view. It must come before the listener
        // setup below, which uses those fields.
        ButterKnife.bind(this, view);
        builder.setView(view);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentStatusViewModel.class);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The flags posted are "finish" from the close icon, "leave" from the second row
                // and "showDialog" from the third. setValue needs the main thread, which is where
                // click callbacks run.
                viewModel.getLoadFlag().setValue("finish");
            }
        });

        llAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // dismiss only schedules the fragment's removal, so requireContext still returns
                // the context on this line.
                requireContext().startActivity(new Intent(requireContext(), ReturnSchoolListActivity.class));
            }
        });
        llAction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                viewModel.getLoadFlag().setValue("leave");
            }
        });
        llAction3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                viewModel.getLoadFlag().setValue("showDialog");
            }
        });
        llAction4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        AlertDialog alertDialog = builder.create();
        // Touches outside the dialog do not close it, so it closes only through the close icon or
        // an action row.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        return alertDialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
