/*
 * Binds the activity's header, search and pager fields to views under its decor view, or under a
 * given root. It throws when a required id is absent or has the wrong type. The back text, the
 * right header text and the clear icon each get a debouncing listener. All three forward to the
 * activity's single onClick, which switches on the view id. unbind nulls the fields and detaches
 * those listeners, and it may only run once.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ServiceXxwjSelectListActivity_ViewBinding implements Unbinder {
  private ServiceXxwjSelectListActivity target;

  /**
   * The clickable views are kept apart from the fields so unbind can detach their listeners later.
   */
  private View headerBackView;

  private View headerRightView;

  private View ivClearView;

  @UiThread
  public ServiceXxwjSelectListActivity_ViewBinding(ServiceXxwjSelectListActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceXxwjSelectListActivity_ViewBinding(final ServiceXxwjSelectListActivity target,
      View source) {
    this.target = target;

    View view;
    // All three clickable views follow one pattern: find as a View, cast into the field, keep a
    // reference, then attach the listener.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    // The debouncing listener drops a tap that follows another too quickly, so a double tap on
    // back finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceXxwjSelectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw the exception above instead of clearing the
    // fields again.
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.llSearch = null;
    target.etSearch = null;
    target.ivClear = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Detaches each listener so the views no longer hold a path back to the activity's onClick.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
