/*
 * Fills a fragment's filter icon and five recycler view fields from its layout, and wires the
 * icon's clicks to the fragment's onClick. It holds the fragment and the icon view between the
 * constructor and the single allowed unbind. unbind uses those references to null the fields and
 * detach the click listener.
 */
package com.brivavia.wisdom.ui.activity.count.handover;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ClassHandoverOverallFragment_ViewBinding implements Unbinder {
  private ClassHandoverOverallFragment target;

  private View ivFilterView;

  public ClassHandoverOverallFragment_ViewBinding(final ClassHandoverOverallFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    // Every click is passed as the clicked view to target.onClick. The fragment must not have its
    // fields nulled by unbind while a posted click can still arrive.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.top2RecyclerView = Utils.findRequiredViewAsType(source, R.id.top2RecyclerView, "field 'top2RecyclerView'", RecyclerView.class);
    target.top3RecyclerView = Utils.findRequiredViewAsType(source, R.id.top3RecyclerView, "field 'top3RecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    // Each findRequiredViewAsType looks up the id and checks the type in one step. A missing id or
    // a wrong class throws IllegalStateException.
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassHandoverOverallFragment target = this.target;
    // The stored target is read into a local and then cleared, so that a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.topRecyclerView = null;
    target.top2RecyclerView = null;
    target.top3RecyclerView = null;
    target.bottomRecyclerView = null;
    target.filterRecyclerView = null;

    // This runs after the fields are nulled and works from the binding's own view reference.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
