/*
 * Binds the header TextViews, the MagicIndicator and the ViewPager into a
 * VehicleApplyStatisticListActivity. Clicks on header back and header right are sent to its
 * onClick. The one-argument constructor searches the window's decor view, so it works only after
 * setContentView. unbind nulls all five fields and removes both listeners, and throws on a second
 * call.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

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

public class VehicleApplyStatisticListActivity_ViewBinding implements Unbinder {
  private VehicleApplyStatisticListActivity target;

  /**
   * Kept, with headerRightView, so unbind can detach the listeners once the activity fields are
   * nulled.
   */
  private View headerBackView;

  private View headerRightView;

  @UiThread
  public VehicleApplyStatisticListActivity_ViewBinding(VehicleApplyStatisticListActivity target) {
    // The decor view holds the inflated content only after setContentView, so binding earlier
    // fails on the first required lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleApplyStatisticListActivity_ViewBinding(final VehicleApplyStatisticListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description is used only in that error.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightView = view;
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
  @CallSuper
  public void unbind() {
    VehicleApplyStatisticListActivity target = this.target;
    // target is null only after an earlier unbind, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Removing the listeners releases the anonymous listeners that hold the activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
