/*
 * Binds WelcomeMoreActivity's seven TextView fields from a root view and routes clicks on
 * tvNotice, tvBase and tvBack to the activity's onClick through debouncing listeners. The three
 * clickable views are kept in fields so that unbind can remove their listeners after clearing the
 * activity's fields; unbind may run only once.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

/**
 * Holds the activity until unbind, which sets it to null.
 */
public class WelcomeMoreActivity_ViewBinding implements Unbinder {
  private WelcomeMoreActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View view7f090a3e;

  private View view7f090967;

  private View view7f090965;

  @UiThread
  public WelcomeMoreActivity_ViewBinding(WelcomeMoreActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeMoreActivity_ViewBinding(final WelcomeMoreActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or has the wrong
    // type; the quoted text names the field in that message.
    target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tvNotice, "field 'tvNotice' and method 'onClick'");
    target.tvNotice = Utils.castView(view, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    view7f090a3e = view;
    // The debouncing listener forwards to the activity's single onClick, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBase, "field 'tvBase' and method 'onClick'");
    target.tvBase = Utils.castView(view, R.id.tvBase, "field 'tvBase'", TextView.class);
    view7f090967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    view7f090965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvResume = Utils.findRequiredViewAsType(source, R.id.tvResume, "field 'tvResume'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeMoreActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvNotice = null;
    target.tvBase = null;
    target.tvBack = null;
    target.tvResume = null;

    // Listeners are removed after the fields are cleared, using the views kept at bind time.
    view7f090a3e.setOnClickListener(null);
    view7f090a3e = null;
    view7f090967.setOnClickListener(null);
    view7f090967 = null;
    view7f090965.setOnClickListener(null);
    view7f090965 = null;
  }
}
