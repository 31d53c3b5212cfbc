/*
 * Binds a ClassYearRegisterOverallFragment's filter icon and its top, top2, top3, bottom and
 * filter RecyclerViews from the inflated layout into the fragment's fields. Filter-icon clicks are
 * forwarded to the fragment's onClick. unbind nulls every bound field and detaches that one
 * listener, and a second unbind call throws.
 */
package com.brivavia.wisdom.ui.activity.count.register.yearRegister;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ClassYearRegisterOverallFragment_ViewBinding implements Unbinder {
  private ClassYearRegisterOverallFragment target;

  /**
   * The only view with a listener here, kept so unbind can call setOnClickListener(null) on it.
   */
  private View ivFilterView;

  public ClassYearRegisterOverallFragment_ViewBinding(
      final ClassYearRegisterOverallFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    // castView throws IllegalStateException if the found view is not an ImageView, so a retyped
    // layout element fails at bind time.
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each required lookup throws if the id is missing or the view has another type, so every
    // field is non-null after the constructor returns.
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.top2RecyclerView = Utils.findRequiredViewAsType(source, R.id.top2RecyclerView, "field 'top2RecyclerView'", RecyclerView.class);
    target.top3RecyclerView = Utils.findRequiredViewAsType(source, R.id.top3RecyclerView, "field 'top3RecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassYearRegisterOverallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.topRecyclerView = null;
    target.top2RecyclerView = null;
    target.top3RecyclerView = null;
    target.bottomRecyclerView = null;
    target.filterRecyclerView = null;

    // Clearing the listener stops the view from holding a reference to the fragment after unbind.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
