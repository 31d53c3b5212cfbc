/*
 * Looks up the fragment's header texts, its filter rows with their value labels, a content
 * container and a confirm button in an inflated view tree, and stores each one in the matching
 * field of a SearchLeaveDestFragment. The constructor fills every field at once and unbind() later
 * nulls the same fields. The caller must call unbind() at most once per binding instance, after
 * the views are no longer needed.
 */
package com.brivavia.wisdom.ui.activity.count.sheet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

/**
 * ButterKnife's Unbinder interface lets the fragment keep this object and release its views
 * through a single unbind() call.
 */
public class SearchLeaveDestFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses a null value here to detect a second
   * call.
   */
  private SearchLeaveDestFragment target;

  /**
   * source must be the root that contains every id below. If an id is absent or its view is not of
   * the requested class, findRequiredViewAsType throws, and the quoted field name is used in the
   * error message, so a layout change surfaces on the first bind rather than as a later null.
   */
  public SearchLeaveDestFragment_ViewBinding(SearchLeaveDestFragment target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    // Each filter row comes as a LinearLayout container followed by the TextView that shows its
    // value.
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
    target.llStart = Utils.findRequiredViewAsType(source, R.id.llStart, "field 'llStart'", LinearLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.llEnd, "field 'llEnd'", LinearLayout.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.llTerm = Utils.findRequiredViewAsType(source, R.id.llTerm, "field 'llTerm'", LinearLayout.class);
    target.tvTermSelect = Utils.findRequiredViewAsType(source, R.id.tvTermSelect, "field 'tvTermSelect'", TextView.class);
    target.llVacation = Utils.findRequiredViewAsType(source, R.id.llVacation, "field 'llVacation'", LinearLayout.class);
    target.tvVacation = Utils.findRequiredViewAsType(source, R.id.tvVacation, "field 'tvVacation'", TextView.class);
    target.llIsReturnSchool = Utils.findRequiredViewAsType(source, R.id.llIsReturnSchool, "field 'llIsReturnSchool'", LinearLayout.class);
    target.tvIsReturnSchool = Utils.findRequiredViewAsType(source, R.id.tvIsReturnSchool, "field 'tvIsReturnSchool'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    // Only this view is bound as a Button; every other view here is either a TextView or a
    // LinearLayout.
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the assignments below can
    // still reach the fragment.
    SearchLeaveDestFragment target = this.target;
    // A second unbind() on the same instance fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the views be released while the fragment object lives on; any
    // fragment code touching these fields afterwards sees null.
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
    target.llStart = null;
    target.tvStart = null;
    target.llEnd = null;
    target.tvEnd = null;
    target.llTerm = null;
    target.tvTermSelect = null;
    target.llVacation = null;
    target.tvVacation = null;
    target.llIsReturnSchool = null;
    target.tvIsReturnSchool = null;
    target.llContent = null;
    target.btnEnsure = null;
  }
}
