/*
 * Looks up the seven text views of one family row inside the given row view and stores them on the
 * AddFamilyAdapter ViewHolder. unbind nulls all seven and throws if it is called twice.
 */
package com.brivavia.wisdom.ui.activity.sthd;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AddFamilyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddFamilyAdapter.ViewHolder target;

  public AddFamilyAdapter$ViewHolder_ViewBinding(AddFamilyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is not a
    // TextView, so the item layout must contain all seven.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvRelationship = Utils.findRequiredViewAsType(source, R.id.tvRelationship, "field 'tvRelationship'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
    target.tvHealth = Utils.findRequiredViewAsType(source, R.id.tvHealth, "field 'tvHealth'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    AddFamilyAdapter.ViewHolder target = this.target;
    // Clearing target first means a repeated unbind is rejected instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAge = null;
    target.tvRelationship = null;
    target.tvDepartment = null;
    target.tvIncome = null;
    target.tvHealth = null;
    target.tvDelete = null;
  }
}
