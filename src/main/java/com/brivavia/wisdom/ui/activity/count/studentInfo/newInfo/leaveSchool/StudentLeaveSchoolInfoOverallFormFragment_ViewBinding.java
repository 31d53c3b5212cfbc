/*
 * Binds the form fragment's one annotated view, the top RecyclerView, from its layout and clears
 * it on unbind. The fragment looks up its table itself.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.leaveSchool;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentLeaveSchoolInfoOverallFormFragment_ViewBinding implements Unbinder {
  private StudentLeaveSchoolInfoOverallFormFragment target;

  public StudentLeaveSchoolInfoOverallFormFragment_ViewBinding(StudentLeaveSchoolInfoOverallFormFragment target,
      View source) {
    this.target = target;

    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentLeaveSchoolInfoOverallFormFragment target = this.target;
    // target is nulled right after this check, so a second unbind call throws here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topRecyclerView = null;
  }
}
