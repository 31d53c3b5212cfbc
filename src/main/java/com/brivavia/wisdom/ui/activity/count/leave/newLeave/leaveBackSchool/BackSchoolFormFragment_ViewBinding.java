/*
 * Binds the fragment's filter icon and two RecyclerViews from its inflated view, and routes filter
 * icon clicks to the fragment's onClick through a DebouncingOnClickListener; unbind undoes this.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class BackSchoolFormFragment_ViewBinding implements Unbinder {
  private BackSchoolFormFragment target;

  private View ivFilterView;

  @UiThread
  public BackSchoolFormFragment_ViewBinding(final BackSchoolFormFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain ivFilter,
    // topRecyclerView and filterRecyclerView.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackSchoolFormFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.topRecyclerView = null;
    target.filterRecyclerView = null;

    // Clearing the listener drops the anonymous listener's reference to the fragment.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
