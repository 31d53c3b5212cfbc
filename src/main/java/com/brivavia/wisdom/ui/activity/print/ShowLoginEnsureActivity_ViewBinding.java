/*
 * Connects ShowLoginEnsureActivity's six view fields to its layout and routes taps on the back,
 * login and cancel views to the activity's onClick. The one-argument constructor uses the window's
 * decor view as the lookup root, so it works only after setContentView has run. Each clickable
 * view is also kept in a field of its own so that unbind can detach its listener. unbind also
 * nulls the activity's fields and refuses a second call.
 */
package com.brivavia.wisdom.ui.activity.print;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ShowLoginEnsureActivity_ViewBinding implements Unbinder {
  private ShowLoginEnsureActivity target;

  /**
   * Kept, like the two view fields below, only so unbind can remove the click listener.
   */
  private View headerBackView;

  private View tvLoginView;

  private View tvCancelView;

  @UiThread
  public ShowLoginEnsureActivity_ViewBinding(ShowLoginEnsureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowLoginEnsureActivity_ViewBinding(final ShowLoginEnsureActivity target, View source) {
    this.target = target;

    View view;
    // The failure message names both the field and the method because this one view serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headBack' and method 'onClick'");
    target.headBack = Utils.castView(view, R.id.header_back, "field 'headBack'", TextView.class);
    headerBackView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely and otherwise
    // calls doClick, which forwards the view to the activity's onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this, or the activity fields and listeners stay
   * attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShowLoginEnsureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headBack = null;
    target.headerTitle = null;
    target.ivImage = null;
    target.tvLogin = null;
    target.tvCancel = null;
    target.tvNotice = null;

    // Clearing the listeners drops the references the anonymous listeners hold to the activity, so
    // the views no longer keep it reachable.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
