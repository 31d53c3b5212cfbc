/*
 * Connects a StudentDemeritRelieveDetailFragment to its inflated layout by copying nine views,
 * looked up by id, into the fragment's fields. No listeners are registered. unbind nulls the same
 * nine fields and may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.student;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentDemeritRelieveDetailFragment_ViewBinding implements Unbinder {
  private StudentDemeritRelieveDetailFragment target;

  public StudentDemeritRelieveDetailFragment_ViewBinding(
      StudentDemeritRelieveDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type, and
    // the quoted text names the field in that error.
    target.tvPunishmentTime = Utils.findRequiredViewAsType(source, R.id.tvPunishmentTime, "field 'tvPunishmentTime'", TextView.class);
    target.tvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tvRemarkTitle, "field 'tvRemarkTitle'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvCreateTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvCreateTimeTitle, "field 'tvCreateTimeTitle'", TextView.class);
    target.llFileContent = Utils.findRequiredViewAsType(source, R.id.llFileContent, "field 'llFileContent'", LinearLayout.class);
    target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    target.btnAction2 = Utils.findRequiredViewAsType(source, R.id.btnAction2, "field 'btnAction2'", Button.class);
  }

  @Override
  public void unbind() {
    StudentDemeritRelieveDetailFragment target = this.target;
    // target serves as the bound flag, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a concurrent or later call sees the binding as
    // already released.
    this.target = null;

    target.tvPunishmentTime = null;
    target.tvRemarkTitle = null;
    target.tvRemark = null;
    target.tvCreateTimeTitle = null;
    target.llFileContent = null;
    target.recyclerViewFileList = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;
  }
}
