/*
 * Collects one family member's details in an AlertDialog and hands them to the host activity as a
 * FamilyModel. onCreateDialog inflates the form, binds the fields, builds and shows the dialog,
 * then replaces the positive button's listener. As a result a tap on that button first runs
 * checkInput, and the dialog closes only after a valid submission. The host activity must
 * implement AddGoodsListener, because the result is delivered by casting getActivity().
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.FamilyModel;

public class AddFamilyDialog extends DialogFragment {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etAge)
    EditText etAge;
    @BindView(R.id.etRelationship)
    EditText etRelationship;
    @BindView(R.id.etDepart)
    EditText etDepart;
    @BindView(R.id.etIncome)
    EditText etIncome;
    @BindView(R.id.etHealth)
    EditText etHealth;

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
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_family, null);
        // Must run before checkInput or the positive-button listener touches the fields.
        ButterKnife.bind(this, view);
        // Null listeners still make both buttons appear. The negative button keeps the default
        // dismiss behaviour, and the positive one gets its real listener after show().
        builder.setView(view).setPositiveButton(R.string.dialog_positive, null)
                .setNegativeButton(R.string.dialog_negative, null);

        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // show() must come first, because AlertDialog.getButton returns null until the dialog has
        // been shown.
        dialog.show();
        // 在dialog的builder中设置监听，点击按钮后任然能够保持窗口不关闭
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(getActivity(), R.color.main_color));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(getActivity(), R.color.main_color));
        // A listener set directly on the button replaces the builder's automatic dismiss, so an
        // invalid form stays open with an error on the first empty field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (checkInput()) {
                // Throws ClassCastException if the hosting activity does not implement
                // AddGoodsListener.
                AddGoodsListener listener = (AddGoodsListener) getActivity();
                // All six fields are copied as raw text, so department, income and health may
                // arrive as empty strings.
                FamilyModel familyModel = new FamilyModel();
                familyModel.setName(etName.getText().toString());
                familyModel.setAge(etAge.getText().toString());
                familyModel.setRelationship(etRelationship.getText().toString());
                familyModel.setDepart(etDepart.getText().toString());
                familyModel.setYearIncome(etIncome.getText().toString());
                familyModel.setHealth(etHealth.getText().toString());
                listener.onGoodInputComplete(familyModel);
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public interface AddGoodsListener {
        void onGoodInputComplete(FamilyModel model);
    }

    /**
     * Checks name, age and relationship in that order and stops at the first empty one, focusing
     * it and showing an error on it. For example, with the name filled and the age empty, age gets
     * focus and false is returned without relationship being checked.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            etName.requestFocus();
            etName.setError("填写参建人员姓名");
            return false;
        }
        if (TextUtils.isEmpty(etAge.getText().toString())) {
            etAge.requestFocus();
            etAge.setError("填写参建人员年龄");
            return false;
        }
        if (TextUtils.isEmpty(etRelationship.getText().toString())) {
            etRelationship.requestFocus();
            etRelationship.setError("填写参建人员关系");
            return false;
        }
        return true;
    }
}
