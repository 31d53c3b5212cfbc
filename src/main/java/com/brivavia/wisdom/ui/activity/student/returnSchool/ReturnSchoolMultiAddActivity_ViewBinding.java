/*
 * Wires the multi-add activity's views to its fields with ButterKnife and routes taps on the back
 * header, the submit button and the start-time row to its single onClick. Views that get a
 * listener are kept in fields so unbind can remove the listeners after clearing the activity's
 * references.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ReturnSchoolMultiAddActivity_ViewBinding implements Unbinder {
  private ReturnSchoolMultiAddActivity target;

  private View headerBackView;

  private View btnApproveView;

  private View rlStartTimeView;

  /**
   * Uses the window's decor view as the root, so the activity's content must be set before this
   * binding is made.
   */
  public ReturnSchoolMultiAddActivity_ViewBinding(ReturnSchoolMultiAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnSchoolMultiAddActivity_ViewBinding(final ReturnSchoolMultiAddActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so every bound id here must be in the
    // layout; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    btnApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The start-time row has no field on the activity; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rlStartTime, "method 'onClick'");
    rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnSchoolMultiAddActivity target = this.target;
    // Calling unbind twice throws instead of clearing again; the listeners are detached so the
    // views no longer call into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvStartTime = null;
    target.etRemark = null;
    target.btnApprove = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
    btnApproveView.setOnClickListener(null);
    btnApproveView = null;
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
  }
}
