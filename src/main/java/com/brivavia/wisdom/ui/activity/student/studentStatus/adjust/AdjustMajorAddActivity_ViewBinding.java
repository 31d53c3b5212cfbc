/*
 * Connects AdjustMajorAddActivity's header, submit button, text views and remark field to views
 * found by id. Three views send taps to the activity's onClick through DebouncingOnClickListener:
 * the back header, the submit button and the major row. unbind nulls every field and detaches
 * those three listeners, and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.adjust;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AdjustMajorAddActivity_ViewBinding implements Unbinder {
  private AdjustMajorAddActivity target;

  private View viewHeaderBack;

  private View viewApproveBtn;

  /**
   * The major row has no field in the activity; this reference exists only so unbind can remove
   * its listener.
   */
  private View viewMajor;

  public AdjustMajorAddActivity_ViewBinding(AdjustMajorAddActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AdjustMajorAddActivity_ViewBinding(AdjustMajorAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    viewApproveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvBefore = Utils.findRequiredViewAsType(source, R.id.tvBefore, "field 'tvBefore'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    // etRemark is looked up as a TextView, matching its field type, even though only its text is
    // read.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", TextView.class);
    // The row is required because it carries a click handler, but it is not assigned to any
    // activity field.
    view = Utils.findRequiredView(source, R.id.rlMajor, "method 'onClick'");
    viewMajor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AdjustMajorAddActivity target = this.target;
    // this.target is cleared right after the check, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.btnApprove = null;
    target.tvName = null;
    target.tvBefore = null;
    target.tvMajor = null;
    target.etRemark = null;

    // Each listener is detached before its reference is dropped, so the views stop holding the
    // activity through target.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewApproveBtn.setOnClickListener(null);
    viewApproveBtn = null;
    viewMajor.setOnClickListener(null);
    viewMajor = null;
  }
}
