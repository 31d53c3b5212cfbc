/*
 * Connects StampActivity's header, tab strip and pager fields to views found in its layout. It
 * also routes clicks on the back and right header views to StampActivity.onClick. unbind undoes
 * this once, clearing the fields and detaching both listeners; a second call throws.
 */
package com.brivavia.wisdom.ui.activity.stamp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StampActivity_ViewBinding implements Unbinder {
  private StampActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's own field has been nulled.
   */
  private View headerBackView;

  private View headerRightView;

  @UiThread
  public StampActivity_ViewBinding(StampActivity target) {
    // Searches from the window's decor view, so the content view must be set first, as
    // StampActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StampActivity_ViewBinding(final StampActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the view is missing, and the description names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    // The debouncing listener ignores repeated clicks that come in quick succession, such as a
    // double tap on back.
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
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StampActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
