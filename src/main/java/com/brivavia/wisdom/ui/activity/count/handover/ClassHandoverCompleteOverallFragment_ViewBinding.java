/*
 * Binds the filter icon and five recycler views from a fragment's layout to the fragment's fields,
 * and routes the icon's clicks to its onClick. The constructor does all lookups against the given
 * root view. unbind, which may run once, nulls those fields and then removes the icon's listener
 * through the view reference the binding keeps.
 */
package com.brivavia.wisdom.ui.activity.count.handover;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ClassHandoverCompleteOverallFragment_ViewBinding implements Unbinder {
  private ClassHandoverCompleteOverallFragment target;

  private View ivFilterView;

  public ClassHandoverCompleteOverallFragment_ViewBinding(
      final ClassHandoverCompleteOverallFragment target, View source) {
    this.target = target;

    View view;
    // castView throws IllegalStateException when the view found under this id is not an ImageView,
    // so the id and the field type must agree.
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
  }

  @Override
  public void unbind() {
    ClassHandoverCompleteOverallFragment target = this.target;
    // target is nulled before anything else, so the check fails on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.topRecyclerView = null;
    target.top2RecyclerView = null;
    target.top3RecyclerView = null;
    target.bottomRecyclerView = null;
    target.filterRecyclerView = null;

    // The icon is reached through ivFilterView, since the fragment's ivFilter was cleared just
    // above.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
