/*
 * Connects an AcademicLeaveOverallNewFragment to its inflated layout. The constructor finds the
 * filter icon and three recycler views by id, stores them in the fragment's fields and routes
 * clicks on the filter icon to the fragment's onClick. unbind undoes all of this and may run only
 * once per binding, because a second call finds target already null and throws.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.overall;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AcademicLeaveOverallNewFragment_ViewBinding implements Unbinder {
  private AcademicLeaveOverallNewFragment target;

  private View ivFilterView;

  public AcademicLeaveOverallNewFragment_ViewBinding(final AcademicLeaveOverallNewFragment target,
      View source) {
    this.target = target;

    View view;
    // This lookup throws if the layout has no ivFilter view; the description string is used only
    // in that error message.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AcademicLeaveOverallNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets is what makes a repeated unbind fail at once instead
    // of running again.
    this.target = null;

    target.ivFilter = null;
    target.filterRecyclerView = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;

    // Detaching the listener stops the filter icon from calling back into a fragment whose views
    // have been released.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
