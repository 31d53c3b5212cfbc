/*
 * Attaches the detail activity's fields to views found under a root view and sends taps on the
 * back button, the right header button and the clear icon to its onClick through debounced
 * listeners. The one-argument constructor uses the window's decor view as that root. unbind clears
 * every field and listener and throws if it is called again.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ServiceXxzxDetailNewActivity_ViewBinding implements Unbinder {
  private ServiceXxzxDetailNewActivity target;

  private View headerBackView;

  private View headerRightView;

  private View ivClearView;

  @UiThread
  public ServiceXxzxDetailNewActivity_ViewBinding(ServiceXxzxDetailNewActivity target) {
    // Uses the whole decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceXxzxDetailNewActivity_ViewBinding(final ServiceXxzxDetailNewActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mMagicIndicator2 = Utils.findRequiredViewAsType(source, R.id.base_mi2, "field 'mMagicIndicator2'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
    // ivClear is bound only for its click. The activity has no field for it, so only ivClearView
    // keeps the reference needed to remove the listener.
    view = Utils.findRequiredView(source, R.id.ivClear, "method 'onClick'");
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceXxzxDetailNewActivity target = this.target;
    // this.target is cleared right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.llSearch = null;
    target.mMagicIndicator = null;
    target.mMagicIndicator2 = null;
    target.baseVg = null;

    // Each listener holds the activity, so detaching them stops the views from referencing it.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
