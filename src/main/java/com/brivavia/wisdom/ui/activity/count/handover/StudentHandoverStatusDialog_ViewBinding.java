/*
 * Connects the dialog's view fields to views in an inflated layout and later releases them. The
 * constructor looks up each id in the given root view and stores the typed view in the target's
 * field, failing at once if an id is missing or has the wrong type. unbind nulls every field so
 * the views are no longer held; the constructor must run before the fields are used, and unbind
 * may run only once.
 */
package com.brivavia.wisdom.ui.activity.count.handover;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentHandoverStatusDialog_ViewBinding implements Unbinder {
  private StudentHandoverStatusDialog target;

  public StudentHandoverStatusDialog_ViewBinding(StudentHandoverStatusDialog target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStudentNum = Utils.findRequiredViewAsType(source, R.id.tvStudentNum, "field 'tvStudentNum'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.llReason, "field 'llReason'", LinearLayout.class);
    target.tvNotCompleteReason = Utils.findRequiredViewAsType(source, R.id.tvNotCompleteReason, "field 'tvNotCompleteReason'", TextView.class);
    target.tvDiplomaState = Utils.findRequiredViewAsType(source, R.id.tvDiplomaState, "field 'tvDiplomaState'", TextView.class);
    target.btnSafety = Utils.findRequiredViewAsType(source, R.id.btnSafety, "field 'btnSafety'", Button.class);
    // viewLine is looked up without a type check because its field is a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
  }

  @Override
  public void unbind() {
    StudentHandoverStatusDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvStudentNum = null;
    target.tvState = null;
    target.llReason = null;
    target.tvNotCompleteReason = null;
    target.tvDiplomaState = null;
    target.btnSafety = null;
    target.viewLine = null;
    target.btnEnsure = null;
  }
}
