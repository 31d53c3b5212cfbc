/*
 * Connects BaseRepulseApproveActivity's annotated fields to its layout views and sends taps on the
 * back and submit views to its OnClick. The constructor finds and casts each view by id, keeping
 * the two clickable views in fields here. unbind clears the activity's fields, then removes those
 * two listeners, and may be called only once.
 */
package com.brivavia.wisdom.ui.activity.approve;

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

public class BaseRepulseApproveActivity_ViewBinding implements Unbinder {
  private BaseRepulseApproveActivity target;

  private View viewHeaderBack;

  private View viewBaseRepulseApproveBtn;

  public BaseRepulseApproveActivity_ViewBinding(BaseRepulseApproveActivity target) {
    // Searches the whole window under its decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseRepulseApproveActivity_ViewBinding(final BaseRepulseApproveActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is not found; the quoted text appears only in that error.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'OnClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled;
    // this comes before the activity's own isFastClick check.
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
    viewBaseRepulseApproveBtn = view;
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
    BaseRepulseApproveActivity target = this.target;
    // A second call fails here, since target is set to null right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.baseRepulseMessageLl = null;
    target.baseRepulseMessageCb = null;
    target.baseRepulseApproveBtn = null;
    target.baseRepulseContentEt = null;

    // The saved views let the listeners be removed even though the activity's fields are already
    // null.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewBaseRepulseApproveBtn.setOnClickListener(null);
    viewBaseRepulseApproveBtn = null;
  }
}
