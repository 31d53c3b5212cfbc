/*
 * Binds AddFeedbackDialog's four EditText fields and its time TextView to views found by id in a
 * root view, and unbind sets them back to null. The target is dropped first, so a repeated unbind
 * throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AddFeedbackDialog_ViewBinding implements Unbinder {
  private AddFeedbackDialog target;

  public AddFeedbackDialog_ViewBinding(AddFeedbackDialog target, View source) {
    this.target = target;

    target.etDepartment = Utils.findRequiredViewAsType(source, R.id.etDepartment, "field 'etDepartment'", EditText.class);
    target.etTeacher = Utils.findRequiredViewAsType(source, R.id.etTeacher, "field 'etTeacher'", EditText.class);
    // tvTime is looked up as a TextView, not an EditText, which matches a field filled by the date
    // picker rather than typed.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etIncome = Utils.findRequiredViewAsType(source, R.id.etIncome, "field 'etIncome'", EditText.class);
  }

  @Override
  public void unbind() {
    AddFeedbackDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDepartment = null;
    target.etTeacher = null;
    target.tvTime = null;
    target.etPhone = null;
    target.etIncome = null;
  }
}
