/*
 * Wires a YtAdapter.ViewHolder's six view fields to views in a row layout and clears them again.
 * The constructor looks up each view by id in the given source view and fails at once if one is
 * absent or of the wrong type. unbind nulls the fields and can succeed only once per binding.
 */
package com.brivavia.wisdom.ui.activity.recent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class YtAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private YtAdapter.ViewHolder target;

  public YtAdapter$ViewHolder_ViewBinding(YtAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.recyclerViewCustomFirst = Utils.findRequiredViewAsType(source, R.id.recyclerViewCustomFirst, "field 'recyclerViewCustomFirst'", MaxRecyclerView.class);
    target.llMainContent = Utils.findRequiredViewAsType(source, R.id.llMainContent, "field 'llMainContent'", LinearLayout.class);
    target.meetingLxrTv = Utils.findRequiredViewAsType(source, R.id.meetingLxrTV, "field 'meetingLxrTv'", TextView.class);
    target.meetingHbrTv = Utils.findRequiredViewAsType(source, R.id.meetingHbrTV, "field 'meetingHbrTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YtAdapter.ViewHolder target = this.target;
    // A second unbind throws here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitle2 = null;
    target.recyclerViewCustomFirst = null;
    target.llMainContent = null;
    target.meetingLxrTv = null;
    target.meetingHbrTv = null;
  }
}
