/*
 * Connects the fragment's annotated view fields to views in the inflated root and routes taps on
 * ivFilter to the fragment's onClick through a debouncing listener. ButterKnife.bind in
 * onCreateView creates it. unbind nulls those fields and detaches the listener, and it can run
 * only once.
 */
package com.brivavia.wisdom.ui.activity.count.leave.newLeave.overall;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LeaveOverallNewFragment_ViewBinding implements Unbinder {
  private LeaveOverallNewFragment target;

  private View ivFilterView;

  @UiThread
  public LeaveOverallNewFragment_ViewBinding(final LeaveOverallNewFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout, naming the described field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveOverallNewFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;
    target.filterRecyclerView = null;

    // Detaching the listener stops the view from holding a reference to the fragment through the
    // anonymous callback.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
