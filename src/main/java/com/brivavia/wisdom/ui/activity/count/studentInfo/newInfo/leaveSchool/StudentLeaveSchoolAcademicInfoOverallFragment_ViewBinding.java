/*
 * Binds a fragment's views to its fields. The constructor looks up a filter icon and three
 * recycler views inside the given root view and assigns them to the target fragment. It also
 * forwards clicks on the icon to the fragment's onClick. unbind reverses this work: it clears
 * those fields and the click listener. It may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.leaveSchool;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentLeaveSchoolAcademicInfoOverallFragment_ViewBinding implements Unbinder {
  private StudentLeaveSchoolAcademicInfoOverallFragment target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View ivFilterView;

  public StudentLeaveSchoolAcademicInfoOverallFragment_ViewBinding(
      final StudentLeaveSchoolAcademicInfoOverallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    // The debouncing listener filters rapid repeated clicks before they reach the fragment.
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
    StudentLeaveSchoolAcademicInfoOverallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any second unbind call hit the exception above.
    this.target = null;

    target.ivFilter = null;
    target.filterRecyclerView = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;

    // Removing the listener stops the icon from holding a reference back to the fragment.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}
