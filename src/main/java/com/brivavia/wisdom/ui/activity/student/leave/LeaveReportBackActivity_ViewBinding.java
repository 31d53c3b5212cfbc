/*
 * Connects the leave check-in activity to its layout. The constructor finds each required view by
 * id and assigns it to the activity's field. Four of those views also get a click listener that
 * forwards to the activity's onClick(View). The clickable views are kept here so unbind() can
 * detach their listeners, and unbind() clears everything, throwing if it is called a second time.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.brivavia.wisdom.R;

public class LeaveReportBackActivity_ViewBinding implements Unbinder {
    /**
     * A null value marks that unbind() has already run.
     */
    private LeaveReportBackActivity target;

    private View headerBackView;
    private View tvNoticeView;
    private View llRefreshView;
    private View btnApproveView;

    public LeaveReportBackActivity_ViewBinding(LeaveReportBackActivity activity) {
        // The window's decor view is used as the lookup root, so the content view must already be
        // set, as onCreate does before ButterKnife.bind.
        this(activity, activity.getWindow().getDecorView());
    }

    public LeaveReportBackActivity_ViewBinding(LeaveReportBackActivity target, View source) {
        this.target = target;

        // If a required id is missing, or a view has the wrong type, ButterKnife's lookup throws
        // IllegalStateException quoting this description.
        View view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view;
        // All four listeners call the same onClick, which switches on v.getId().
        // DebouncingOnClickListener suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvNotice, "field 'tvNotice' and method 'onClick'");
        target.tvNotice = Utils.castView(view, R.id.tvNotice, "field 'tvNotice'", TextView.class);
        tvNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.llRefresh, "field 'llRefresh' and method 'onClick'");
        target.llRefresh = Utils.castView(view, R.id.llRefresh, "field 'llRefresh'", LinearLayout.class);
        llRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // tvLocation and mapView are fields only, with no click handling.
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
        target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", TextView.class);
        btnApproveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LeaveReportBackActivity target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.tvNotice = null;
        target.llRefresh = null;
        target.tvLocation = null;
        target.mapView = null;
        target.btnApprove = null;

        // Detaching the listeners drops their references to the activity.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        tvNoticeView.setOnClickListener(null);
        tvNoticeView = null;
        llRefreshView.setOnClickListener(null);
        llRefreshView = null;
        btnApproveView.setOnClickListener(null);
        btnApproveView = null;
    }
}
