/*
 * Connects SendRepulseApproveActivity's annotated fields to the views with matching ids under a
 * root view, and forwards clicks on the back header and the submit button to the activity's
 * OnClick. unbind clears those fields and listeners and can run only once.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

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

public class SendRepulseApproveActivity_ViewBinding implements Unbinder {
  private SendRepulseApproveActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131297195;

  private View view2131296510;

  public SendRepulseApproveActivity_ViewBinding(SendRepulseApproveActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SendRepulseApproveActivity_ViewBinding(final SendRepulseApproveActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'OnClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view2131297195 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling
    // target.OnClick.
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
    view2131296510 = view;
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
    SendRepulseApproveActivity target = this.target;
    // target is nulled below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.baseRepulseMessageLl = null;
    target.baseRepulseMessageCb = null;
    target.baseRepulseApproveBtn = null;
    target.baseRepulseContentEt = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
  }
}
