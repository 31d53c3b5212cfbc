/*
 * Assigns the single leave-reason field of ConfereeLeaveDialog from its layout and clears it on
 * unbind. The lookup fails if the id is missing, and a second unbind throws.
 */
package com.brivavia.wisdom.ui.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ConfereeLeaveDialog_ViewBinding implements Unbinder {
  private ConfereeLeaveDialog target;

  public ConfereeLeaveDialog_ViewBinding(ConfereeLeaveDialog target, View source) {
    this.target = target;

    target.leaveReasonEt = Utils.findRequiredViewAsType(source, R.id.leave_reason_et, "field 'leaveReasonEt'", EditText.class);
  }

  @Override
  public void unbind() {
    ConfereeLeaveDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.leaveReasonEt = null;
  }
}
