/*
 * Connects the two RecyclerView fields of StudentLeaveSchoolInfoOverallFragment to views found by
 * id in the inflated layout and clears them again on unbind.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.leaveSchool;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentLeaveSchoolInfoOverallFragment_ViewBinding implements Unbinder {
  private StudentLeaveSchoolInfoOverallFragment target;

  public StudentLeaveSchoolInfoOverallFragment_ViewBinding(
      StudentLeaveSchoolInfoOverallFragment target, View source) {
    this.target = target;

    // Lookups are required: a missing id or wrong view type throws instead of leaving the field
    // null.
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomRecyclerView, "field 'bottomRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentLeaveSchoolInfoOverallFragment target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topRecyclerView = null;
    target.bottomRecyclerView = null;
  }
}
