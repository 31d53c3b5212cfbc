/*
 * Connects NoticeDetailFragment to its inflated layout. The constructor looks up each view by id,
 * assigns it to the matching field, and attaches a click listener to btnAction2 that forwards to
 * onClickView. unbind clears every field and removes that listener. A second call to unbind
 * throws.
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

public class NoticeDetailFragment_ViewBinding implements Unbinder {
  /**
   * target is set to null in unbind, and that null is how a repeated unbind is detected.
   */
  private NoticeDetailFragment target;

  /**
   * The clicked view is kept so unbind can detach its listener.
   */
  private View btnAction2ClickView;

  /**
   * Each description string names the field in the error raised when a view is missing or has the
   * wrong type.
   */
  public NoticeDetailFragment_ViewBinding(final NoticeDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
    target.tvStudentDorm = Utils.findRequiredViewAsType(source, R.id.tvStudentDorm, "field 'tvStudentDorm'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvRuleTitle = Utils.findRequiredViewAsType(source, R.id.tvRuleTitle, "field 'tvRuleTitle'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.llFileContent = Utils.findRequiredViewAsType(source, R.id.llFileContent, "field 'llFileContent'", LinearLayout.class);
    target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    // btnAction2 is looked up once and serves both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2ClickView = view;
    // The debouncing listener filters rapid repeated clicks before calling onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeDetailFragment target = this.target;
    // unbind may be called only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views.
    target.tvName = null;
    target.tvStudentNo = null;
    target.tvStudentDorm = null;
    target.tvDepartment = null;
    target.tvGrade = null;
    target.tvMajor = null;
    target.tvClassName = null;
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

    // Removing the listener stops the button from holding a reference back to the fragment.
    btnAction2ClickView.setOnClickListener(null);
    btnAction2ClickView = null;
  }
}
