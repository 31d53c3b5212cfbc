/*
 * Binds the three row views of CgxtAdapter.ViewHolder by id when it is built and nulls them in
 * unbind; a missing or wrongly typed view makes findRequiredViewAsType throw.
 */
package com.brivavia.wisdom.ui.activity.cgxt;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class CgxtAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CgxtAdapter.ViewHolder target;

  public CgxtAdapter$ViewHolder_ViewBinding(CgxtAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_item_wen_title, "field 'title'", TextView.class);
    target.swtime = Utils.findRequiredViewAsType(source, R.id.tv_item_wen_swtime, "field 'swtime'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'progress'", TextView.class);
  }

  @Override
  public void unbind() {
    CgxtAdapter.ViewHolder target = this.target;
    // Unbinding twice throws because target is cleared just below; the local copy lets the fields
    // be nulled after that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.swtime = null;
    target.progress = null;
  }
}
