/*
 * Binds the activity's ButterKnife fields and click handlers. The constructor looks up each
 * required view under a root view, which defaults to the window's decor view. It assigns the
 * annotated fields and attaches debouncing listeners that all forward to target.onClick. Views
 * that have a listener are kept so that unbind can detach them. unbind nulls the fields and
 * listeners and works only once.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class LeaveSchoolAcademicReportListActivity_ViewBinding implements Unbinder {
    private LeaveSchoolAcademicReportListActivity target;

    /**
     * Kept only so unbind can remove the listeners. Two of these views have no matching activity
     * field.
     */
    private View headerBackView;
    private View headerRightView;
    private View fabLoadMoreView;
    private View llTimeSelectView;
    private View llMajorSelectView;
    private View llClassSelectView;
    private View rlTypeSelectView;

    public LeaveSchoolAcademicReportListActivity_ViewBinding(LeaveSchoolAcademicReportListActivity target) {
        // Uses the activity's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public LeaveSchoolAcademicReportListActivity_ViewBinding(final LeaveSchoolAcademicReportListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout. The description string
        // names the field and method it was looked up for.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view;
        // Debounced listener forwarding to the shared onClick, which then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views get no listener, so they are looked up and cast in one step.
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
        target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
        headerRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvSubmitCount = Utils.findRequiredViewAsType(source, R.id.tvSubmitCount, "field 'tvSubmitCount'", TextView.class);
        target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tvTimeCount, "field 'tvTimeCount'", TextView.class);
        target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
        target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tvLeaveType, "field 'tvLeaveType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fabLoadMore, "field 'fabLoadMore' and method 'onClick'");
        target.fabLoadMore = Utils.castView(view, R.id.fabLoadMore, "field 'fabLoadMore'", FloatingActionButton.class);
        fabLoadMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Click-only view: it has no field on the activity, just the handler.
        view = Utils.findRequiredView(source, R.id.llTimeSelect, "method 'onClick'");
        llTimeSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llMajorSelect, "method 'onClick'");
        llMajorSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llClassSelect, "method 'onClick'");
        llClassSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlTypeSelect, "method 'onClick'");
        rlTypeSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LeaveSchoolAcademicReportListActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the activity no longer references views after unbinding.
        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.tvSubmitCount = null;
        target.tvTimeCount = null;
        target.tvMajor = null;
        target.tvClass = null;
        target.tvLeaveType = null;
        target.fabLoadMore = null;

        // Detaches every listener before dropping the view reference, so the views no longer call
        // back into the activity.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        headerRightView.setOnClickListener(null);
        headerRightView = null;
        fabLoadMoreView.setOnClickListener(null);
        fabLoadMoreView = null;
        llTimeSelectView.setOnClickListener(null);
        llTimeSelectView = null;
        llMajorSelectView.setOnClickListener(null);
        llMajorSelectView = null;
        llClassSelectView.setOnClickListener(null);
        llClassSelectView = null;
        rlTypeSelectView.setOnClickListener(null);
        rlTypeSelectView = null;
    }
}
