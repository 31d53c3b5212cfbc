/*
 * Attaches an AcademicYearRegisterOverallFragment to its inflated layout with ButterKnife. The
 * constructor finds the filter icon and five RecyclerViews inside source, stores them in the
 * fragment's fields and sends filter-icon clicks to the fragment's onClick. unbind reverses this
 * by nulling the fields and detaching the listener. The constructor must run once the layout
 * exists, and unbind may run at most once after it.
 */
package com.brivavia.wisdom.ui.activity.count.register.yearRegister;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AcademicYearRegisterOverallFragment_ViewBinding implements Unbinder {
  private AcademicYearRegisterOverallFragment target;

  /**
   * Held apart from target.ivFilter so unbind can still reach the clicked view and remove its
   * listener after the fragment's fields are nulled.
   */
  private View ivFilterView;

  public AcademicYearRegisterOverallFragment_ViewBinding(
      final AcademicYearRegisterOverallFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if source holds no view with this id, and the description
    // string names the field and method in the message.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before forwarding the clicked view
    // to the fragment.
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
    AcademicYearRegisterOverallFragment target = this.target;
    // The first call nulls this.target, so any later call fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.filterRecyclerView = null;
    target.topRecyclerView = null;
    target.top2RecyclerView = null;
    target.top3RecyclerView = null;
    target.bottomRecyclerView = null;

    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
