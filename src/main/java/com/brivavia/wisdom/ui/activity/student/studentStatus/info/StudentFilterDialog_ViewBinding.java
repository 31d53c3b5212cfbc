/*
 * Assigns StudentFilterDialog's three EditText fields from an inflated view, which
 * ButterKnife.bind does when it finds this class by name. Each lookup throws if its ID is missing
 * or is not an EditText. unbind nulls the fields and can run once, because a second call finds
 * target null and throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.info;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentFilterDialog_ViewBinding implements Unbinder {
  private StudentFilterDialog target;

  @UiThread
  public StudentFilterDialog_ViewBinding(StudentFilterDialog target, View source) {
    this.target = target;

    target.etStudentName = Utils.findRequiredViewAsType(source, R.id.etStudentName, "field 'etStudentName'", EditText.class);
    target.etStudentGrade = Utils.findRequiredViewAsType(source, R.id.etStudentGrade, "field 'etStudentGrade'", EditText.class);
    target.etIdCardNo = Utils.findRequiredViewAsType(source, R.id.etIdCardNo, "field 'etIdCardNo'", EditText.class);
  }

  @Override
  public void unbind() {
    StudentFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStudentName = null;
    target.etStudentGrade = null;
    target.etIdCardNo = null;
  }
}
