/*
 * Connects CanteenHomeActivity's annotated fields to views found by id under a source view, and
 * sends clicks on the back and location views to target.onClick. The one-argument constructor uses
 * the activity window's decor view as the source. unbind nulls every field, removes both click
 * listeners, and throws if it is called a second time.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CanteenHomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks these bindings as released.
   */
  private CanteenHomeActivity target;

  private View ivBackView;

  private View llLocationView;

  /**
   * Looks views up from the activity's whole window hierarchy.
   */
  public CanteenHomeActivity_ViewBinding(CanteenHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CanteenHomeActivity_ViewBinding(final CanteenHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can detach the click listener later.
    ivBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding one to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // findRequiredViewAsType both finds the view and checks its type, failing with the quoted
    // field name.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llLocation, "field 'llLocation' and method 'onClick'");
    target.llLocation = Utils.castView(view, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    target.homeSlideshowSib = Utils.findRequiredViewAsType(source, R.id.home_slideshow_sib, "field 'homeSlideshowSib'", SimpleImageBanner.class);
    target.recyclerViewTopFunction = Utils.findRequiredViewAsType(source, R.id.recyclerViewTopFunction, "field 'recyclerViewTopFunction'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CanteenHomeActivity target = this.target;
    // A second unbind fails here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.llSearch = null;
    target.homeSlideshowSib = null;
    target.recyclerViewTopFunction = null;
    target.llContent = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
  }
}
