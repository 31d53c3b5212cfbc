/*
 * Finds the four text views of one participant row and stores them on the AddStuAdapter
 * ViewHolder. Each lookup throws with the field name if its id is missing or is not a TextView.
 * unbind nulls the four fields and throws on a second call.
 */
package com.brivavia.wisdom.ui.activity.sthd;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AddStuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddStuAdapter.ViewHolder target;

  public AddStuAdapter$ViewHolder_ViewBinding(AddStuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.goodInfoTv = Utils.findRequiredViewAsType(source, R.id.good_info_tv, "field 'goodInfoTv'", TextView.class);
    target.goodDeleteBtn = Utils.findRequiredViewAsType(source, R.id.good_delete_btn, "field 'goodDeleteBtn'", TextView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'goodNameTv'", TextView.class);
    target.goodUnitTv = Utils.findRequiredViewAsType(source, R.id.good_unit_tv, "field 'goodUnitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AddStuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as spent.
    this.target = null;

    target.goodInfoTv = null;
    target.goodDeleteBtn = null;
    target.goodNameTv = null;
    target.goodUnitTv = null;
  }
}
