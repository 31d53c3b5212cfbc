/*
 * Looks up views from a root view of the bottom sheet and stores them into the fields of a
 * SearchStudentInfoBottomSheetFragment; unbind nulls those same fields. Every lookup is a required
 * one, so a missing id or a view of the wrong class makes construction fail. No click listeners
 * are attached here, so clearing the fields is all that unbind has to do. Each binding supports
 * one unbind call.
 */
package com.brivavia.wisdom.ui.activity.count.sheet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SearchStudentInfoBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind, and a null value means the bindings are
   * already cleared.
   */
  private SearchStudentInfoBottomSheetFragment target;

  /**
   * The lookups run in order and the first failure throws, so any fields assigned before that
   * failure keep their views.
   */
  public SearchStudentInfoBottomSheetFragment_ViewBinding(
      SearchStudentInfoBottomSheetFragment target, View source) {
    this.target = target;

    // Every lookup passes a description naming the field, and that text appears in the error when
    // the id is missing or the cast fails.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    // From here on, most bindings alternate between a LinearLayout with an ll prefix and a
    // TextView or EditText that shares its suffix.
    target.llDepartment = Utils.findRequiredViewAsType(source, R.id.llDepartment, "field 'llDepartment'", LinearLayout.class);
    target.tvAcademic = Utils.findRequiredViewAsType(source, R.id.tvAcademic, "field 'tvAcademic'", TextView.class);
    target.llMajor = Utils.findRequiredViewAsType(source, R.id.llMajor, "field 'llMajor'", LinearLayout.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    target.llClass = Utils.findRequiredViewAsType(source, R.id.llClass, "field 'llClass'", LinearLayout.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.llGrade = Utils.findRequiredViewAsType(source, R.id.llGrade, "field 'llGrade'", LinearLayout.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.llGraduateYear = Utils.findRequiredViewAsType(source, R.id.llGraduateYear, "field 'llGraduateYear'", LinearLayout.class);
    target.tvGraduateYear = Utils.findRequiredViewAsType(source, R.id.tvGraduateYear, "field 'tvGraduateYear'", TextView.class);
    target.llTerm = Utils.findRequiredViewAsType(source, R.id.llTerm, "field 'llTerm'", LinearLayout.class);
    target.tvTermSelect = Utils.findRequiredViewAsType(source, R.id.tvTermSelect, "field 'tvTermSelect'", TextView.class);
    target.llVacation = Utils.findRequiredViewAsType(source, R.id.llVacation, "field 'llVacation'", LinearLayout.class);
    target.tvVacation = Utils.findRequiredViewAsType(source, R.id.tvVacation, "field 'tvVacation'", TextView.class);
    target.llLRSchool = Utils.findRequiredViewAsType(source, R.id.llLRSchool, "field 'llLRSchool'", LinearLayout.class);
    target.tvLRSchool = Utils.findRequiredViewAsType(source, R.id.tvLRSchool, "field 'tvLRSchool'", TextView.class);
    target.llStart = Utils.findRequiredViewAsType(source, R.id.llStart, "field 'llStart'", LinearLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.llEnd, "field 'llEnd'", LinearLayout.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.llStudentPhone = Utils.findRequiredViewAsType(source, R.id.llStudentPhone, "field 'llStudentPhone'", LinearLayout.class);
    // The phone and id-card fields are typed as EditText, so the layout must hold an EditText, or
    // a subclass of it, at these ids.
    target.etStudentPhone = Utils.findRequiredViewAsType(source, R.id.etStudentPhone, "field 'etStudentPhone'", EditText.class);
    target.llStudentIdCard = Utils.findRequiredViewAsType(source, R.id.llStudentIdCard, "field 'llStudentIdCard'", LinearLayout.class);
    target.etStudentIdCard = Utils.findRequiredViewAsType(source, R.id.etStudentIdCard, "field 'etStudentIdCard'", EditText.class);
    target.llLeaveCountType = Utils.findRequiredViewAsType(source, R.id.llLeaveCountType, "field 'llLeaveCountType'", LinearLayout.class);
    target.tvLeaveCountType = Utils.findRequiredViewAsType(source, R.id.tvLeaveCountType, "field 'tvLeaveCountType'", TextView.class);
    // llContent and btnEnsure are the only bindings with no paired view.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
  }

  @Override
  public void unbind() {
    SearchStudentInfoBottomSheetFragment target = this.target;
    // A second call to unbind throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so the guard above catches any repeat
    // call.
    this.target = null;

    // This list matches the constructor one for one, 31 fields in the same order; a new binding
    // needs a matching line here, or the fragment keeps its view.
    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.llDepartment = null;
    target.tvAcademic = null;
    target.llMajor = null;
    target.tvMajor = null;
    target.llClass = null;
    target.tvClassName = null;
    target.llGrade = null;
    target.tvGrade = null;
    target.llGraduateYear = null;
    target.tvGraduateYear = null;
    target.llTerm = null;
    target.tvTermSelect = null;
    target.llVacation = null;
    target.tvVacation = null;
    target.llLRSchool = null;
    target.tvLRSchool = null;
    target.llStart = null;
    target.tvStart = null;
    target.llEnd = null;
    target.tvEnd = null;
    target.llStudentPhone = null;
    target.etStudentPhone = null;
    target.llStudentIdCard = null;
    target.etStudentIdCard = null;
    target.llLeaveCountType = null;
    target.tvLeaveCountType = null;
    target.llContent = null;
    target.btnEnsure = null;
  }
}
