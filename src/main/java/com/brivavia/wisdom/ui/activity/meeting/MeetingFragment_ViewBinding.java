/*
 * Assigns MeetingFragment's four view fields from the fragment's inflated layout, looking up each
 * one by id and casting it, and fails at once if any is missing. unbind nulls those fields and
 * clears its own target, so a second call throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class MeetingFragment_ViewBinding implements Unbinder {
  private MeetingFragment target;

  /**
   * Unlike the activity binding, this one has no single-argument form. ButterKnife.bind(this,
   * view) in onCreateView supplies the inflated root as source.
   */
  public MeetingFragment_ViewBinding(MeetingFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.detailNoData = Utils.findRequiredViewAsType(source, R.id.document_no_data, "field 'detailNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.listRv = null;
    target.loadView = null;
    target.detailNoData = null;
  }
}
