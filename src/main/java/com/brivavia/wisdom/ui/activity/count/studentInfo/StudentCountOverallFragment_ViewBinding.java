/*
 * Binds the student count fragment's filter icon, six bar charts and filter recycler view from a
 * source view hierarchy, and forwards icon clicks to the fragment's onClick. The charts use the
 * charting library's BarChart type, and each lookup fails if its id is missing or holds a
 * different view type. unbind nulls all eight fragment fields and removes the icon listener. It
 * must follow the constructor and may run only once.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.brivavia.wisdom.R;

public class StudentCountOverallFragment_ViewBinding implements Unbinder {
  private StudentCountOverallFragment target;

  private View ivFilterView;

  public StudentCountOverallFragment_ViewBinding(final StudentCountOverallFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    // The debounced listener captures target, which is why unbind must detach it before the
    // binding lets go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only references are stored; this class sets no chart data or styling.
    target.barChartNumberCount = Utils.findRequiredViewAsType(source, R.id.barChartNumberCount, "field 'barChartNumberCount'", BarChart.class);
    target.barChartGenderCount = Utils.findRequiredViewAsType(source, R.id.barChartGenderCount, "field 'barChartGenderCount'", BarChart.class);
    target.barChartLRCount = Utils.findRequiredViewAsType(source, R.id.barChartLRCount, "field 'barChartLRCount'", BarChart.class);
    target.barChartInsuranceCount = Utils.findRequiredViewAsType(source, R.id.barChartInsuranceCount, "field 'barChartInsuranceCount'", BarChart.class);
    target.barChartMedicalInsuranceCount = Utils.findRequiredViewAsType(source, R.id.barChartMedicalInsuranceCount, "field 'barChartMedicalInsuranceCount'", BarChart.class);
    target.barChartStudentFrom = Utils.findRequiredViewAsType(source, R.id.barChartStudentFrom, "field 'barChartStudentFrom'", BarChart.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentCountOverallFragment target = this.target;
    // Throws on a second unbind, since target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null, so fragment code reading them
    // after unbind would throw a NullPointerException.
    target.ivFilter = null;
    target.barChartNumberCount = null;
    target.barChartGenderCount = null;
    target.barChartLRCount = null;
    target.barChartInsuranceCount = null;
    target.barChartMedicalInsuranceCount = null;
    target.barChartStudentFrom = null;
    target.filterRecyclerView = null;

    // Removing the listener ends the icon's hold on the fragment through the anonymous class.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
