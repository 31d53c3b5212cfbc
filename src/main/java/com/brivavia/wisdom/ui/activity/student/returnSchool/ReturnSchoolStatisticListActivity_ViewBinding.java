/*
 * Connects ReturnSchoolStatisticListActivity's header text views, indicator and pager to views in
 * its layout, and sends clicks on the back and right header views to the activity's onClick
 * through debouncing listeners. The one-argument constructor searches the activity window's decor
 * view. The two-argument constructor performs the lookups and fails with an exception if a
 * required view is missing or has the wrong type. unbind nulls every bound field, removes both
 * listeners, and throws if it is called again.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReturnSchoolStatisticListActivity_ViewBinding implements Unbinder {
  private ReturnSchoolStatisticListActivity target;

  /**
   * Holds the back view so that unbind can remove its listener; the field after it does the same
   * for the right header view.
   */
  private View view7f090377;

  private View view7f090379;

  public ReturnSchoolStatisticListActivity_ViewBinding(ReturnSchoolStatisticListActivity target) {
    // Uses the whole window's decor view as the search root, so the layout must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnSchoolStatisticListActivity_ViewBinding(
      final ReturnSchoolStatisticListActivity target, View source) {
    this.target = target;

    View view;
    // Only the back and right header views get click listeners; the title, indicator and pager are
    // bound as fields only.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    view7f090379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ScrollableViewPager.class);
  }

  @Override
  public void unbind() {
    ReturnSchoolStatisticListActivity target = this.target;
    // A second unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f090379.setOnClickListener(null);
    view7f090379 = null;
  }
}
