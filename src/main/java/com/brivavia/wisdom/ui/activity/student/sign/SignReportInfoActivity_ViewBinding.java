/*
 * Connects SignReportInfoActivity's annotated fields and its onClick handler to views found under
 * a root view. Each required view is looked up by id and cast to its field type. Seven clickable
 * views each get a DebouncingOnClickListener that forwards the click to target.onClick. unbind
 * reverses this by nulling the fields and detaching the listeners, and the cleared target marks
 * the bindings as already released.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SignReportInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means unbinding already happened.
   */
  private SignReportInfoActivity target;

  /**
   * Each of these fields keeps a clickable view so that unbind can detach its listener; they are
   * never read anywhere else.
   */
  private View view2131297143;

  private View view2131297145;

  private View view2131296491;

  private View view2131297657;

  private View view2131298267;

  private View view2131297610;

  private View view2131297556;

  /**
   * Uses the window's decor view as the root for the view lookups.
   */
  public SignReportInfoActivity_ViewBinding(SignReportInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignReportInfoActivity_ViewBinding(final SignReportInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is missing under the root; the
    // description string names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view2131297143 = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding the view to the
    // activity's switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views used only as fields are looked up and cast in one call and get no listener.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSubmitCount = Utils.findRequiredViewAsType(source, R.id.tvSubmitCount, "field 'tvSubmitCount'", TextView.class);
    target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tvTimeCount, "field 'tvTimeCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDateTimeRange = Utils.findRequiredViewAsType(source, R.id.tvDateTimeRange, "field 'tvDateTimeRange'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tvLeaveType, "field 'tvLeaveType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'base_approve_btn' and method 'onClick'");
    target.base_approve_btn = Utils.castView(view, R.id.base_approve_btn, "field 'base_approve_btn'", Button.class);
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only for clicks have no activity field; this reference is the only one kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.llTimeSelect, "method 'onClick'");
    view2131297657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMajorSelect, "method 'onClick'");
    view2131297610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClassSelect, "method 'onClick'");
    view2131297556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTypeSelect, "method 'onClick'");
    view2131298267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignReportInfoActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvSubmitCount = null;
    target.tvTimeCount = null;
    target.tvTime = null;
    target.tvDateTimeRange = null;
    target.tvMajor = null;
    target.tvClass = null;
    target.tvLeaveType = null;
    target.base_approve_btn = null;

    // Listeners are removed before the references are cleared, so the views no longer call into
    // the activity.
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131297657.setOnClickListener(null);
    view2131297657 = null;
    view2131297610.setOnClickListener(null);
    view2131297610 = null;
    view2131297556.setOnClickListener(null);
    view2131297556 = null;
    view2131298267.setOnClickListener(null);
    view2131298267 = null;
  }
}
