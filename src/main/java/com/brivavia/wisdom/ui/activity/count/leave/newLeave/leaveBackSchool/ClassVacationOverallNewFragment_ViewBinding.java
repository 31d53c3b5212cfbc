/*
 * Connects a ClassVacationOverallNewFragment to its layout. The filter icon and the top, bottom
 * and filter RecyclerViews are looked up under source and stored on the fragment, and filter-icon
 * clicks go to its onClick. A single call to unbind later nulls those fields and detaches the
 * listener.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ClassVacationOverallNewFragment_ViewBinding implements Unbinder {
  private ClassVacationOverallNewFragment target;

  private View ivFilterView;

  public ClassVacationOverallNewFragment_ViewBinding(
      final ClassVacationOverallNewFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    // Clicks that come in before the main thread runs again after an accepted click are dropped,
    // so repeated taps do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each lookup throws IllegalStateException if the id is absent from source or does not name a
    // RecyclerView.
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassVacationOverallNewFragment target = this.target;
    // Only the first unbind finds a non-null target. Any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;
    target.filterRecyclerView = null;

    // Clearing the listener ends the view's hold on the fragment through the captured target.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
