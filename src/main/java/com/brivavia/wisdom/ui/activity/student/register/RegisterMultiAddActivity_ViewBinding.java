/*
 * Binds RegisterMultiAddActivity's header views, remark field and submit button by id, and routes
 * clicks to the activity's onClick. Three views forward taps through debounced listeners: back,
 * submit and rlStartTime. unbind clears the fields, detaches those three listeners, and fails if
 * it is called a second time.
 */
package com.brivavia.wisdom.ui.activity.student.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class RegisterMultiAddActivity_ViewBinding implements Unbinder {
  private RegisterMultiAddActivity target;

  private View view7f090377;

  private View view7f0900eb;

  private View view7f0907cd;

  public RegisterMultiAddActivity_ViewBinding(RegisterMultiAddActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterMultiAddActivity_ViewBinding(final RegisterMultiAddActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no header_back.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    view7f0900eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlStartTime is bound only for clicks and has no field, but it is still required: a layout
    // without it makes this lookup throw.
    view = Utils.findRequiredView(source, R.id.rlStartTime, "method 'onClick'");
    view7f0907cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterMultiAddActivity target = this.target;
    // Guards against a double unbind; the target is cleared before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.etRemark = null;
    target.btnApprove = null;

    // The view7f090377, view7f0900eb and view7f0907cd fields exist only so these listeners can be
    // removed here.
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f0907cd.setOnClickListener(null);
    view7f0907cd = null;
  }
}
