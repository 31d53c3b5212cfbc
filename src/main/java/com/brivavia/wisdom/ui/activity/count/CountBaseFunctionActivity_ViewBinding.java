/*
 * Binds the count activity's shared header and paged content views, using the window's decor view
 * as the root when only the activity is given. Taps on the back and right header items go to the
 * activity's onClick through debouncing listeners. unbind clears the bound fields and detaches
 * those two listeners, and it fails if called a second time.
 */
package com.brivavia.wisdom.ui.activity.count;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CountBaseFunctionActivity_ViewBinding implements Unbinder {
  private CountBaseFunctionActivity target;

  private View headerBackClickView;

  private View headerRightClickView;

  public CountBaseFunctionActivity_ViewBinding(CountBaseFunctionActivity target) {
    // The decor view holds the whole window content, so every id looked up below must exist
    // somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public CountBaseFunctionActivity_ViewBinding(final CountBaseFunctionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The indicator and pager get no listener, so unbind only clears their fields.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ScrollableViewPager.class);
  }

  @Override
  public void unbind() {
    CountBaseFunctionActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Detaching the listeners stops later taps from calling into the unbound activity.
    headerBackClickView.setOnClickListener(null);
    headerBackClickView = null;
    headerRightClickView.setOnClickListener(null);
    headerRightClickView = null;
  }
}
