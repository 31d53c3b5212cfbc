/*
 * Attaches AddFamilyDialog's six EditText fields to views found by id in a given root, and unbind
 * sets them back to null. Each lookup fails during construction if its id is missing or the view
 * is not an EditText. The target reference is cleared before the fields, so a second unbind throws
 * IllegalStateException.
 */
package com.brivavia.wisdom.ui.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AddFamilyDialog_ViewBinding implements Unbinder {
  private AddFamilyDialog target;

  public AddFamilyDialog_ViewBinding(AddFamilyDialog target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.etAge, "field 'etAge'", EditText.class);
    target.etRelationship = Utils.findRequiredViewAsType(source, R.id.etRelationship, "field 'etRelationship'", EditText.class);
    target.etDepart = Utils.findRequiredViewAsType(source, R.id.etDepart, "field 'etDepart'", EditText.class);
    target.etIncome = Utils.findRequiredViewAsType(source, R.id.etIncome, "field 'etIncome'", EditText.class);
    target.etHealth = Utils.findRequiredViewAsType(source, R.id.etHealth, "field 'etHealth'", EditText.class);
  }

  @Override
  public void unbind() {
    AddFamilyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etAge = null;
    target.etRelationship = null;
    target.etDepart = null;
    target.etIncome = null;
    target.etHealth = null;
  }
}
