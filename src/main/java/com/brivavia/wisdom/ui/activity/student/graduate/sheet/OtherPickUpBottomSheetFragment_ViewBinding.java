/*
 * Looks up each annotated view of OtherPickUpBottomSheetFragment in the inflated layout and
 * assigns it to the matching field. unbind clears those fields again and may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.sheet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class OtherPickUpBottomSheetFragment_ViewBinding implements Unbinder {
  private OtherPickUpBottomSheetFragment target;

  @UiThread
  public OtherPickUpBottomSheetFragment_ViewBinding(OtherPickUpBottomSheetFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, so the layout
    // must contain all seven views.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherPickUpBottomSheetFragment target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.tvNotice = null;
    target.etName = null;
    target.etPhone = null;
    target.recyclerView = null;
  }
}
