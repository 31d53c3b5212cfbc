/*
 * Wires a StudentGlobalAcademicInfoOverallFragment to its layout. The constructor finds the filter
 * icon and three recycler views under the given root view, stores them in the fragment's fields
 * and sends filter taps to the fragment's onClick. unbind undoes this once.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.status;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentGlobalAcademicInfoOverallFragment_ViewBinding implements Unbinder {
  private StudentGlobalAcademicInfoOverallFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's ivFilter field is nulled.
   */
  private View ivFilterView;

  public StudentGlobalAcademicInfoOverallFragment_ViewBinding(
      final StudentGlobalAcademicInfoOverallFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, and the description string names the field in
    // that error.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    // Rapid repeat taps are ignored, so onClick is not run twice for one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentGlobalAcademicInfoOverallFragment target = this.target;
    // A null target marks the bindings as cleared, so a second unbind fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.filterRecyclerView = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;

    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
