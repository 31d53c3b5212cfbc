/*
 * Butter Knife binding for SiteAdapter.ViewHolder: the constructor finds three required TextViews
 * in the row view and assigns them to the holder, and unbind clears them exactly once.
 */
package com.brivavia.wisdom.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SiteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SiteAdapter.ViewHolder target;

  public SiteAdapter$ViewHolder_ViewBinding(SiteAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if an id is missing or the view is not a TextView; the field name is included in the
    // error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_wen_title, "field 'title'", TextView.class);
    target.swtime = Utils.findRequiredViewAsType(source, R.id.tv_item_wen_swtime, "field 'swtime'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'progress'", TextView.class);
  }

  @Override
  public void unbind() {
    SiteAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.swtime = null;
    target.progress = null;
  }
}
