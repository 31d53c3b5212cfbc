/*
 * Binds the four row views of the adapter's holder by id in the constructor and clears them in
 * unbind, after which this binding can't be used again.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class YjYiJianAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YjYiJianAdapter.ViewHolder target;

  public YjYiJianAdapter$ViewHolder_ViewBinding(YjYiJianAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the inflated row lacks the id, and the field name passed in goes into
    // that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvFbr = Utils.findRequiredViewAsType(source, R.id.tv_fbr, "field 'tvFbr'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.imgFbr = Utils.findRequiredViewAsType(source, R.id.img_fbr, "field 'imgFbr'", ImageView.class);
  }

  @Override
  public void unbind() {
    YjYiJianAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvFbr = null;
    target.tvSj = null;
    target.imgFbr = null;
  }
}
