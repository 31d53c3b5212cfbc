/*
 * Looks up the activity's views under a root view, stores them in the activity's fields, and
 * routes clicks on four of those views to its onClick; unbind later undoes all of it. Each lookup
 * casts the view to the field's declared type. The four clicked views are kept in this object's
 * own fields so that unbind can detach their listeners afterwards. unbind must be called once
 * after construction: a second call throws, because target has already been cleared.
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.chart.CustomPieChart;

public class VisitCountActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as cleared, which is what
   * unbind checks.
   */
  private VisitCountActivity target;

  /**
   * Each of the four clicked views keeps its own reference here. Two of them have no field on the
   * target, and the others are nulled on the target before their listeners are removed.
   */
  private View headerBackClickView;

  private View headerRightClickView;

  private View llTimeSelectClickView;

  private View rlDepartmentSelectClickView;

  /**
   * Uses the window's decor view as the search root, so every id must already be in the content
   * set by setContentView.
   */
  public VisitCountActivity_ViewBinding(VisitCountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitCountActivity_ViewBinding(final VisitCountActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception whose message names the field and method when the id is absent, rather
    // than leaving headerBack null.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackClickView = view;
    // DebouncingOnClickListener drops taps that arrive too soon after the previous one. Each
    // listener passes the clicked view on so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTopAction = Utils.findRequiredViewAsType(source, R.id.llTopAction, "field 'llTopAction'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDateTimeRange = Utils.findRequiredViewAsType(source, R.id.tvDateTimeRange, "field 'tvDateTimeRange'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    target.tvPassTotal = Utils.findRequiredViewAsType(source, R.id.tvPassTotal, "field 'tvPassTotal'", TextView.class);
    target.tvRejectTotal = Utils.findRequiredViewAsType(source, R.id.tvRejectTotal, "field 'tvRejectTotal'", TextView.class);
    target.tvPend = Utils.findRequiredViewAsType(source, R.id.tvPend, "field 'tvPend'", TextView.class);
    target.tvOutTimeTotal = Utils.findRequiredViewAsType(source, R.id.tvOutTimeTotal, "field 'tvOutTimeTotal'", TextView.class);
    target.tvVisitTotal = Utils.findRequiredViewAsType(source, R.id.tvVisitTotal, "field 'tvVisitTotal'", TextView.class);
    target.barChartMonth = Utils.findRequiredViewAsType(source, R.id.barChartMonth, "field 'barChartMonth'", BarChart.class);
    target.barChartDepart = Utils.findRequiredViewAsType(source, R.id.barChartDepart, "field 'barChartDepart'", HorizontalBarChart.class);
    target.pieChartSchedule = Utils.findRequiredViewAsType(source, R.id.pieChartSchedule, "field 'pieChartSchedule'", CustomPieChart.class);
    target.pieChartReason = Utils.findRequiredViewAsType(source, R.id.pieChartReason, "field 'pieChartReason'", CustomPieChart.class);
    target.rlMonthNoData = Utils.findRequiredViewAsType(source, R.id.rlMonthNoData, "field 'rlMonthNoData'", RelativeLayout.class);
    target.rlDepartmentNoData = Utils.findRequiredViewAsType(source, R.id.rlDepartmentNoData, "field 'rlDepartmentNoData'", RelativeLayout.class);
    target.rlReasonNoData = Utils.findRequiredViewAsType(source, R.id.rlReasonNoData, "field 'rlReasonNoData'", RelativeLayout.class);
    // Only a click handler is bound here: the target has no field for this view, so the returned
    // view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.llTimeSelect, "method 'onClick'");
    llTimeSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDepartmentSelect, "method 'onClick'");
    rlDepartmentSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisitCountActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.llTopAction = null;
    target.tvTime = null;
    target.tvDateTimeRange = null;
    target.tvDepartment = null;
    target.tvTotalCount = null;
    target.tvPassTotal = null;
    target.tvRejectTotal = null;
    target.tvPend = null;
    target.tvOutTimeTotal = null;
    target.tvVisitTotal = null;
    target.barChartMonth = null;
    target.barChartDepart = null;
    target.pieChartSchedule = null;
    target.pieChartReason = null;
    target.rlMonthNoData = null;
    target.rlDepartmentNoData = null;
    target.rlReasonNoData = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    headerBackClickView.setOnClickListener(null);
    headerBackClickView = null;
    headerRightClickView.setOnClickListener(null);
    headerRightClickView = null;
    llTimeSelectClickView.setOnClickListener(null);
    llTimeSelectClickView = null;
    rlDepartmentSelectClickView.setOnClickListener(null);
    rlDepartmentSelectClickView = null;
  }
}
