/*
 * Binds views of WorkRepulseApproveActivity's layout into its fields and sends clicks on the back
 * header and the approve button to its OnClick, both through DebouncingOnClickListener. The
 * constructor does every lookup at once. unbind later nulls the fields and detaches the two
 * listeners, and it may run only once.
 */
package com.brivavia.wisdom.ui.activity.workApprove;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class WorkRepulseApproveActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind clears it; a null target marks the bindings as already released.
   */
  private WorkRepulseApproveActivity target;

  /**
   * The two clickable views are kept here because unbind must still reach them after the
   * activity's own fields are nulled.
   */
  private View headerBackView;

  private View baseRepulseApproveBtnView;

  public WorkRepulseApproveActivity_ViewBinding(WorkRepulseApproveActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public WorkRepulseApproveActivity_ViewBinding(final WorkRepulseApproveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent, so a
    // layout that drops header_back fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'OnClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.baseRepulseMessageLl = Utils.findRequiredViewAsType(source, R.id.base_repulse_message_ll, "field 'baseRepulseMessageLl'", LinearLayout.class);
    target.baseRepulseMessageCb = Utils.findRequiredViewAsType(source, R.id.base_repulse_message_cb, "field 'baseRepulseMessageCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.base_repulse_approve_btn, "field 'baseRepulseApproveBtn' and method 'OnClick'");
    target.baseRepulseApproveBtn = Utils.castView(view, R.id.base_repulse_approve_btn, "field 'baseRepulseApproveBtn'", Button.class);
    baseRepulseApproveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.baseRepulseContentEt = Utils.findRequiredViewAsType(source, R.id.base_repulse_content_et, "field 'baseRepulseContentEt'", EditText.class);
  }

  @Override
  public void unbind() {
    WorkRepulseApproveActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.baseRepulseMessageLl = null;
    target.baseRepulseMessageCb = null;
    target.baseRepulseApproveBtn = null;
    target.baseRepulseContentEt = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so the
    // activity is not kept reachable through its views.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    baseRepulseApproveBtnView.setOnClickListener(null);
    baseRepulseApproveBtnView = null;
  }
}
