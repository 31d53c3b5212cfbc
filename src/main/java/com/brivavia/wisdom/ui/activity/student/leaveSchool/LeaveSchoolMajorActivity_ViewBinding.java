/*
 * Wires the leave-school major activity's views to its fields and sends clicks on three views to
 * its single onClick handler through DebouncingOnClickListener, which collapses rapid repeated
 * taps. The constructor looks up every view from a root view and throws if a required id is
 * missing or has the wrong type. unbind must then be called once to null those fields and detach
 * the listeners so the activity is no longer referenced.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.chart.CustomPieChart;

public class LeaveSchoolMajorActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private LeaveSchoolMajorActivity target;

  /**
   * Kept only so unbind can remove the listener from the header-back view.
   */
  private View view7f090377;

  private View view7f090379;

  private View view7f090784;

  /**
   * Binds against the window's decor view, so the activity's content must already be set or the
   * required-view lookups fail.
   */
  public LeaveSchoolMajorActivity_ViewBinding(LeaveSchoolMajorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveSchoolMajorActivity_ViewBinding(final LeaveSchoolMajorActivity target, View source) {
    this.target = target;

    View view;
    // The descriptive string is used only in the exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType does lookup and cast in one step; it is used for views that need no
    // click listener.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    view7f090379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llTopAction = Utils.findRequiredViewAsType(source, R.id.llTopAction, "field 'llTopAction'", LinearLayout.class);
    target.lineChartLeaveTime = Utils.findRequiredViewAsType(source, R.id.lineChartLeaveTime, "field 'lineChartLeaveTime'", LineChart.class);
    target.pieChartTravel = Utils.findRequiredViewAsType(source, R.id.pieChartTravel, "field 'pieChartTravel'", CustomPieChart.class);
    target.pieChartSchedule = Utils.findRequiredViewAsType(source, R.id.pieChartSchedule, "field 'pieChartSchedule'", CustomPieChart.class);
    target.pieChartArrive = Utils.findRequiredViewAsType(source, R.id.pieChartArrive, "field 'pieChartArrive'", CustomPieChart.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
    target.tvNoTravelData = Utils.findRequiredViewAsType(source, R.id.tvNoTravelData, "field 'tvNoTravelData'", TextView.class);
    target.tvNoScheduleData = Utils.findRequiredViewAsType(source, R.id.tvNoScheduleData, "field 'tvNoScheduleData'", TextView.class);
    // This view gets a click listener but no field, so the activity reaches it only through the
    // clicked argument of onClick.
    view = Utils.findRequiredView(source, R.id.rlAcademicSelect, "method 'onClick'");
    view7f090784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveSchoolMajorActivity target = this.target;
    // Guards against double unbinding; the check and the reset happen before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.llTopAction = null;
    target.lineChartLeaveTime = null;
    target.pieChartTravel = null;
    target.pieChartSchedule = null;
    target.pieChartArrive = null;
    target.tvTotalCount = null;
    target.tvAcademic = null;
    target.tvNoTravelData = null;
    target.tvNoScheduleData = null;

    // Listeners are detached so the views no longer hold a reference back to the activity through
    // the anonymous listener classes.
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f090379.setOnClickListener(null);
    view7f090379 = null;
    view7f090784.setOnClickListener(null);
    view7f090784 = null;
  }
}
