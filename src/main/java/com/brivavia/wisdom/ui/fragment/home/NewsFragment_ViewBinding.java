/*
 * Connects a NewsFragment to its layout. The constructor looks up six views, writes them into the
 * fragment's fields, and attaches a debouncing listener to the title and the right icon, both
 * forwarding to the fragment's onClick. A missing id or a wrong view type throws, naming the
 * field. unbind clears those fields and detaches both listeners, and it may run only once.
 */
package com.brivavia.wisdom.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses it to detect a repeated call.
   */
  private NewsFragment target;

  private View viewHeadTitleTv;

  private View viewHeadRightIc;

  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    // The title gets a click listener even though NewsFragment.onClick ignores this id, so a tap
    // on it has no effect.
    view = Utils.findRequiredView(source, R.id.head_title_tv, "field 'headTitleTv' and method 'onClick'");
    target.headTitleTv = Utils.castView(view, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    viewHeadTitleTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This listener is what starts the search screen through the fragment's onClick.
    view = Utils.findRequiredView(source, R.id.head_right_ic, "field 'headRightIc' and method 'onClick'");
    target.headRightIc = Utils.castView(view, R.id.head_right_ic, "field 'headRightIc'", ImageView.class);
    viewHeadRightIc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The banner, indicator, pager and scan icon are bound as fields only, with no listeners.
    target.newsSlideshowSib = Utils.findRequiredViewAsType(source, R.id.news_slideshow_sib, "field 'newsSlideshowSib'", SimpleImageBanner.class);
    target.newsMi = Utils.findRequiredViewAsType(source, R.id.news_mi, "field 'newsMi'", MagicIndicator.class);
    target.newsVg = Utils.findRequiredViewAsType(source, R.id.news_vg, "field 'newsVg'", ViewPager.class);
    target.headRightScan = Utils.findRequiredViewAsType(source, R.id.head_right_scan_ic, "field 'headRightScan'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitleTv = null;
    target.headRightIc = null;
    target.newsSlideshowSib = null;
    target.newsMi = null;
    target.newsVg = null;
    target.headRightScan = null;

    // The listeners are removed after the fields are nulled, using the views kept in this class
    // rather than the fragment's fields.
    viewHeadTitleTv.setOnClickListener(null);
    viewHeadTitleTv = null;
    viewHeadRightIc.setOnClickListener(null);
    viewHeadRightIc = null;
  }
}
