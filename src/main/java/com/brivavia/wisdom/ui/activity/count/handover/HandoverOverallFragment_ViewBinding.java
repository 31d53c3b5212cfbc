/*
 * Stores a fragment's filter icon, five recycler views, a top selector row and a term text view
 * from its layout in the fragment's fields. Clicks on the icon and on the selector row both reach
 * the fragment's single onClick. The binding keeps the fragment and the two clickable views.
 * unbind, permitted once, uses them to null the eight fields and then clear both listeners.
 */
package com.brivavia.wisdom.ui.activity.count.handover;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class HandoverOverallFragment_ViewBinding implements Unbinder {
  private HandoverOverallFragment target;

  private View ivFilterView;

  private View rlTopSelectView;

  public HandoverOverallFragment_ViewBinding(final HandoverOverallFragment target, View source) {
    this.target = target;

    View view;
    // A layout without ivFilter makes this lookup throw IllegalStateException, and no later field
    // is bound.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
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
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    // The selector row is cast to RelativeLayout. If the view under this id is another class,
    // castView throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.rlTopSelect, "field 'rlTopSelect' and method 'onClick'");
    target.rlTopSelect = Utils.castView(view, R.id.rlTopSelect, "field 'rlTopSelect'", RelativeLayout.class);
    rlTopSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The term text view gets a field but no listener, so unbind only nulls it.
    target.tvTermSelect = Utils.findRequiredViewAsType(source, R.id.tvTermSelect, "field 'tvTermSelect'", TextView.class);
  }

  @Override
  public void unbind() {
    HandoverOverallFragment target = this.target;
    // Reading target into a local, then clearing it, lets the fields be nulled below while any
    // further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.topRecyclerView = null;
    target.top2RecyclerView = null;
    target.top3RecyclerView = null;
    target.bottomRecyclerView = null;
    target.filterRecyclerView = null;
    target.rlTopSelect = null;
    target.tvTermSelect = null;

    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    // Like the icon, the selector row is detached through the reference kept at bind time, since
    // the fragment's rlTopSelect field is already null.
    rlTopSelectView.setOnClickListener(null);
    rlTopSelectView = null;
  }
}
