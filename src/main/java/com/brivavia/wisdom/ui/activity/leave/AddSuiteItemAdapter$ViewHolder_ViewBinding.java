/*
 * Fills the five TextView fields of an AddSuiteItemAdapter.ViewHolder from one row view, and
 * unbind clears them again. Each lookup throws, naming its field, if the id is absent or the view
 * is not a TextView. The delete control is bound as a TextView as well, so it only needs to be
 * clickable, not a Button.
 */
package com.brivavia.wisdom.ui.activity.leave;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AddSuiteItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddSuiteItemAdapter.ViewHolder target;

  public AddSuiteItemAdapter$ViewHolder_ViewBinding(AddSuiteItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups start from source, the row view passed to ButterKnife.bind in the ViewHolder
    // constructor, so ids are resolved within that row alone.
    target.goodInfoTv = Utils.findRequiredViewAsType(source, R.id.good_info_tv, "field 'goodInfoTv'", TextView.class);
    target.goodDeleteBtn = Utils.findRequiredViewAsType(source, R.id.good_delete_btn, "field 'goodDeleteBtn'", TextView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'goodNameTv'", TextView.class);
    target.goodNumberTv = Utils.findRequiredViewAsType(source, R.id.good_number_tv, "field 'goodNumberTv'", TextView.class);
    target.goodUnitTv = Utils.findRequiredViewAsType(source, R.id.good_unit_tv, "field 'goodUnitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AddSuiteItemAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodInfoTv = null;
    target.goodDeleteBtn = null;
    target.goodNameTv = null;
    target.goodNumberTv = null;
    target.goodUnitTv = null;
  }
}
