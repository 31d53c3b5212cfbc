/*
 * Connects the dialog's fields to views found in the inflated layout and routes clicks on both
 * buttons to the dialog's onClick. The constructor fails through Utils when a required view is
 * missing or has the wrong type. unbind clears the fields and listeners and may run only once per
 * binding.
 */
package com.brivavia.wisdom.ui.activity.student.leave.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class VacationLeaveBackSchoolDialog_ViewBinding implements Unbinder {
    private VacationLeaveBackSchoolDialog target;

    /**
     * Kept so unbind can remove the click listeners set below.
     */
    private View viewBtnAction1;
    private View viewBtnAction2;

    @UiThread
    public VacationLeaveBackSchoolDialog_ViewBinding(VacationLeaveBackSchoolDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DatePicker.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
        target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
        viewBtnAction1 = view;
        // The debouncing listener forwards to onClick; both buttons share that one method, which
        // chooses its action by the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
        target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
        viewBtnAction2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VacationLeaveBackSchoolDialog target = this.target;
        // A second call throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.datePicker = null;
        target.btnAction1 = null;
        target.btnAction2 = null;

        // Removing the listeners drops their references back to the dialog.
        viewBtnAction1.setOnClickListener(null);
        viewBtnAction1 = null;
        viewBtnAction2.setOnClickListener(null);
        viewBtnAction2 = null;
    }
}
