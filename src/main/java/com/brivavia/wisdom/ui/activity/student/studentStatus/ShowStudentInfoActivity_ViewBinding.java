/*
 * Connects a ShowStudentInfoActivity to its layout: the constructor finds each required view by id
 * and stores it in the matching activity field, and it routes clicks on the header back view to
 * the activity's onClick. Every other view is bound only so the activity can fill or hide it.
 * unbind nulls every field it set, detaches the one click listener, and throws if it is called a
 * second time.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ShowStudentInfoActivity_ViewBinding implements Unbinder {
  private ShowStudentInfoActivity target;

  /**
   * The only view with a listener, so it is the only one kept here for unbind.
   */
  private View headerBackView;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before
   * binding.
   */
  public ShowStudentInfoActivity_ViewBinding(ShowStudentInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from activity_student_info or has another type, so the
   * layout must provide all of them.
   */
  public ShowStudentInfoActivity_ViewBinding(final ShowStudentInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // Clicks go to the activity's onClick, which finishes the screen for the back id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    // The shared approve button must be in the layout even though the activity hides it right
    // after binding.
    target.btnApprove = Utils.findRequiredViewAsType(source, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    target.tvExamNo = Utils.findRequiredViewAsType(source, R.id.tvExamNo, "field 'tvExamNo'", TextView.class);
    target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
    target.tvIdCardNo = Utils.findRequiredViewAsType(source, R.id.tvIdCardNo, "field 'tvIdCardNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tvNation, "field 'tvNation'", TextView.class);
    target.tvPoliticalOutlook = Utils.findRequiredViewAsType(source, R.id.tvPoliticalOutlook, "field 'tvPoliticalOutlook'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvEnrollmentType = Utils.findRequiredViewAsType(source, R.id.tvEnrollmentType, "field 'tvEnrollmentType'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowStudentInfoActivity target = this.target;
    // Once target is cleared, a second unbind call fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.btnApprove = null;
    target.tvExamNo = null;
    target.tvStudentNo = null;
    target.tvIdCardNo = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvNation = null;
    target.tvPoliticalOutlook = null;
    target.tvDepartment = null;
    target.tvMajor = null;
    target.tvClassName = null;
    target.tvEnrollmentType = null;

    // Detaching the listener drops its captured reference to the activity, so the view no longer
    // holds it.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
