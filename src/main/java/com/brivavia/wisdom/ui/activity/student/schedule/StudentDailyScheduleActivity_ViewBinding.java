/*
 * Binds the schedule screen's views to the activity's fields and routes their clicks to the
 * activity's onViewClicked. The constructor looks up each required view in the given root, casts
 * it into the matching field, and attaches click listeners to five views: the header back and
 * right buttons, the no-data text and image, and the date-selection row. Those five views are also
 * kept in this object so unbind can detach their listeners. unbind clears the fields and
 * listeners, and it may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class StudentDailyScheduleActivity_ViewBinding implements Unbinder {

    /**
     * Activity that receives the views and clicks; nulled by unbind, which is how a second unbind
     * call is detected.
     */
    private StudentDailyScheduleActivity target;

    /**
     * These hold only the views that got click listeners, so unbind can remove each listener
     * without looking the views up again.
     */
    private View viewHeaderBack;
    private View viewHeaderRight;
    private View viewNoDataText;
    private View viewNoData;
    private View viewSelectDate;

    public StudentDailyScheduleActivity_ViewBinding(StudentDailyScheduleActivity target) {
        // With no explicit root, the window's decor view is searched, so the whole activity layout
        // is covered.
        this(target, target.getWindow().getDecorView());
    }

    public StudentDailyScheduleActivity_ViewBinding(final StudentDailyScheduleActivity target, View source) {
        this.target = target;

        // Fails with an IllegalStateException naming this description if the id is absent, so a
        // layout missing any of these ids crashes at bind time instead of later.
        View view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onViewClicked'");
        target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
        this.viewHeaderBack = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, and every bound click goes
        // to the single onViewClicked, which must switch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are fetched and cast in one step and are not kept here,
        // since there is no listener to remove.
        target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onViewClicked'");
        target.header_right = Utils.castView(view2, R.id.header_right, "field 'header_right'", ImageView.class);
        this.viewHeaderRight = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tvSelectDate, "field 'tvSelectDate'", TextView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.clNoData = Utils.findRequiredViewAsType(source, R.id.clNoData, "field 'clNoData'", ConstraintLayout.class);
        target.mcvDayDate = Utils.findRequiredViewAsType(source, R.id.mcvDayDate, "field 'mcvDayDate'", MaterialCalendarView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        // These three views are found only to attach clicks; the activity gets no field for them.
        this.viewNoDataText = Utils.findRequiredView(source, R.id.llNoDataText, "method 'onViewClicked'");
        this.viewNoDataText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        this.viewNoData = Utils.findRequiredView(source, R.id.ivNoData, "method 'onViewClicked'");
        this.viewNoData.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        this.viewSelectDate = Utils.findRequiredView(source, R.id.llSelectDate, "method 'onViewClicked'");
        this.viewSelectDate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken so target can be cleared first, which makes any later unbind call
        // fail at the null check.
        StudentDailyScheduleActivity _target = target;
        if (null == _target) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        _target.header_back = null;
        _target.header_title = null;
        _target.header_right = null;
        _target.tvSelectDate = null;
        _target.loadView = null;
        _target.clNoData = null;
        _target.mcvDayDate = null;
        _target.recyclerView = null;
        // Removing each listener breaks the reference from the view back to the activity before
        // the view references themselves are dropped.
        viewHeaderBack.setOnClickListener(null);
        viewHeaderBack = null;
        viewHeaderRight.setOnClickListener(null);
        viewHeaderRight = null;
        viewNoDataText.setOnClickListener(null);
        viewNoDataText = null;
        viewNoData.setOnClickListener(null);
        viewNoData = null;
        viewSelectDate.setOnClickListener(null);
        viewSelectDate = null;
    }
}
