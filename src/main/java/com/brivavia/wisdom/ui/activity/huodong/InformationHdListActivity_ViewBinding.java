/*
 * ButterKnife binding for InformationHdListActivity: it assigns the header views, indicator and
 * pager to the activity's fields and routes clicks on the back and right header views to
 * onViewClicked. The clicked views are kept so unbind can remove their listeners as well as null
 * the fields.
 */
package com.brivavia.wisdom.ui.activity.huodong;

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

public class InformationHdListActivity_ViewBinding implements Unbinder {
  private InformationHdListActivity target;

  private View headerBackClickView;

  private View headerRightClickView;

  /**
   * Uses the window's decor view as the root in which the ids are searched.
   */
  @UiThread
  public InformationHdListActivity_ViewBinding(InformationHdListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The same view object is stored as a field, cast-checked, and given a click listener. Lookups
   * throw when an id is missing or has the wrong type.
   */
  @UiThread
  public InformationHdListActivity_ViewBinding(final InformationHdListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    // Kept only so unbind can detach the listener later.
    headerBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onViewClicked'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
  }

  /**
   * Throws if already unbound. Otherwise it clears the fields and drops both click listeners so
   * they no longer point at the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    InformationHdListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    headerBackClickView.setOnClickListener(null);
    headerBackClickView = null;
    headerRightClickView.setOnClickListener(null);
    headerRightClickView = null;
  }
}
