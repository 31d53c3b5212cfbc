/*
 * Butter Knife binding for YiJianAdapter.ViewHolder. The constructor finds the four row views in
 * the inflated item by id and stores them in the holder, failing if one is missing or has another
 * type. unbind clears those fields once, and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class YiJianAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YiJianAdapter.ViewHolder target;

  public YiJianAdapter$ViewHolder_ViewBinding(YiJianAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tvFbr = Utils.findRequiredViewAsType(source, R.id.tv_fbr, "field 'tvFbr'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.imgFbr = Utils.findRequiredViewAsType(source, R.id.img_fbr, "field 'imgFbr'", ImageView.class);
  }

  @Override
  public void unbind() {
    YiJianAdapter.ViewHolder target = this.target;
    // Nulling target first makes any later unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvFbr = null;
    target.tvSj = null;
    target.imgFbr = null;
  }
}
