/*
 * Connects a LeaveMultiApproveActivity to the views of its layout and sends their clicks to the
 * activity's single onClick method. The constructor looks up each id under a root view and assigns
 * six of the views to activity fields. It hooks six clickable views to onClick and keeps each of
 * them in a field of its own. unbind reverses all of this, and it may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LeaveMultiApproveActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a null value means the bindings are already
     * cleared.
     */
    private LeaveMultiApproveActivity target;

    /**
     * Each of these six fields keeps one clickable view so that unbind can detach its listener
     * later.
     */
    private View view7f090377;
    private View view7f090379;
    private View view7f0907db;
    private View view7f090514;
    private View view7f09011c;
    private View view7f09011b;

    /**
     * Uses the window's decor view as the root, so the ids are searched across the whole activity
     * window.
     */
    public LeaveMultiApproveActivity_ViewBinding(LeaveMultiApproveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of the wrong type throws, and the quoted
     * description names the field or method in the error.
     */
    public LeaveMultiApproveActivity_ViewBinding(final LeaveMultiApproveActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        view7f090377 = view;
        // The debouncing listener drops a click that follows another one too closely, then
        // forwards the view to onClick, which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
        target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
        view7f090379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
        target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tvLeaveType, "field 'tvLeaveType'", TextView.class);
        target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
        // This view only receives clicks and has no activity field, so the view field is its only
        // reference.
        view = Utils.findRequiredView(source, R.id.rlTypeSelect, "method 'onClick'");
        view7f0907db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llClassSelect, "method 'onClick'");
        view7f090514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The reject and approve buttons at the bottom also share onClick.
        view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "method 'onClick'");
        view7f09011c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "method 'onClick'");
        view7f09011b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The binding is copied to a local before the field is nulled, so a second call fails the
        // null check instead of clearing again.
        LeaveMultiApproveActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields keeps the activity from holding its views after unbinding.
        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.tvClass = null;
        target.tvLeaveType = null;
        target.llAction = null;

        // Listeners are removed so these views stop calling onClick on the unbound activity.
        view7f090377.setOnClickListener(null);
        view7f090377 = null;
        view7f090379.setOnClickListener(null);
        view7f090379 = null;
        view7f0907db.setOnClickListener(null);
        view7f0907db = null;
        view7f090514.setOnClickListener(null);
        view7f090514 = null;
        view7f09011c.setOnClickListener(null);
        view7f09011c = null;
        view7f09011b.setOnClickListener(null);
        view7f09011b = null;

    }
}
