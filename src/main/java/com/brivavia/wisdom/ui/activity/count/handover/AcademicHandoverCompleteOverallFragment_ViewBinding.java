/*
 * Looks up the filter icon and five recycler views in a fragment's layout, stores them in that
 * fragment's fields, and sends the icon's clicks to the fragment's onClick. The binding keeps the
 * fragment and the icon view so that unbind can later null the fragment's fields and detach the
 * listener. The constructor should run once the layout exists. After that, unbind may be called
 * once.
 */
package com.brivavia.wisdom.ui.activity.count.handover;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AcademicHandoverCompleteOverallFragment_ViewBinding implements Unbinder {
  private AcademicHandoverCompleteOverallFragment target;

  private View ivFilterView;

  public AcademicHandoverCompleteOverallFragment_ViewBinding(
      final AcademicHandoverCompleteOverallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the layout has no view with this id, so a
    // layout that lacks the icon fails here at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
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
    AcademicHandoverCompleteOverallFragment target = this.target;
    // The first call clears target, so a second unbind ends here with an exception rather than
    // detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.filterRecyclerView = null;
    target.topRecyclerView = null;
    target.top2RecyclerView = null;
    target.top3RecyclerView = null;
    target.bottomRecyclerView = null;

    // This uses the binding's own reference because the fragment's ivFilter field was nulled a few
    // lines above.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
