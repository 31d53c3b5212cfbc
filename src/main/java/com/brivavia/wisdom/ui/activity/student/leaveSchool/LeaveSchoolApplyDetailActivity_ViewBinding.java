/*
 * Connects a LeaveSchoolApplyDetailActivity to its view tree. The constructor looks up each
 * required view by id, casts it and stores it on the activity's fields. It also gives the back and
 * right header views debouncing click listeners that forward to the activity's onClick. unbind
 * undoes this once, clearing the fields and the listeners. The one-argument constructor uses the
 * window's decor view as the root to search.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LeaveSchoolApplyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks bindings that are already cleared.
     */
    private LeaveSchoolApplyDetailActivity target;
    /**
     * Kept separately from the activity field so unbind can still remove this view's listener
     * after the activity's fields are nulled.
     */
    private View header_backView;
    private View header_rightView;

    public LeaveSchoolApplyDetailActivity_ViewBinding(LeaveSchoolApplyDetailActivity target) {
        // Searches the whole window, so the activity's content must already be set, or the
        // required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public LeaveSchoolApplyDetailActivity_ViewBinding(final LeaveSchoolApplyDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message raised when the id is absent
        // from the tree.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        header_backView = view;
        // The debouncing listener suppresses repeated clicks in quick succession before forwarding
        // to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
        target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
        header_rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
        target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ScrollableViewPager.class);
    }

    @Override
    public void unbind() {
        LeaveSchoolApplyDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_back = null;
        target.header_title = null;
        target.header_right = null;
        target.mMagicIndicator = null;
        target.baseVg = null;

        // Clearing the listeners drops the views' references back to the activity.
        header_backView.setOnClickListener(null);
        header_backView = null;
        header_rightView.setOnClickListener(null);
        header_rightView = null;
    }
}
