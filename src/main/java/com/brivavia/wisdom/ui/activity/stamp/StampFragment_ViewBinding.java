/*
 * Connects StampFragment's refresh layout, list, loading view and no-data text to views in the
 * fragment's inflated layout. unbind nulls them once and throws on a second call.
 */
package com.brivavia.wisdom.ui.activity.stamp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class StampFragment_ViewBinding implements Unbinder {
  private StampFragment target;

  /**
   * Takes the fragment's inflated root as the search root, because views are looked up inside the
   * layout that onCreateView returns.
   */
  @UiThread
  public StampFragment_ViewBinding(StampFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // mismatch fails at bind time, not at first use.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.detailNoData = Utils.findRequiredViewAsType(source, R.id.document_no_data, "field 'detailNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StampFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // There are no click listeners here, so unbinding only has to clear the four fields.
    this.target = null;

    target.mRefreshLayout = null;
    target.listRv = null;
    target.loadView = null;
    target.detailNoData = null;
  }
}
