/*
 * Assigns CardDialog's four annotated views from the dialog layout and sets them back to null on
 * unbind. Its target is a plain CardDialog object rather than an activity or view.
 */
package com.brivavia.wisdom.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.NoScrollListView;

public class CardDialog_ViewBinding implements Unbinder {
  private CardDialog target;

  public CardDialog_ViewBinding(CardDialog target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is absent or the
    // view type differs.
    target.dialogName = Utils.findRequiredViewAsType(source, R.id.dialog_name, "field 'dialogName'", TextView.class);
    target.dialogList = Utils.findRequiredViewAsType(source, R.id.dialog_list, "field 'dialogList'", NoScrollListView.class);
    target.dialogIm = Utils.findRequiredViewAsType(source, R.id.dialog_im, "field 'dialogIm'", TextView.class);
    target.dialogLl = Utils.findRequiredViewAsType(source, R.id.dialog_ll, "field 'dialogLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CardDialog target = this.target;
    // unbind works once; later calls throw because the target reference is cleared first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.dialogName = null;
    target.dialogList = null;
    target.dialogIm = null;
    target.dialogLl = null;
  }
}
