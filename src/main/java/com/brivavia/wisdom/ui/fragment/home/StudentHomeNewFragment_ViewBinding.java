/*
 * Connects a StudentHomeNewFragment to its layout. The constructor binds seventeen views into the
 * fragment's fields and attaches a debouncing click listener to eight views, each forwarding to
 * the fragment's single onClick. Three views get both a field and a listener, and five get only a
 * listener. A missing id or a wrong view type throws, naming the field or method. unbind nulls
 * every field and detaches every listener, and a second call throws.
 */
package com.brivavia.wisdom.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

public class StudentHomeNewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind, and it serves as the guard against unbinding twice.
   */
  private StudentHomeNewFragment target;

  /**
   * These View fields keep the clickable views only so unbind can detach their listeners after the
   * fragment's fields are gone.
   */
  private View viewIvPolicePhone;

  private View viewHomeNewRl;

  private View viewHeadRightScanIc;

  private View viewHomePendingRl;

  private View viewHomeNewsRl;

  private View viewHeadRightIc;

  private View viewTvNewsBottomMore;

  private View viewRlNotice;

  /**
   * source is the fragment's inflated root view. A required id that is absent from it makes
   * construction fail before any listener is set.
   */
  public StudentHomeNewFragment_ViewBinding(final StudentHomeNewFragment target, View source) {
    this.target = target;

    View view;
    // Display-only views are bound first, as plain fields with no listeners.
    target.homeSlideshowSib = Utils.findRequiredViewAsType(source, R.id.home_slideshow_sib, "field 'homeSlideshowSib'", SimpleImageBanner.class);
    target.homeNameIv = Utils.findRequiredViewAsType(source, R.id.home_name_iv, "field 'homeNameIv'", ImageView.class);
    target.homeNameTv = Utils.findRequiredViewAsType(source, R.id.home_name_tv, "field 'homeNameTv'", TextView.class);
    target.homeKingRv = Utils.findRequiredViewAsType(source, R.id.home_king_rv, "field 'homeKingRv'", MaxRecyclerView.class);
    target.homeNewIv = Utils.findRequiredViewAsType(source, R.id.home_new_iv, "field 'homeNewIv'", ImageView.class);
    target.homeNewTitleTv = Utils.findRequiredViewAsType(source, R.id.home_new_title_tv, "field 'homeNewTitleTv'", TextView.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'tvHeadTitle'", TextView.class);
    // Bound as a plain View with no type cast, so any view class in the layout is accepted.
    target.homeVw1 = Utils.findRequiredView(source, R.id.home_vw1, "field 'homeVw1'");
    target.tvNoNotice = Utils.findRequiredViewAsType(source, R.id.tvNoNotice, "field 'tvNoNotice'", TextView.class);
    target.noticeRecyclerView = Utils.findRequiredViewAsType(source, R.id.noticeRecyclerView, "field 'noticeRecyclerView'", MaxRecyclerView.class);
    target.homePendingRv = Utils.findRequiredViewAsType(source, R.id.home_pending_rv, "field 'homePendingRv'", MaxRecyclerView.class);
    // The phone icon needs both a field and a click listener, so it is looked up untyped, cast,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivPolicePhone, "field 'ivPolicePhone' and method 'onClick'");
    target.ivPolicePhone = Utils.castView(view, R.id.ivPolicePhone, "field 'ivPolicePhone'", ImageView.class);
    viewIvPolicePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners share this call, so the fragment has to branch on the id of v.
        target.onClick(v);
      }
    });
    target.homeVw3 = Utils.findRequiredView(source, R.id.home_vw3, "field 'homeVw3'");
    target.homeNewsRv = Utils.findRequiredViewAsType(source, R.id.home_news_rv, "field 'homeNewsRv'", MaxRecyclerView.class);
    target.baseSrl = Utils.findRequiredViewAsType(source, R.id.base_srl, "field 'baseSrl'", SwipeRefreshLayout.class);
    // The field name differs from the id. The description string uses the field name, which is
    // what an error for a missing home_new_rl would show.
    view = Utils.findRequiredView(source, R.id.home_new_rl, "field 'rlHomeNew' and method 'onClick'");
    target.rlHomeNew = Utils.castView(view, R.id.home_new_rl, "field 'rlHomeNew'", RelativeLayout.class);
    viewHomeNewRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The scan icon is both stored and made clickable.
    view = Utils.findRequiredView(source, R.id.head_right_scan_ic, "field 'headRightScan' and method 'onClick'");
    target.headRightScan = Utils.castView(view, R.id.head_right_scan_ic, "field 'headRightScan'", ImageView.class);
    viewHeadRightScanIc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The rows from here on are clickable containers that the fragment never references, so only a
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.home_pending_rl, "method 'onClick'");
    viewHomePendingRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_news_rl, "method 'onClick'");
    viewHomeNewsRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_ic, "method 'onClick'");
    viewHeadRightIc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNewsBottomMore, "method 'onClick'");
    viewTvNewsBottomMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The notice row is the last listener. unbind detaches all eight in the same order they were
    // added.
    view = Utils.findRequiredView(source, R.id.rlNotice, "method 'onClick'");
    viewRlNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local so the fields can still be cleared after this.target is nulled.
    StudentHomeNewFragment target = this.target;
    // Throws on a repeated call instead of dereferencing cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's seventeen fields drops its references to the destroyed view
    // hierarchy.
    target.homeSlideshowSib = null;
    target.homeNameIv = null;
    target.homeNameTv = null;
    target.homeKingRv = null;
    target.homeNewIv = null;
    target.homeNewTitleTv = null;
    target.tvHeadTitle = null;
    target.homeVw1 = null;
    target.tvNoNotice = null;
    target.noticeRecyclerView = null;
    target.homePendingRv = null;
    target.ivPolicePhone = null;
    target.homeVw3 = null;
    target.homeNewsRv = null;
    target.baseSrl = null;
    target.rlHomeNew = null;
    target.headRightScan = null;

    // Detaching each listener drops the anonymous listener that captures the fragment. The view
    // reference kept here is then cleared.
    viewIvPolicePhone.setOnClickListener(null);
    viewIvPolicePhone = null;
    viewHomeNewRl.setOnClickListener(null);
    viewHomeNewRl = null;
    viewHeadRightScanIc.setOnClickListener(null);
    viewHeadRightScanIc = null;
    viewHomePendingRl.setOnClickListener(null);
    viewHomePendingRl = null;
    viewHomeNewsRl.setOnClickListener(null);
    viewHomeNewsRl = null;
    viewHeadRightIc.setOnClickListener(null);
    viewHeadRightIc = null;
    viewTvNewsBottomMore.setOnClickListener(null);
    viewTvNewsBottomMore = null;
    viewRlNotice.setOnClickListener(null);
    viewRlNotice = null;
  }
}
