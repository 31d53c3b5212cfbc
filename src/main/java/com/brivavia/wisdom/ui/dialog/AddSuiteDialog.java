/*
 * Collects a name, a two-way spinner choice and a duty text in an alert dialog and hands them to
 * the host activity. onCreateDialog inflates the layout, binds the three fields through
 * ButterKnife and shows the dialog so its buttons exist. It then replaces the positive button's
 * click handling with validation. Only when checkInput passes is the host's AddGoodsListener
 * called and the dialog dismissed, so the host activity must implement that interface.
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
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;

public class AddSuiteDialog extends DialogFragment {

    @BindView(R.id.suite_name_et)
    EditText add1;
    @BindView(R.id.spinnerGender)
    AppCompatSpinner add2;
    @BindView(R.id.suite_duty_et)
    EditText add3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the superclass view unchanged; the visible content is built in onCreateDialog
        // instead.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_suite, null);
        ButterKnife.bind(this, view);
        String title = "确定";

        // The positive button gets a null listener here so its real handler can be attached after
        // show(); a handler set through the builder would close the dialog even when validation
        // fails.
        builder.setView(view)
                .setPositiveButton(title, null)
                .setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        // 点击对话框外面不会自动消失
        dialog.setCanceledOnTouchOutside(false);
        // getButton returns the buttons only after the dialog is shown, so show() must come before
        // the colouring and the listener below.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.main_color));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Spinner position 0 is sent as "1" and any other position as "2"; the duty text is
            // passed even when empty.
            if (checkInput()) {
                ((AddGoodsListener) getActivity()).onGoodInputComplete(add1.getText().toString(),
                        add2.getSelectedItemPosition() == 0 ? "1" : "2", add3.getText().toString());
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Only the name field is required; an empty one gets focus and an inline error, and the dialog
     * stays open.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(add1.getText().toString())) {
            add1.requestFocus();
            add1.setError("填写参建人员姓名");
            return false;
        }
        return true;
    }

    /**
     * @description:接口
     */
    public interface AddGoodsListener {
        void onGoodInputComplete(String name, String wisdomNo, String duty); // 填写完毕
    }

}
