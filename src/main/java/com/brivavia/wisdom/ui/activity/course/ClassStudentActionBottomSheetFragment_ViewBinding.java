/*
 * Connects the student action sheet to its layout. The constructor finds the four TextViews and
 * four clickable rows in the given root view. It sends each row's clicks, through a debouncing
 * listener, to the fragment's single onClick, which tells them apart by view id. unbind undoes all
 * of this, and it may be called once.
 */
package com.brivavia.wisdom.ui.activity.course;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ClassStudentActionBottomSheetFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind, where null marks the bindings as already
     * released.
     */
    private ClassStudentActionBottomSheetFragment target;

    private View llResetPasswordView;
    private View llPersonInfoView;
    private View llUnbindView;
    private View llResetPhoneView;

    public ClassStudentActionBottomSheetFragment_ViewBinding(final ClassStudentActionBottomSheetFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // TextView; the quoted text names the field in that error.
        target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
        target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
        target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
        llResetPasswordView = Utils.findRequiredView(source, R.id.llResetPassword, "method 'onClick'");
        // The debouncing listener drops clicks that follow too quickly, on top of the fragment's
        // own isFastClickAction check.
        llResetPasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        llPersonInfoView = Utils.findRequiredView(source, R.id.llPersonInfo, "method 'onClick'");
        llPersonInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        llUnbindView = Utils.findRequiredView(source, R.id.llUnbind, "method 'onClick'");
        llUnbindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        llResetPhoneView = Utils.findRequiredView(source, R.id.llResetPhone, "method 'onClick'");
        llResetPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ClassStudentActionBottomSheetFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvActionBarTitle = null;
        target.tvActionBarRight = null;
        target.tvActionBarLeft = null;
        target.tvNotice = null;

        // Removing the listeners drops the anonymous callbacks that hold the fragment, so the
        // views no longer keep it reachable.
        llResetPasswordView.setOnClickListener(null);
        llResetPasswordView = null;
        llPersonInfoView.setOnClickListener(null);
        llPersonInfoView = null;
        llUnbindView.setOnClickListener(null);
        llUnbindView = null;
        llResetPhoneView.setOnClickListener(null);
        llResetPhoneView = null;
    }
}
