/*
 * Looks up NewsListFragment's refresh layout, RecyclerView, loading view and no-data label by ID
 * in the inflated layout and assigns them to its fields; unbind nulls those fields again.
 */
package com.brivavia.wisdom.ui.fragment.news;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field name in the message, when the ID is
    // missing or the view has a different type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.detailNoData = Utils.findRequiredViewAsType(source, R.id.document_no_data, "field 'detailNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsListFragment target = this.target;
    // Unbinding is allowed only once: target is nulled here, so a second call throws rather than
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.listRv = null;
    target.loadView = null;
    target.detailNoData = null;
  }
}
