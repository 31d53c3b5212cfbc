/*
 * Assigns the bottom sheet's four TextView fields from its inflated view and nulls them on unbind;
 * no click listeners are attached.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class InputTextBottomSheetFragment_ViewBinding implements Unbinder {
  private InputTextBottomSheetFragment target;

  public InputTextBottomSheetFragment_ViewBinding(InputTextBottomSheetFragment target,
      View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    target.etMainContent = Utils.findRequiredViewAsType(source, R.id.etMainContent, "field 'etMainContent'", TextView.class);
  }

  @Override
  public void unbind() {
    InputTextBottomSheetFragment target = this.target;
    // A second unbind() throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.etMainContent = null;
  }
}
