/*
 * Binds the leave analysis fragment's filter icon, a line chart, two bar charts, a custom pie
 * chart and a filter recycler view from its root view, and releases them on unbind. Clicks on the
 * icon reach the fragment's onClick through a debouncing listener. The icon is also saved in
 * ivFilterView so unbind can remove that listener after target is cleared. Construction fails at
 * once if an id is missing or a view has an unexpected type, and unbind may run only once.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.chart.CustomPieChart;

public class LeaveAnalysisFragment_ViewBinding implements Unbinder {
  private LeaveAnalysisFragment target;

  private View ivFilterView;

  public LeaveAnalysisFragment_ViewBinding(final LeaveAnalysisFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    // target is final so the anonymous listener can call its onClick; a quick double tap collapses
    // into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    // The two bar charts share a type, so only their ids keep them apart.
    target.barChartNumberCount = Utils.findRequiredViewAsType(source, R.id.barChartNumberCount, "field 'barChartNumberCount'", BarChart.class);
    target.barChartTypeRank = Utils.findRequiredViewAsType(source, R.id.barChartTypeRank, "field 'barChartTypeRank'", BarChart.class);
    target.pieChartReason = Utils.findRequiredViewAsType(source, R.id.pieChartReason, "field 'pieChartReason'", CustomPieChart.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LeaveAnalysisFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.lineChart = null;
    target.barChartNumberCount = null;
    target.barChartTypeRank = null;
    target.pieChartReason = null;
    target.filterRecyclerView = null;

    // Detaching matters because the listener holds the fragment; ivFilterView is still set because
    // only target was nulled above.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
