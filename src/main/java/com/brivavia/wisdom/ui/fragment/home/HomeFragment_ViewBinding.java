/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each required view by
 * resource ID and stores it in the matching fragment field. It also routes clicks on eight views
 * to the fragment's single onClick handler. Click targets keep a reference in this object's own
 * fields so that unbind can detach their listeners later. Construct this once after inflation,
 * then call unbind exactly once when the view is torn down; a second call throws.
 */
package com.brivavia.wisdom.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

/**
 * Holds the bound fragment and one View per click target. The fragment's own fields are not
 * enough, because four of the click targets have no fragment field at all.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the already-unbound marker.
   */
  private HomeFragment target;

  private View homeNewRlView;

  private View headRightScanView;

  private View llClassModeView;
  private View ivTeacherDayView;

  private View homePendingRlView;

  private View homeMeetingRlView;

  private View homeNewsRlView;

  private View headRightIcView;

  /**
   * Each lookup throws if source has no view with that ID (or, for the typed lookups, a view of
   * another type). The quoted field or method text goes into the error message, so a layout
   * missing any of these views fails here instead of leaving a null field.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for every clickable view, so the same instance is cast into the fragment field,
    // remembered for unbind and given a listener.
    View view;
    target.homeSlideshowSib = Utils.findRequiredViewAsType(source, R.id.home_slideshow_sib, "field 'homeSlideshowSib'", SimpleImageBanner.class);
    target.homeNameIv = Utils.findRequiredViewAsType(source, R.id.home_name_iv, "field 'homeNameIv'", ImageView.class);
    target.homeNameTv = Utils.findRequiredViewAsType(source, R.id.home_name_tv, "field 'homeNameTv'", TextView.class);
    target.homeExitTv = Utils.findRequiredViewAsType(source, R.id.home_exit_tv, "field 'homeExitTv'", TextView.class);
    target.homeKingRv = Utils.findRequiredViewAsType(source, R.id.home_king_rv, "field 'homeKingRv'", MaxRecyclerView.class);
    target.homeNewIv = Utils.findRequiredViewAsType(source, R.id.home_new_iv, "field 'homeNewIv'", ImageView.class);
    target.homeNewTitleTv = Utils.findRequiredViewAsType(source, R.id.home_new_title_tv, "field 'homeNewTitleTv'", TextView.class);
    // The three divider-like views are bound as plain View, with no cast.
    target.homeVw1 = Utils.findRequiredView(source, R.id.home_vw1, "field 'homeVw1'");
    target.homePendingRv = Utils.findRequiredViewAsType(source, R.id.home_pending_rv, "field 'homePendingRv'", MaxRecyclerView.class);
    target.homeVw2 = Utils.findRequiredView(source, R.id.home_vw2, "field 'homeVw2'");
    target.homeMeetingLl = Utils.findRequiredViewAsType(source, R.id.home_meeting_ll, "field 'homeMeetingLl'", LinearLayout.class);
    target.homeMeetingRv = Utils.findRequiredViewAsType(source, R.id.home_meeting_rv, "field 'homeMeetingRv'", MaxRecyclerView.class);
    target.homeVw3 = Utils.findRequiredView(source, R.id.home_vw3, "field 'homeVw3'");
    target.homeNewsRv = Utils.findRequiredViewAsType(source, R.id.home_news_rv, "field 'homeNewsRv'", MaxRecyclerView.class);
    target.baseSrl = Utils.findRequiredViewAsType(source, R.id.base_srl, "field 'baseSrl'", SwipeRefreshLayout.class);
    target.homeBacklogEmptyTv = Utils.findRequiredViewAsType(source, R.id.home_backlog_empty_tv, "field 'homeBacklogEmptyTv'", TextView.class);
    // A clickable view that also has a fragment field: it is found once, cast to the field's type,
    // remembered in homeNewRlView and wired to onClick. The next three blocks repeat this pattern.
    view = Utils.findRequiredView(source, R.id.home_new_rl, "field 'rlHomeNew' and method 'onClick'");
    target.rlHomeNew = Utils.castView(view, R.id.home_new_rl, "field 'rlHomeNew'", RelativeLayout.class);
    homeNewRlView = view;
    // The debouncing listener drops repeat taps that arrive too quickly. It then passes the tapped
    // view itself to target.onClick, so one shared handler serves every clickable view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_scan_ic, "field 'headRightScan' and method 'onClick'");
    target.headRightScan = Utils.castView(view, R.id.head_right_scan_ic, "field 'headRightScan'", ImageView.class);
    headRightScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClassMode, "field 'llClassMode' and method 'onClick'");
    target.llClassMode = Utils.castView(view, R.id.llClassMode, "field 'llClassMode'", LinearLayout.class);
    llClassModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTeacherDay, "field 'ivTeacherDay' and method 'onClick'");
    target.ivTeacherDay = Utils.castView(view, R.id.ivTeacherDay, "field 'ivTeacherDay'", ImageView.class);
    ivTeacherDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, the clickable views have no fragment field. Only this binding keeps them, so
    // that unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.home_pending_rl, "method 'onClick'");
    homePendingRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_meeting_rl, "method 'onClick'");
    homeMeetingRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_news_rl, "method 'onClick'");
    homeNewsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_ic, "method 'onClick'");
    headRightIcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and cleared first, so a second call hits the null check and throws
    // instead of clearing the fields twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment keeps no views from a torn-down
    // layout.
    target.homeSlideshowSib = null;
    target.homeNameIv = null;
    target.homeNameTv = null;
    target.homeExitTv = null;
    target.homeKingRv = null;
    target.homeNewIv = null;
    target.homeNewTitleTv = null;
    target.homeVw1 = null;
    target.homePendingRv = null;
    target.homeVw2 = null;
    target.homeMeetingLl = null;
    target.homeMeetingRv = null;
    target.homeVw3 = null;
    target.homeNewsRv = null;
    target.baseSrl = null;
    target.homeBacklogEmptyTv = null;
    target.rlHomeNew = null;
    target.headRightScan = null;
    target.llClassMode = null;
    target.ivTeacherDay = null;

    // Removing each listener drops the anonymous listener's reference to the fragment held by the
    // view; the stored View is released right after.
    homeNewRlView.setOnClickListener(null);
    homeNewRlView = null;
    headRightScanView.setOnClickListener(null);
    headRightScanView = null;
    llClassModeView.setOnClickListener(null);
    llClassModeView = null;
    ivTeacherDayView.setOnClickListener(null);
    ivTeacherDayView = null;
    homePendingRlView.setOnClickListener(null);
    homePendingRlView = null;
    homeMeetingRlView.setOnClickListener(null);
    homeMeetingRlView = null;
    homeNewsRlView.setOnClickListener(null);
    homeNewsRlView = null;
    headRightIcView.setOnClickListener(null);
    headRightIcView = null;
  }
}
