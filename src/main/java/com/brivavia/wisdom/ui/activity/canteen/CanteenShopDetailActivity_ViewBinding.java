/*
 * ButterKnife-style binder that looks up each view of the canteen shop detail screen by resource
 * id, stores it into the activity's fields, and routes taps on the back image to the activity's
 * onClick. The constructor does all lookups at once and fails fast if any id is absent or has the
 * wrong type. unbind reverses the work exactly once: it nulls every field it set and detaches the
 * one click listener it installed.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.textview.MarqueeTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CanteenShopDetailActivity_ViewBinding implements Unbinder {
  private CanteenShopDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached to the back view.
   */
  private View ivBackClickView;

  public CanteenShopDetailActivity_ViewBinding(CanteenShopDetailActivity target) {
    // Searches the whole window, so it only finds the views once the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public CanteenShopDetailActivity_ViewBinding(final CanteenShopDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if R.id.ivBack is absent from the layout; the description string becomes part of that
    // error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing wrapper filters rapid repeat taps before they reach the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivTopImage = Utils.findRequiredViewAsType(source, R.id.ivTopImage, "field 'ivTopImage'", ImageView.class);
    target.recyclerViewLabel = Utils.findRequiredViewAsType(source, R.id.recyclerViewLabel, "field 'recyclerViewLabel'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.tvRecommendNum = Utils.findRequiredViewAsType(source, R.id.tvRecommendNum, "field 'tvRecommendNum'", TextView.class);
    target.tvStarNum = Utils.findRequiredViewAsType(source, R.id.tvStarNum, "field 'tvStarNum'", TextView.class);
    target.mTvScroll = Utils.findRequiredViewAsType(source, R.id.mTvScroll, "field 'mTvScroll'", MarqueeTextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CanteenShopDetailActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivTopImage = null;
    target.recyclerViewLabel = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvRecommendNum = null;
    target.tvStarNum = null;
    target.mTvScroll = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Dropping the listener stops the view from keeping the activity reachable after unbind.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
