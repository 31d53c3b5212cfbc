/*
 * Connects the five TextView fields of CourseStuAdapter.ViewHolder to the views inside one row,
 * and clears them again on unbind. The constructor fills the fields, and unbind empties them once.
 */
package com.brivavia.wisdom.ui.activity.course;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class CourseStuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseStuAdapter.ViewHolder target;

  public CourseStuAdapter$ViewHolder_ViewBinding(CourseStuAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or is not a TextView. The
    // quoted field name appears in that error message.
    target.tvXm = Utils.findRequiredViewAsType(source, R.id.tv_xm, "field 'tvXm'", TextView.class);
    target.tvKqcs = Utils.findRequiredViewAsType(source, R.id.tv_kqcs, "field 'tvKqcs'", TextView.class);
    target.tvZycs = Utils.findRequiredViewAsType(source, R.id.tv_zycs, "field 'tvZycs'", TextView.class);
    target.tvTwcs = Utils.findRequiredViewAsType(source, R.id.tv_twcs, "field 'tvTwcs'", TextView.class);
    target.tvKjas = Utils.findRequiredViewAsType(source, R.id.tv_kjas, "field 'tvKjas'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseStuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call reaches the check above and
    // throws.
    this.target = null;

    target.tvXm = null;
    target.tvKqcs = null;
    target.tvZycs = null;
    target.tvTwcs = null;
    target.tvKjas = null;
  }
}
