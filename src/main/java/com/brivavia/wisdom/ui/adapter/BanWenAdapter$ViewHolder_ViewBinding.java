/*
 * Connects three TextViews in a BanWenAdapter row to its ViewHolder's fields, then clears them on
 * unbind.
 */
package com.brivavia.wisdom.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class BanWenAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BanWenAdapter.ViewHolder target;

  public BanWenAdapter$ViewHolder_ViewBinding(BanWenAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing from the view or has another
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_wen_title, "field 'title'", TextView.class);
    target.swtime = Utils.findRequiredViewAsType(source, R.id.tv_item_wen_swtime, "field 'swtime'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'progress'", TextView.class);
  }

  @Override
  public void unbind() {
    BanWenAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.swtime = null;
    target.progress = null;
  }
}
