/*
 * Connects SemesterRegisterDialog's title, content text, input field and two buttons to its
 * fields, and sends clicks on both buttons to its onClick. There is only a constructor taking an
 * explicit source view, and the dialog supplies the view it inflated. unbind nulls the fields,
 * detaches both listeners and may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.student;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SemesterRegisterDialog_ViewBinding implements Unbinder {

    private SemesterRegisterDialog target;

    private View btnAction1View;
    private View btnAction2View;

    public SemesterRegisterDialog_ViewBinding(final SemesterRegisterDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        // One lookup serves both the field and the listener; a missing id throws with this
        // description.
        view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
        target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
        btnAction1View = view;
        // Clicks are debounced, then forwarded so onClick can switch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        btnAction2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SemesterRegisterDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes a repeated unbind throw instead of clearing everything
        // twice.
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.etContent = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        // Detaching the listeners stops the buttons from holding on to the dialog after its view
        // is destroyed.
        btnAction1View.setOnClickListener(null);
        btnAction1View = null;
        btnAction2View.setOnClickListener(null);
        btnAction2View = null;
    }
}
