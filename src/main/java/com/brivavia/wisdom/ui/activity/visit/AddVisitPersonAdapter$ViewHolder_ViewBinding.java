/*
 * Looks up the heading, delete button, name text and image view of one person row, stores them on
 * a person-row holder, and clears them on unbind. A missing view, or one of the wrong type, makes
 * the lookup fail when the row is bound rather than later when it is first used.
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AddVisitPersonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddVisitPersonAdapter.ViewHolder target;

  public AddVisitPersonAdapter$ViewHolder_ViewBinding(AddVisitPersonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tvInfoTitle, "field 'tvInfoTitle'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddVisitPersonAdapter.ViewHolder target = this.target;
    // The target is cleared first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfoTitle = null;
    target.btnDelete = null;
    target.tvName = null;
    target.ivImage = null;
  }
}
