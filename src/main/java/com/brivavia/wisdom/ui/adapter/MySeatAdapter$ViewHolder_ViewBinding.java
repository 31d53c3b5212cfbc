/*
 * Looks up the six TextViews of a MySeatAdapter row by id and stores them in the holder's fields,
 * and unbind clears those fields again. ButterKnife.bind in MySeatAdapter.ViewHolder resolves this
 * class by its name.
 */
package com.brivavia.wisdom.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class MySeatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MySeatAdapter.ViewHolder target;

  public MySeatAdapter$ViewHolder_ViewBinding(MySeatAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the field string
    // names the field in that message.
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.tvQianDao = Utils.findRequiredViewAsType(source, R.id.tv_qian_dao, "field 'tvQianDao'", TextView.class);
    target.tvZanLi = Utils.findRequiredViewAsType(source, R.id.tv_zan_li, "field 'tvZanLi'", TextView.class);
    target.tvQianHui = Utils.findRequiredViewAsType(source, R.id.tv_qian_hui, "field 'tvQianHui'", TextView.class);
    target.tvQianTui = Utils.findRequiredViewAsType(source, R.id.tv_qian_tui, "field 'tvQianTui'", TextView.class);
  }

  @Override
  public void unbind() {
    MySeatAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTime = null;
    target.textTitle = null;
    target.tvQianDao = null;
    target.tvZanLi = null;
    target.tvQianHui = null;
    target.tvQianTui = null;
  }
}
