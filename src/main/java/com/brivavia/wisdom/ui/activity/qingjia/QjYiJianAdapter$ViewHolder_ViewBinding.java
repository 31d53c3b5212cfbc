/*
 * Attaches the four row views of a QjYiJianAdapter.ViewHolder, found by id inside the inflated
 * row, and detaches them again. The constructor throws when any id is missing or holds another
 * view type, and unbind works once per binding.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class QjYiJianAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QjYiJianAdapter.ViewHolder target;

  public QjYiJianAdapter$ViewHolder_ViewBinding(QjYiJianAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvFbr = Utils.findRequiredViewAsType(source, R.id.tv_fbr, "field 'tvFbr'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.imgFbr = Utils.findRequiredViewAsType(source, R.id.img_fbr, "field 'imgFbr'", ImageView.class);
  }

  @Override
  public void unbind() {
    QjYiJianAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws here, so each binding must be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvFbr = null;
    target.tvSj = null;
    target.imgFbr = null;
  }
}
