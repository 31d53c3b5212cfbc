/*
 * Connects YouthBaseFunctionActivity's annotated fields to views in its layout and routes clicks
 * on the back and right header views to the activity's onClick. Both click handlers are
 * DebouncingOnClickListener instances, which drop clicks that arrive in quick succession. unbind
 * clears the fields and listeners, and may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.youth;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class YouthBaseFunctionActivity_ViewBinding implements Unbinder {
  private YouthBaseFunctionActivity target;

  private View view7f0903ab;

  private View view7f0903ad;

  public YouthBaseFunctionActivity_ViewBinding(YouthBaseFunctionActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity content is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  public YouthBaseFunctionActivity_ViewBinding(final YouthBaseFunctionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a missing header view fails
    // at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    // The clickable views are kept so unbind can detach their listeners.
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    view7f0903ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
  }

  @Override
  public void unbind() {
    YouthBaseFunctionActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
  }
}
