/*
 * Looks up the four text views of one car row inside an inflated row view, stores them on a
 * car-row holder, and later clears them. The constructor must be given a row built from a layout
 * that has all four ids. The unbind method may be called once only.
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AddVisitCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddVisitCarAdapter.ViewHolder target;

  public AddVisitCarAdapter$ViewHolder_ViewBinding(AddVisitCarAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tvInfoTitle, "field 'tvInfoTitle'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    AddVisitCarAdapter.ViewHolder target = this.target;
    // The target reference is cleared before the fields are, so this check makes a second unbind
    // fail instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfoTitle = null;
    target.btnDelete = null;
    target.tvName = null;
    target.tvCount = null;
  }
}
