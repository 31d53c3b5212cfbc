/*
 * Connects CaptureActivity to its layout: the header's back, title and right-hand views are stored
 * in the activity's fields, and a tap on the back view calls onViewClicked. unbind clears the
 * fields and the listener, and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.other;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  private View headerBackClick;

  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click target, so it is found once and then cast; if it
    // is missing, the message names both uses.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackClick = view;
    // The debouncing listener ignores taps made while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;

    // The listener is removed so the view no longer calls into the activity.
    headerBackClick.setOnClickListener(null);
    headerBackClick = null;
  }
}
