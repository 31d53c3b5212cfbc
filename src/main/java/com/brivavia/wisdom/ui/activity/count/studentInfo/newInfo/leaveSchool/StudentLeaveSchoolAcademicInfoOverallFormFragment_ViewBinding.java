/*
 * Connects the fragment's filter icon and two RecyclerViews from the inflated view to its fields,
 * and routes debounced taps on the icon to the fragment's onClick; unbind reverses this exactly
 * once.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.leaveSchool;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentLeaveSchoolAcademicInfoOverallFormFragment_ViewBinding implements Unbinder {
  private StudentLeaveSchoolAcademicInfoOverallFormFragment target;

  /**
   * Kept so unbind can still detach the click listener after the target reference has been
   * cleared.
   */
  private View ivFilterView;

  public StudentLeaveSchoolAcademicInfoOverallFormFragment_ViewBinding(
      final StudentLeaveSchoolAcademicInfoOverallFormFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain
    // ivFilter.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentLeaveSchoolAcademicInfoOverallFormFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFilter = null;
    target.filterRecyclerView = null;
    target.topRecyclerView = null;

    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
