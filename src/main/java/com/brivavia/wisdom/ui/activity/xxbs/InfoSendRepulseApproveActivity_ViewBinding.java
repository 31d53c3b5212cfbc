/*
 * Connects InfoSendRepulseApproveActivity's annotated fields to views under a root view, and sends
 * clicks on the back header and the approve button to target.OnClick through debouncing listeners.
 * The one-argument constructor uses the activity window's decor view as that root, so
 * setContentView must have run first. unbind clears every bound field, removes both click
 * listeners and throws IllegalStateException if it is called twice.
 */
package com.brivavia.wisdom.ui.activity.xxbs;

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

public class InfoSendRepulseApproveActivity_ViewBinding implements Unbinder {
  private InfoSendRepulseApproveActivity target;

  /**
   * Back header view, kept so that unbind can remove its listener.
   */
  private View view7f0903ab;

  /**
   * Approve button view, kept for the same reason.
   */
  private View view7f0900fe;

  public InfoSendRepulseApproveActivity_ViewBinding(InfoSendRepulseApproveActivity target) {
    // The decor view contains the whole content hierarchy, so every id below is looked up there.
    this(target, target.getWindow().getDecorView());
  }

  public InfoSendRepulseApproveActivity_ViewBinding(final InfoSendRepulseApproveActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is absent or its view has the wrong type, so the layout must
    // contain all seven ids bound here.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'OnClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.baseRepulseMessageLl = Utils.findRequiredViewAsType(source, R.id.base_repulse_message_ll, "field 'baseRepulseMessageLl'", LinearLayout.class);
    target.baseRepulseMessageCb = Utils.findRequiredViewAsType(source, R.id.base_repulse_message_cb, "field 'baseRepulseMessageCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.base_repulse_approve_btn, "field 'baseRepulseApproveBtn' and method 'OnClick'");
    target.baseRepulseApproveBtn = Utils.castView(view, R.id.base_repulse_approve_btn, "field 'baseRepulseApproveBtn'", Button.class);
    view7f0900fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.baseRepulseContentEt = Utils.findRequiredViewAsType(source, R.id.base_repulse_content_et, "field 'baseRepulseContentEt'", EditText.class);
  }

  @Override
  public void unbind() {
    InfoSendRepulseApproveActivity target = this.target;
    // Stops a second unbind once target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.baseRepulseMessageLl = null;
    target.baseRepulseMessageCb = null;
    target.baseRepulseApproveBtn = null;
    target.baseRepulseContentEt = null;

    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
  }
}
