/*
 * Binds a fragment's filter icon, five recycler views, a top selector row and a term text view
 * from its layout into the fragment's fields. Both the icon and the selector row send clicks to
 * the same onClick, which must tell them apart by the view it receives. The binding keeps the
 * fragment and both clickable views. This lets unbind, allowed once, null the eight fields and
 * then remove both listeners.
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

public class HandoverCompleteOverallFragment_ViewBinding implements Unbinder {
  private HandoverCompleteOverallFragment target;

  private View ivFilterView;

  private View rlTopSelectView;

  public HandoverCompleteOverallFragment_ViewBinding(final HandoverCompleteOverallFragment target,
      View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing ivFilter id fails with
    // IllegalStateException that names both uses.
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
    // The view variable is reused here. ivFilterView has already kept the first lookup, so
    // overwriting view loses nothing.
    view = Utils.findRequiredView(source, R.id.rlTopSelect, "field 'rlTopSelect' and method 'onClick'");
    target.rlTopSelect = Utils.castView(view, R.id.rlTopSelect, "field 'rlTopSelect'", RelativeLayout.class);
    rlTopSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvTermSelect is only stored, with no listener, so unbind clears its field and has no
    // listener to remove.
    target.tvTermSelect = Utils.findRequiredViewAsType(source, R.id.tvTermSelect, "field 'tvTermSelect'", TextView.class);
  }

  @Override
  public void unbind() {
    HandoverCompleteOverallFragment target = this.target;
    // The guard makes unbind one-shot. Once target is null, every further call throws.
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

    // The two clickable views are detached through the binding's references. These are the only
    // references left after the fragment fields above are nulled.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    rlTopSelectView.setOnClickListener(null);
    rlTopSelectView = null;
  }
}
