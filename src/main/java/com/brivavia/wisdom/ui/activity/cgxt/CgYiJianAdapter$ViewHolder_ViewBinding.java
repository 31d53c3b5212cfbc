/*
 * Binds the four row views of CgYiJianAdapter.ViewHolder by resource id when it is built, and
 * clears them in unbind; findRequiredViewAsType throws if a view is absent or of another type, and
 * its message names the field.
 */
package com.brivavia.wisdom.ui.activity.cgxt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class CgYiJianAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CgYiJianAdapter.ViewHolder target;

  public CgYiJianAdapter$ViewHolder_ViewBinding(CgYiJianAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvFbr = Utils.findRequiredViewAsType(source, R.id.tv_fbr, "field 'tvFbr'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.imgFbr = Utils.findRequiredViewAsType(source, R.id.img_fbr, "field 'imgFbr'", ImageView.class);
  }

  @Override
  public void unbind() {
    CgYiJianAdapter.ViewHolder target = this.target;
    // A second unbind throws because the target is nulled right after this check, so each binding
    // can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvFbr = null;
    target.tvSj = null;
    target.imgFbr = null;
  }
}
