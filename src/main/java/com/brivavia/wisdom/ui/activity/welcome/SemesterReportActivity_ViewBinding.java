/*
 * Connects SemesterReportActivity's bound fields to views in its layout and routes taps on the
 * back header and the notice text to the activity's onClick. The two-argument constructor looks up
 * each id under the given root, casts the view to the field's declared type and stores it in the
 * target. The two clickable views are also kept here so that unbind can detach their listeners.
 * unbind clears every field and listener and throws if it is called a second time.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.brivavia.wisdom.R;

public class SemesterReportActivity_ViewBinding implements Unbinder {
    private SemesterReportActivity target;

    private View headerBackView;
    private View tvNoticeView;

    /**
     * The window's decor view is the search root, so views are only found after setContentView has
     * run.
     */
    public SemesterReportActivity_ViewBinding(SemesterReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SemesterReportActivity_ViewBinding(final SemesterReportActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout. The description string
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
        headerBackView = view;
        // The debouncing listener ignores a tap that lands before the previous one has been
        // handled. It passes the tapped view to onClick, whose id then picks the case.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvNotice, "field 'tvNotice' and method 'onClick'");
        target.tvNotice = Utils.castView(view, R.id.tvNotice, "field 'tvNotice'", TextView.class);
        tvNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.btnApprove = Utils.findRequiredViewAsType(source, R.id.base_approve_btn, "field 'btnApprove'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes any later unbind throw
        // instead of clearing twice.
        SemesterReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBack = null;
        target.headerTitle = null;
        target.headerRight = null;
        target.tvNotice = null;
        target.tvStudentName = null;
        target.tvDepartment = null;
        target.tvLocation = null;
        target.mapView = null;
        target.btnApprove = null;

        // Listeners are removed through the kept view references because the target's fields are
        // already null. This releases the anonymous listeners' hold on the activity.
        headerBackView.setOnClickListener(null);
        headerBackView = null;
        tvNoticeView.setOnClickListener(null);
        tvNoticeView = null;
    }
}
