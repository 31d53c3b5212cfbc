/*
 * Connects a StudentSystemTaskActivity to its layout: required views are found by id under the
 * source view, cast to their declared types and stored in the activity's fields. These are the
 * header views, the tab indicator and the view pager. Clicks on the back and right header views go
 * to the activity's onClick through debouncing listeners, and both views are kept here so unbind
 * can detach those listeners after it nulls the activity's fields. unbind works once; a second
 * call throws.
 */
package com.brivavia.wisdom.ui.activity.work;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StudentSystemTaskActivity_ViewBinding implements Unbinder {
    private StudentSystemTaskActivity target;

    private View viewHeaderBack;
    private View viewHeaderRight;

    public StudentSystemTaskActivity_ViewBinding(StudentSystemTaskActivity target) {
        // The decor view is the root of the whole window, so setContentView must run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    public StudentSystemTaskActivity_ViewBinding(final StudentSystemTaskActivity target, View source) {
        this.target = target;

        View view;
        // If header_back is missing or is not a TextView, binding throws with this description in
        // the message.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        viewHeaderBack = view;
        // Rapid repeat taps are suppressed, so back cannot call finish twice in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
        target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
        viewHeaderRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two have no click handling, so no references to them are kept for unbind.
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
        target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
    }

    @Override
    public void unbind() {
        StudentSystemTaskActivity target = this.target;
        // Guards against a second unbind, which would otherwise fail on the nulled view
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;
        target.mMagicIndicator = null;
        target.baseVg = null;

        // Detaching here drops the anonymous listener, and with it the captured activity
        // reference, from the header view.
        viewHeaderBack.setOnClickListener(null);
        viewHeaderBack = null;
        viewHeaderRight.setOnClickListener(null);
        viewHeaderRight = null;
    }
}
