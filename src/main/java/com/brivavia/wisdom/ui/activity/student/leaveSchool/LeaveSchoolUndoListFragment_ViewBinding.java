/*
 * Binds the fragment's views and clicks. Each of the three clickable views forwards taps through a
 * DebouncingOnClickListener to the fragment's single onClick, which switches on the view id.
 * unbind reverses every assignment, and the View fields keep the clicked views so their listeners
 * can be removed there.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LeaveSchoolUndoListFragment_ViewBinding implements Unbinder {
    private LeaveSchoolUndoListFragment target;

    private View fabLoadMoreView;
    private View fabFirstView;
    private View llClassSelectView;

    public LeaveSchoolUndoListFragment_ViewBinding(final LeaveSchoolUndoListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the inflated layout; the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.fabLoadMore, "field 'fabLoadMore' and method 'onClick'");
        target.fabLoadMore = Utils.castView(view, R.id.fabLoadMore, "field 'fabLoadMore'", com.google.android.material.floatingactionbutton.FloatingActionButton.class);
        fabLoadMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fabFirst, "field 'fabFirst' and method 'onClick'");
        target.fabFirst = Utils.castView(view, R.id.fabFirst, "field 'fabFirst'", com.google.android.material.floatingactionbutton.FloatingActionButton.class);
        fabFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
        // llClassSelect has no field on the fragment; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.llClassSelect, "method 'onClick'");
        llClassSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LeaveSchoolUndoListFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fabLoadMore = null;
        target.fabFirst = null;
        target.tvClass = null;

        // Removing the listeners stops these views from holding references back to the fragment.
        fabLoadMoreView.setOnClickListener(null);
        fabLoadMoreView = null;
        fabFirstView.setOnClickListener(null);
        fabFirstView = null;
        llClassSelectView.setOnClickListener(null);
        llClassSelectView = null;

    }
}
