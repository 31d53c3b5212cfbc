/*
 * Fills the three annotated view fields of AddSuiteDialog from an inflated layout and clears them
 * again on unbind.
 */
package com.brivavia.wisdom.ui.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AddSuiteDialog_ViewBinding implements Unbinder {
  private AddSuiteDialog target;

  public AddSuiteDialog_ViewBinding(AddSuiteDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.add1 = Utils.findRequiredViewAsType(source, R.id.suite_name_et, "field 'add1'", EditText.class);
    target.add2 = Utils.findRequiredViewAsType(source, R.id.spinnerGender, "field 'add2'", AppCompatSpinner.class);
    target.add3 = Utils.findRequiredViewAsType(source, R.id.suite_duty_et, "field 'add3'", EditText.class);
  }

  @Override
  public void unbind() {
    AddSuiteDialog target = this.target;
    // A second unbind call throws because the target reference was already set to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.add1 = null;
    target.add2 = null;
    target.add3 = null;
  }
}
