/*
 * Assigns StudentRegisterStatusDialog's nine @BindView fields from views under a source root,
 * failing on the first id the layout lacks, and nulls them again in unbind. No listeners are set
 * here; the dialog wires its own buttons.
 */
package com.brivavia.wisdom.ui.activity.count.register;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentRegisterStatusDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so calling unbind twice throws.
   */
  private StudentRegisterStatusDialog target;

  public StudentRegisterStatusDialog_ViewBinding(StudentRegisterStatusDialog target,
      View source) {
    this.target = target;

    // Each typed lookup also fails if the view found is not of the stated class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStudentNum = Utils.findRequiredViewAsType(source, R.id.tvStudentNum, "field 'tvStudentNum'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.llReason, "field 'llReason'", LinearLayout.class);
    target.tvNotCompleteReason = Utils.findRequiredViewAsType(source, R.id.tvNotCompleteReason, "field 'tvNotCompleteReason'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.btnSafety = Utils.findRequiredViewAsType(source, R.id.btnSafety, "field 'btnSafety'", Button.class);
    // viewLine is untyped, so any View satisfies it.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
  }

  @Override
  public void unbind() {
    StudentRegisterStatusDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, making this binding single-use.
    this.target = null;

    // Nulling every field lets the dialog instance outlive its inflated views without holding
    // them.
    target.tvName = null;
    target.tvStudentNum = null;
    target.tvState = null;
    target.llReason = null;
    target.tvNotCompleteReason = null;
    target.tvRemark = null;
    target.btnSafety = null;
    target.viewLine = null;
    target.btnEnsure = null;
  }
}
