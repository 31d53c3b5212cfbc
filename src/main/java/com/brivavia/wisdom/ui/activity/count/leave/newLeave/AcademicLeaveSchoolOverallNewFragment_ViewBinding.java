/*
 * Binds the leave overview fragment's filter icon and three recycler views from its root view, and
 * undoes that on unbind. The icon's clicks reach the fragment's onClick through a debouncing
 * listener. The icon is also kept in its own field so unbind can detach that listener; otherwise
 * the view would still reference the fragment after unbinding.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AcademicLeaveSchoolOverallNewFragment_ViewBinding implements Unbinder {
  private AcademicLeaveSchoolOverallNewFragment target;

  /**
   * Kept apart from target.ivFilter because unbind clears target before it removes the listener.
   */
  private View ivFilterView;

  public AcademicLeaveSchoolOverallNewFragment_ViewBinding(final AcademicLeaveSchoolOverallNewFragment target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // first, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AcademicLeaveSchoolOverallNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;
    target.filterRecyclerView = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
