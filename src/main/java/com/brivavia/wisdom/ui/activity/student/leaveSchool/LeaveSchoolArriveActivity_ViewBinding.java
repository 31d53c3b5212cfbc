/*
 * Finds views under a root view by resource id, casts them to their expected widget types and
 * stores them in the activity's fields. Four of those views also get click listeners that forward
 * every click to the activity's single onClick method, which must tell them apart by the view
 * passed in. The binding keeps its own references to those four views so unbind can later detach
 * their listeners. Unbind clears everything and may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.brivavia.wisdom.R;

public class LeaveSchoolArriveActivity_ViewBinding implements Unbinder {
    private LeaveSchoolArriveActivity target;

    private View headerBackView;
    private View tvNoticeView;
    private View llRefreshView;
    private View btnApproveView;

    public LeaveSchoolArriveActivity_ViewBinding(LeaveSchoolArriveActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the lookups below will fail.
        this(target, target.getWindow().getDecorView());
    }

    public LeaveSchoolArriveActivity_ViewBinding(final LeaveSchoolArriveActivity target, View source) {
        this.target = target;

        View view;
        // Throws if no view with this id exists; the description string only names the field and
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view;
        // The debouncing listener drops a click that arrives too soon after a previous one, so
        // rapid taps do not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler are found and cast in one call, and no extra reference is
        // kept because there is no listener to remove later.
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
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
        target.cvBottom = Utils.findRequiredViewAsType(source, R.id.cvBottom, "field 'cvBottom'", CardView.class);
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
        LeaveSchoolArriveActivity target = this.target;
        // The target doubles as the bound flag, so a second unbind fails here instead of touching
        // views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.tvNotice = null;
        target.llRefresh = null;
        target.tvLocation = null;
        target.mapView = null;
        target.etRemark = null;
        target.cvBottom = null;
        target.btnApprove = null;

        // Removing the listeners matters because each anonymous listener captures the activity,
        // and a view that outlives it would otherwise keep it reachable.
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
