/*
 * Connects a StudentPunishmentFeedbackDetailFragment to its inflated layout by copying nine views,
 * looked up by id, into the fragment's fields. No listeners are registered. unbind sets the same
 * nine fields back to null and may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.student;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentPunishmentFeedbackDetailFragment_ViewBinding implements Unbinder {
  private StudentPunishmentFeedbackDetailFragment target;

  public StudentPunishmentFeedbackDetailFragment_ViewBinding(
      StudentPunishmentFeedbackDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another type. The
    // quoted text names the field in that error.
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvPunishmentContent = Utils.findRequiredViewAsType(source, R.id.tvPunishmentContent, "field 'tvPunishmentContent'", TextView.class);
    target.tvPunishmentTime = Utils.findRequiredViewAsType(source, R.id.tvPunishmentTime, "field 'tvPunishmentTime'", TextView.class);
    target.tvReasonTitle = Utils.findRequiredViewAsType(source, R.id.tvReasonTitle, "field 'tvReasonTitle'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tvRemarkTitle, "field 'tvRemarkTitle'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.llFileContent = Utils.findRequiredViewAsType(source, R.id.llFileContent, "field 'llFileContent'", LinearLayout.class);
    target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentPunishmentFeedbackDetailFragment target = this.target;
    // A null target means the binding was already released, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call fails at the check above.
    this.target = null;

    target.tvStudentName = null;
    target.tvPunishmentContent = null;
    target.tvPunishmentTime = null;
    target.tvReasonTitle = null;
    target.tvReason = null;
    target.tvRemarkTitle = null;
    target.tvRemark = null;
    target.llFileContent = null;
    target.recyclerViewFileList = null;
  }
}
