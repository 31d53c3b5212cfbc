/*
 * Connects DataChartActivity to its layout. It looks up each required view under a root view and
 * stores it in the activity's fields. Clicks on the back, search, clear and filter-toggle views
 * are routed to the activity's onClick. unbind reverses this by clearing those fields and
 * listeners, so the views no longer reference the activity.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

public class DataChartActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private DataChartActivity target;

  /**
   * Views that carry listeners are kept so that unbind can detach them.
   */
  private View headerBackView;

  private View btSearchView;

  private View btClearView;

  private View rlSearchShowView;

  /**
   * Uses the window's decor view as the search root, so it needs the content view to be set
   * already.
   */
  public DataChartActivity_ViewBinding(DataChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source, with the field or method name in its
   * message; castView also fails when the view is not of the expected class.
   */
  public DataChartActivity_ViewBinding(final DataChartActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // The debouncing listener filters repeated taps in quick succession before forwarding the view
    // to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.stationPieChart = Utils.findRequiredViewAsType(source, R.id.stationPieChart, "field 'stationPieChart'", PieChart.class);
    target.loanPieChart = Utils.findRequiredViewAsType(source, R.id.loanPieChart, "field 'loanPieChart'", PieChart.class);
    target.savePieChart = Utils.findRequiredViewAsType(source, R.id.savePieChart, "field 'savePieChart'", PieChart.class);
    target.abortPieChart = Utils.findRequiredViewAsType(source, R.id.abortPieChart, "field 'abortPieChart'", PieChart.class);
    target.minzuPieChart = Utils.findRequiredViewAsType(source, R.id.minzuPieChart, "field 'minzuPieChart'", PieChart.class);
    target.greenPieChart = Utils.findRequiredViewAsType(source, R.id.greenPieChart, "field 'greenPieChart'", PieChart.class);
    target.spDepart = Utils.findRequiredViewAsType(source, R.id.spDepart, "field 'spDepart'", MaterialSpinner.class);
    target.spMajor = Utils.findRequiredViewAsType(source, R.id.spMajor, "field 'spMajor'", MaterialSpinner.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    // These three ids have no field in the activity; only their click listener is bound.
    view = Utils.findRequiredView(source, R.id.bt_search, "method 'onClick'");
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clear, "method 'onClick'");
    btClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSearchShow, "method 'onClick'");
    rlSearchShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataChartActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.pieChart = null;
    target.stationPieChart = null;
    target.loanPieChart = null;
    target.savePieChart = null;
    target.abortPieChart = null;
    target.minzuPieChart = null;
    target.greenPieChart = null;
    target.spDepart = null;
    target.spMajor = null;
    target.llSearch = null;
    target.ivFilter = null;
    target.tvTotalCount = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;
    btClearView.setOnClickListener(null);
    btClearView = null;
    rlSearchShowView.setOnClickListener(null);
    rlSearchShowView = null;
  }
}
