/*
 * Binds a ClassLeaveOverallNewFragment's filter icon and its top, bottom and filter recycler views
 * from the given root view. Clicks on the icon go through a debouncing listener to the fragment's
 * onClick. unbind later nulls those fields and removes the listener, so the constructor must
 * always have run before unbind.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.overall;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ClassLeaveOverallNewFragment_ViewBinding implements Unbinder {
  private ClassLeaveOverallNewFragment target;

  private View ivFilterView;

  public ClassLeaveOverallNewFragment_ViewBinding(final ClassLeaveOverallNewFragment target,
      View source) {
    this.target = target;

    View view;
    // If ivFilter is missing from the layout, the constructor fails here before any recycler view
    // is looked up.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassLeaveOverallNewFragment target = this.target;
    // A binding can be undone once; any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;
    target.filterRecyclerView = null;

    // ivFilterView is kept only so this listener can be removed after the fragment fields are
    // cleared.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
