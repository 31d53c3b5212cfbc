/*
 * Connects a SchoolPostBottomSheetFragment to its inflated layout: the constructor finds each
 * annotated view by id in the source view and assigns it to the matching field, and unbind later
 * nulls those fields and drops the fragment reference.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.sheet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SchoolPostBottomSheetFragment_ViewBinding implements Unbinder {
  private SchoolPostBottomSheetFragment target;

  public SchoolPostBottomSheetFragment_ViewBinding(SchoolPostBottomSheetFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // type, naming the quoted field in the message.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.etLocation, "field 'etLocation'", EditText.class);
  }

  @Override
  public void unbind() {
    SchoolPostBottomSheetFragment target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.tvNotice = null;
    target.etName = null;
    target.etPhone = null;
    target.etLocation = null;
  }
}
