/*
 * Connects a RepulseApproveActivity to its layout: the constructor finds every required view by
 * id, assigns each to the matching activity field, and sends clicks on the header back view and
 * the refusal button to the activity's OnClick. unbind nulls those fields, detaches both click
 * listeners and rejects a second call.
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

public class RepulseApproveActivity_ViewBinding implements Unbinder {
  private RepulseApproveActivity target;

  /**
   * Held separately from the activity's fields so unbind can still detach the listeners after it
   * nulls those fields.
   */
  private View headerBackView;
  private View baseRepulseApproveView;

  /**
   * Searches from the window's decor view, so setContentView must already have run; onCreate binds
   * right after it.
   */
  public RepulseApproveActivity_ViewBinding(RepulseApproveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class makes the lookups throw, so the layout must contain
   * each view with the expected type.
   */
  public RepulseApproveActivity_ViewBinding(final RepulseApproveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'OnClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // Both click listeners call the same OnClick, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.baseRepulseMessageLl = Utils.findRequiredViewAsType(source, R.id.base_repulse_message_ll, "field 'baseRepulseMessageLl'", LinearLayout.class);
    target.baseRepulseMessageCb = Utils.findRequiredViewAsType(source, R.id.base_repulse_message_cb, "field 'baseRepulseMessageCb'", CheckBox.class);
    // The refusal button both fills a field and forwards clicks, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.base_repulse_approve_btn, "field 'baseRepulseApproveBtn' and method 'OnClick'");
    target.baseRepulseApproveBtn = Utils.castView(view, R.id.base_repulse_approve_btn, "field 'baseRepulseApproveBtn'", Button.class);
    baseRepulseApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.baseRepulseContentEt = Utils.findRequiredViewAsType(source, R.id.base_repulse_content_et, "field 'baseRepulseContentEt'", EditText.class);
  }

  @Override
  public void unbind() {
    RepulseApproveActivity target = this.target;
    // Guards against unbinding twice; the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.baseRepulseMessageLl = null;
    target.baseRepulseMessageCb = null;
    target.baseRepulseApproveBtn = null;
    target.baseRepulseContentEt = null;

    // Removing the listeners breaks their link back to the activity, which they captured when
    // bound.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    baseRepulseApproveView.setOnClickListener(null);
    baseRepulseApproveView = null;
  }
}
