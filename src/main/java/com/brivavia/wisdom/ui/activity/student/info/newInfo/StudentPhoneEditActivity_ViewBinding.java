/*
 * Wires the phone-edit screen's header views and fragment container from a root view into
 * StudentPhoneEditActivity's fields, and sends clicks on the back and right header items to the
 * activity's single onClick(View). The one-argument constructor uses the window's decor view as
 * root, so it has to run after the activity has set its content view. unbind() reverses the work
 * by nulling the activity's fields and detaching both click listeners, and it may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.info.newInfo;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentPhoneEditActivity_ViewBinding implements Unbinder {
    private StudentPhoneEditActivity target;
    /**
     * Kept so unbind() can detach the click listener; the activity's header_back field is nulled
     * separately.
     */
    private View headerBackView;
    private View headerRightView;

    public StudentPhoneEditActivity_ViewBinding(StudentPhoneEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StudentPhoneEditActivity_ViewBinding(final StudentPhoneEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this field and method if the id is absent
        // from the layout, so a layout without header_back fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        headerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
        target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
        headerRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.fcvHome = Utils.findRequiredViewAsType(source, R.id.fcvHome, "field 'fcvHome'", FragmentContainerView.class);
    }

    @Override
    public void unbind() {
        StudentPhoneEditActivity target = this.target;
        // A second unbind() throws here instead of dereferencing the listener views that were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;
        target.fcvHome = null;

        headerBackView.setOnClickListener(null);
        headerBackView = null;
        headerRightView.setOnClickListener(null);
        headerRightView = null;
    }
}
