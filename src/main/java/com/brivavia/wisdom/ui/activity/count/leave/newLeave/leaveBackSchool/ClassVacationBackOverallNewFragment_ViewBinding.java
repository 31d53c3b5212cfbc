/*
 * Connects a ClassVacationBackOverallNewFragment to its layout. The constructor finds the filter
 * icon and three RecyclerViews under source, assigns them to the fragment's fields, and routes
 * filter-icon clicks to the fragment's onClick. unbind clears those fields and the listener, and
 * it may be called only once.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ClassVacationBackOverallNewFragment_ViewBinding implements Unbinder {
  private ClassVacationBackOverallNewFragment target;

  private View ivFilterView;

  public ClassVacationBackOverallNewFragment_ViewBinding(
      final ClassVacationBackOverallNewFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException with this description. A view of the wrong type
    // fails in castView instead.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, so each of these ids must
    // exist and must be a RecyclerView.
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassVacationBackOverallNewFragment target = this.target;
    // target is cleared before the fields, so a repeat call throws instead of clearing a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;
    target.filterRecyclerView = null;

    // Removing the listener drops its captured reference to the fragment.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
