/*
 * Connects StatusRepulseApproveActivity's fields to views found by id. Taps on the back header and
 * the approve button go to the activity's OnClick through DebouncingOnClickListener. The
 * one-argument constructor searches the window's decor view, so the content view must be set
 * first. unbind clears the fields and detaches both listeners.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus;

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

public class StatusRepulseApproveActivity_ViewBinding implements Unbinder {
  private StatusRepulseApproveActivity target;

  /**
   * These two fields keep the clickable views so unbind can remove their listeners after the
   * target's own fields have been cleared.
   */
  private View viewHeaderBack;

  private View viewApproveBtn;

  public StatusRepulseApproveActivity_ViewBinding(StatusRepulseApproveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StatusRepulseApproveActivity_ViewBinding(StatusRepulseApproveActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'OnClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.baseRepulseMessageLl = Utils.findRequiredViewAsType(source, R.id.base_repulse_message_ll, "field 'baseRepulseMessageLl'", LinearLayout.class);
    // The layout and checkbox are bound with no listener; only the header back view and the
    // approve button forward clicks.
    target.baseRepulseMessageCb = Utils.findRequiredViewAsType(source, R.id.base_repulse_message_cb, "field 'baseRepulseMessageCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.base_repulse_approve_btn, "field 'baseRepulseApproveBtn' and method 'OnClick'");
    target.baseRepulseApproveBtn = Utils.castView(view, R.id.base_repulse_approve_btn, "field 'baseRepulseApproveBtn'", Button.class);
    viewApproveBtn = view;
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
    StatusRepulseApproveActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.baseRepulseMessageLl = null;
    target.baseRepulseMessageCb = null;
    target.baseRepulseApproveBtn = null;
    target.baseRepulseContentEt = null;

    // Removing the listeners drops their references to the activity, which the anonymous listeners
    // hold through target.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewApproveBtn.setOnClickListener(null);
    viewApproveBtn = null;
  }
}
