/*
 * Connects a LeaveSchoolFormFragment to its layout. It binds the filter icon and two
 * RecyclerViews, top and filter, with no bottom list, and forwards filter-icon clicks to the
 * fragment's onClick. unbind must be called once to null these fields and remove the listener.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LeaveSchoolFormFragment_ViewBinding implements Unbinder {
  private LeaveSchoolFormFragment target;

  private View ivFilterView;

  public LeaveSchoolFormFragment_ViewBinding(final LeaveSchoolFormFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws IllegalStateException if source lacks ivFilter, and castView throws if
    // that view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    // The debouncing listener drops clicks that follow an accepted one before the main thread runs
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both lists are required, so a layout missing either id fails during construction.
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LeaveSchoolFormFragment target = this.target;
    // A repeated unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.topRecyclerView = null;
    target.filterRecyclerView = null;

    // Detaching the listener releases the fragment it captured.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
