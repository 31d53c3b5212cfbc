/*
 * Assigns DetailImageActivity's ViewPager from its layout by id and clears it again on unbind.
 */
package com.brivavia.wisdom.ui.activity.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class DetailImageActivity_ViewBinding implements Unbinder {
  private DetailImageActivity target;

  @UiThread
  public DetailImageActivity_ViewBinding(DetailImageActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set, or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailImageActivity_ViewBinding(DetailImageActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field lets the activity drop its pager reference; a second unbind throws above
    // instead.
    target.viewPager = null;
  }
}
