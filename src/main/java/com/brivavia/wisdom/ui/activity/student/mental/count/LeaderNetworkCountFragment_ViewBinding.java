/*
 * Connects a LeaderNetworkCountFragment to its inflated layout. The constructor finds each
 * required view by id in source, casts it to its type and stores it in the fragment's field.
 * Clicks on the filter icon and on tvNowContent3 go to the fragment's onClick. unbind undoes all
 * of this by nulling every field and removing both click listeners, and it may run only once per
 * binding.
 */
package com.brivavia.wisdom.ui.activity.student.mental.count;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.brivavia.wisdom.R;

public class LeaderNetworkCountFragment_ViewBinding implements Unbinder {
  private LeaderNetworkCountFragment target;

  /**
   * Held so unbind can remove the click listener, because the fragment's own ivFilter field is
   * nulled before that step.
   */
  private View boundIvFilterView;

  private View boundTvNowContent3View;

  public LeaderNetworkCountFragment_ViewBinding(final LeaderNetworkCountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id. The description string names the
    // field and the method in that error message.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    boundIvFilterView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the one before it, so
    // quick repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.top2RecyclerView = Utils.findRequiredViewAsType(source, R.id.top2RecyclerView, "field 'top2RecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.tvContentTitle1 = Utils.findRequiredViewAsType(source, R.id.tvContentTitle1, "field 'tvContentTitle1'", TextView.class);
    target.tvContentTitle2 = Utils.findRequiredViewAsType(source, R.id.tvContentTitle2, "field 'tvContentTitle2'", TextView.class);
    target.tvNowSemesterIncrease = Utils.findRequiredViewAsType(source, R.id.tvNowSemesterIncrease, "field 'tvNowSemesterIncrease'", TextView.class);
    target.tvNowContent2 = Utils.findRequiredViewAsType(source, R.id.tvNowContent2, "field 'tvNowContent2'", TextView.class);
    // This view also gets the shared onClick, so the fragment must tell the two sources apart by
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.tvNowContent3, "field 'tvNowContent3' and method 'onClick'");
    target.tvNowContent3 = Utils.castView(view, R.id.tvNowContent3, "field 'tvNowContent3'", TextView.class);
    boundTvNowContent3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.semesterLineChart = Utils.findRequiredViewAsType(source, R.id.semesterLineChart, "field 'semesterLineChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    // The binding is copied to a local before this.target is cleared, so the fields below can
    // still be nulled.
    LeaderNetworkCountFragment target = this.target;
    // target is cleared on the first call, so a second call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.topRecyclerView = null;
    target.top2RecyclerView = null;
    target.filterRecyclerView = null;
    target.tvContentTitle1 = null;
    target.tvContentTitle2 = null;
    target.tvNowSemesterIncrease = null;
    target.tvNowContent2 = null;
    target.tvNowContent3 = null;
    target.semesterLineChart = null;

    // Removing the listeners releases the anonymous classes, which each hold the fragment captured
    // in the constructor.
    boundIvFilterView.setOnClickListener(null);
    boundIvFilterView = null;
    boundTvNowContent3View.setOnClickListener(null);
    boundTvNowContent3View = null;
  }
}
