/*
 * Connects DemeritDetailFragment's annotated fields to the views of an inflated layout and sends
 * clicks on btnAction2 to its onClickView method. The constructor finds each view by id and type
 * and fails at bind time if one is missing or of another type. unbind nulls every field and
 * detaches the click listener, and may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class DemeritDetailFragment_ViewBinding implements Unbinder {
  private DemeritDetailFragment target;

  /**
   * Kept so unbind can still reach the button and remove its listener after target.btnAction2 has
   * been set to null.
   */
  private View viewBtnAction2;

  public DemeritDetailFragment_ViewBinding(final DemeritDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
    target.tvStudentDorm = Utils.findRequiredViewAsType(source, R.id.tvStudentDorm, "field 'tvStudentDorm'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvDemeritType = Utils.findRequiredViewAsType(source, R.id.tvDemeritType, "field 'tvDemeritType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvRuleTitle = Utils.findRequiredViewAsType(source, R.id.tvRuleTitle, "field 'tvRuleTitle'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.llFileContent = Utils.findRequiredViewAsType(source, R.id.llFileContent, "field 'llFileContent'", LinearLayout.class);
    target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    // Found as a plain View first because the same instance also gets the click listener; the
    // message names both the field and the method if the view is missing.
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    viewBtnAction2 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, before onClickView
    // ever sees it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DemeritDetailFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvStudentNo = null;
    target.tvStudentDorm = null;
    target.tvDepartment = null;
    target.tvGrade = null;
    target.tvMajor = null;
    target.tvClassName = null;
    target.tvDemeritType = null;
    target.tvStatus = null;
    target.tvReason = null;
    target.tvRuleTitle = null;
    target.tvRule = null;
    target.tvRemark = null;
    target.llFileContent = null;
    target.recyclerViewFileList = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Clearing the listener drops its captured reference to the fragment, which the anonymous
    // class holds through the final target parameter.
    viewBtnAction2.setOnClickListener(null);
    viewBtnAction2 = null;
  }
}
