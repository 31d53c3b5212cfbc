/*
 * Binds the list and empty-text views of a ServiceWorkbenchItemFragment from its inflated layout,
 * and clears them in unbind. Both lookups are required and throw if the id is missing or the view
 * has the wrong type.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.workbench;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class ServiceWorkbenchItemFragment_ViewBinding implements Unbinder {
  private ServiceWorkbenchItemFragment target;

  public ServiceWorkbenchItemFragment_ViewBinding(ServiceWorkbenchItemFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MaxRecyclerView.class);
    target.homeBacklogEmptyTv = Utils.findRequiredViewAsType(source, R.id.home_backlog_empty_tv, "field 'homeBacklogEmptyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceWorkbenchItemFragment target = this.target;
    // Calling unbind twice throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.homeBacklogEmptyTv = null;
  }
}
