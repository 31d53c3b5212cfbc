/*
 * Fills the five TextView fields of a ShowSuiteItemAdapter row holder from views found by id in
 * the row, and clears them again on unbind.
 */
package com.brivavia.wisdom.ui.activity.leave;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ShowSuiteItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowSuiteItemAdapter.ViewHolder target;

  public ShowSuiteItemAdapter$ViewHolder_ViewBinding(ShowSuiteItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or is not a TextView, naming
    // the field in the message.
    target.goodInfoTv = Utils.findRequiredViewAsType(source, R.id.good_info_tv, "field 'goodInfoTv'", TextView.class);
    target.goodDeleteBtn = Utils.findRequiredViewAsType(source, R.id.good_delete_btn, "field 'goodDeleteBtn'", TextView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'goodNameTv'", TextView.class);
    target.goodNumberTv = Utils.findRequiredViewAsType(source, R.id.good_number_tv, "field 'goodNumberTv'", TextView.class);
    target.goodUnitTv = Utils.findRequiredViewAsType(source, R.id.good_unit_tv, "field 'goodUnitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowSuiteItemAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the target was already set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodInfoTv = null;
    target.goodDeleteBtn = null;
    target.goodNameTv = null;
    target.goodNumberTv = null;
    target.goodUnitTv = null;
  }
}
