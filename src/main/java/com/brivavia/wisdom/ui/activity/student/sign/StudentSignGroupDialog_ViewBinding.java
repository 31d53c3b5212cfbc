/*
 * Connects the dialog's annotated view fields to views in an inflated layout and clears them again
 * on unbind.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentSignGroupDialog_ViewBinding implements Unbinder {
  private StudentSignGroupDialog target;

  /**
   * Looks up each id in source and assigns it to the matching field, casting where a type is
   * given; a required lookup throws if the id is absent or of the wrong type, naming the field in
   * its message.
   */
  public StudentSignGroupDialog_ViewBinding(StudentSignGroupDialog target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvLate = Utils.findRequiredViewAsType(source, R.id.tvLate, "field 'tvLate'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.tvNoGroup = Utils.findRequiredViewAsType(source, R.id.tvNoGroup, "field 'tvNoGroup'", TextView.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btnUpload, "field 'btnUpload'", Button.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
  }

  /**
   * Works once: it drops the target, then nulls every bound field; a second call finds no target
   * and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    StudentSignGroupDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvStart = null;
    target.tvLate = null;
    target.tvEnd = null;
    target.tvNoGroup = null;
    target.btnUpload = null;
    target.viewLine = null;
    target.btnEnsure = null;
  }
}
