/*
 * Stores the filter icon and five recycler views from a fragment's layout in the fragment's
 * fields, and forwards the icon's clicks to its onClick. The binding keeps the fragment and the
 * icon view until unbind clears the fields and removes the listener. Binding happens once in the
 * constructor. Unbinding may happen once.
 */
package com.brivavia.wisdom.ui.activity.count.handover;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AcademicHandoverOverallFragment_ViewBinding implements Unbinder {
  private AcademicHandoverOverallFragment target;

  private View ivFilterView;

  public AcademicHandoverOverallFragment_ViewBinding(
      final AcademicHandoverOverallFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    // The debouncing listener turns itself off on a click and posts a task to turn itself back on.
    // Clicks that arrive before that task runs on the main thread are dropped. The flag is shared
    // by every such listener, so a click on another debounced view in that window is dropped as
    // well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.top2RecyclerView = Utils.findRequiredViewAsType(source, R.id.top2RecyclerView, "field 'top2RecyclerView'", RecyclerView.class);
    target.top3RecyclerView = Utils.findRequiredViewAsType(source, R.id.top3RecyclerView, "field 'top3RecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AcademicHandoverOverallFragment target = this.target;
    // A repeated unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.filterRecyclerView = null;
    target.topRecyclerView = null;
    target.top2RecyclerView = null;
    target.top3RecyclerView = null;
    target.bottomRecyclerView = null;

    // The listener is cleared before the reference is dropped, so the icon no longer holds a
    // callback into the fragment.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
