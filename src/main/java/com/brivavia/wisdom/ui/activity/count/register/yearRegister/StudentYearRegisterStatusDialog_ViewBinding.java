/*
 * Looks up the twelve views of the student year-registration status layout, assigns them to
 * StudentYearRegisterStatusDialog's fields, and nulls them again in unbind. No click listeners are
 * attached here, because the dialog wires its own buttons after binding. unbind may be called only
 * once.
 */
package com.brivavia.wisdom.ui.activity.count.register.yearRegister;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentYearRegisterStatusDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the binding as released.
   */
  private StudentYearRegisterStatusDialog target;

  public StudentYearRegisterStatusDialog_ViewBinding(StudentYearRegisterStatusDialog target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view is not
    // of the requested class, so a layout change that drops or retypes one of these views fails as
    // soon as the dialog binds.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStudentNum = Utils.findRequiredViewAsType(source, R.id.tvStudentNum, "field 'tvStudentNum'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvRegisterState = Utils.findRequiredViewAsType(source, R.id.tvRegisterState, "field 'tvRegisterState'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvReturnSchool = Utils.findRequiredViewAsType(source, R.id.tvReturnSchool, "field 'tvReturnSchool'", TextView.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.llReason, "field 'llReason'", LinearLayout.class);
    target.tvNotCompleteReason = Utils.findRequiredViewAsType(source, R.id.tvNotCompleteReason, "field 'tvNotCompleteReason'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.btnSafety = Utils.findRequiredViewAsType(source, R.id.btnSafety, "field 'btnSafety'", Button.class);
    // A plain lookup with no cast, because the field is declared as View.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
  }

  @Override
  public void unbind() {
    StudentYearRegisterStatusDialog target = this.target;
    // this.target is cleared before the fields, so a repeated call throws here instead of running
    // the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvStudentNum = null;
    target.tvClassName = null;
    target.tvRegisterState = null;
    target.tvState = null;
    target.tvReturnSchool = null;
    target.llReason = null;
    target.tvNotCompleteReason = null;
    target.tvRemark = null;
    target.btnSafety = null;
    target.viewLine = null;
    target.btnEnsure = null;
  }
}
