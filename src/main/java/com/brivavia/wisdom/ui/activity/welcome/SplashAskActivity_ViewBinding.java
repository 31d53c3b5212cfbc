/*
 * Wires the views of a SplashAskActivity layout into that activity's fields for ButterKnife, and
 * later releases them. The constructor looks up each required view under the given root, casts it
 * to the field's type and assigns it. It also gives the approve button a debouncing click listener
 * that forwards to the activity's onClick. unbind may run only once: it nulls every bound field,
 * detaches that listener and clears the stored target.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SplashAskActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a null value there means the bindings are already
   * cleared.
   */
  private SplashAskActivity target;

  /**
   * Keeps the approve button so unbind can still remove its listener after the activity's own
   * field has been cleared.
   */
  private View view7f0900eb;

  public SplashAskActivity_ViewBinding(SplashAskActivity target) {
    // Binding against the window's decor view lets the lookups reach every view that
    // setContentView placed in the window.
    this(target, target.getWindow().getDecorView());
  }

  public SplashAskActivity_ViewBinding(final SplashAskActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from the layout, naming the field in the
    // message, so a removed or renamed view fails at bind time instead of leaving a null field.
    target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.viewTemp = Utils.findRequiredView(source, R.id.view_temp, "field 'viewTemp'");
    target.mPageLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mPageLoadingProgressBar'", ProgressBar.class);
    target.mViewParent = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'mViewParent'", FrameLayout.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.btnBack1, "field 'mBack'", ImageButton.class);
    target.mForward = Utils.findRequiredViewAsType(source, R.id.btnForward1, "field 'mForward'", ImageButton.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'mMore'", ImageButton.class);
    target.mHome = Utils.findRequiredViewAsType(source, R.id.btnHome1, "field 'mHome'", ImageButton.class);
    target.mExit = Utils.findRequiredViewAsType(source, R.id.btnExit1, "field 'mExit'", ImageButton.class);
    target.toolbar1 = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'toolbar1'", LinearLayout.class);
    // The view is fetched once as a plain View so that the same instance is cast into the field,
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    view7f0900eb = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a burst of taps on
    // the button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SplashAskActivity target = this.target;
    // A second call fails at once instead of working on listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.viewTemp = null;
    target.mPageLoadingProgressBar = null;
    target.mViewParent = null;
    target.mBack = null;
    target.mForward = null;
    target.mMore = null;
    target.mHome = null;
    target.mExit = null;
    target.toolbar1 = null;
    target.btnApprove = null;

    // The listener refers to the activity, so removing it stops the view from calling back into a
    // target that is no longer bound.
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
  }
}
