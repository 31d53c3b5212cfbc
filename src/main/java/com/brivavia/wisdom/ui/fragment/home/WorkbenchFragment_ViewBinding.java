/*
 * Connects the fragment's annotated fields and click handler to views in its inflated layout: the
 * constructor looks up each view by id, failing with a message naming the field or method if one
 * is missing, and sets debouncing listeners on the title, settings and search views that all
 * forward to WorkbenchFragment.onClick. unbind reverses this once, nulling the fragment's fields
 * and removing the listeners; a second call throws.
 */
package com.brivavia.wisdom.ui.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

public class WorkbenchFragment_ViewBinding implements Unbinder {
  private WorkbenchFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the fragment's fields
   * are cleared.
   */
  private View headTitleTvView;

  private View ivSettingView;

  private View ivSearchView;

  @UiThread
  public WorkbenchFragment_ViewBinding(final WorkbenchFragment target, View source) {
    this.target = target;

    View view;
    // The title view is both a field and a click source, so one lookup serves both and the failure
    // message names each.
    view = Utils.findRequiredView(source, R.id.head_title_tv, "field 'headTitleTv' and method 'onClick'");
    target.headTitleTv = Utils.castView(view, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    headTitleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.workbenchSlideshowSib = Utils.findRequiredViewAsType(source, R.id.workbench_slideshow_sib, "field 'workbenchSlideshowSib'", SimpleImageBanner.class);
    target.workbenchAppsMrv = Utils.findRequiredViewAsType(source, R.id.workbench_apps_mrv, "field 'workbenchAppsMrv'", MaxRecyclerView.class);
    target.workbenchKingRv = Utils.findRequiredViewAsType(source, R.id.workbench_king_rv, "field 'workbenchKingRv'", MaxRecyclerView.class);
    target.baseSrl = Utils.findRequiredViewAsType(source, R.id.base_srl, "field 'baseSrl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onClick'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkbenchFragment target = this.target;
    // target doubles as the bound flag: it is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitleTv = null;
    target.workbenchSlideshowSib = null;
    target.workbenchAppsMrv = null;
    target.workbenchKingRv = null;
    target.baseSrl = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // fragment.
    headTitleTvView.setOnClickListener(null);
    headTitleTvView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
