/*
 * Connects a TransActionDetailBottomSheetFragment's ten view fields to views found under a given
 * root and sends clicks on tvAction1 to its onClick. Every lookup is required, so a layout missing
 * any of these ids, or holding a different view type, fails during construction. unbind clears the
 * fields and detaches the single listener, and it may run only once.
 */
package com.brivavia.wisdom.oneCard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class TransActionDetailBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private TransActionDetailBottomSheetFragment target;

  /**
   * tvAction1 has no field on the fragment, so this reference is kept for unbind to detach its
   * listener.
   */
  private View action1View;

  public TransActionDetailBottomSheetFragment_ViewBinding(TransActionDetailBottomSheetFragment target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvUserNo = Utils.findRequiredViewAsType(source, R.id.tvUserNo, "field 'tvUserNo'", TextView.class);
    target.tvTransNo = Utils.findRequiredViewAsType(source, R.id.tvTransNo, "field 'tvTransNo'", TextView.class);
    target.tvTransName = Utils.findRequiredViewAsType(source, R.id.tvTransName, "field 'tvTransName'", TextView.class);
    target.tvTransMon = Utils.findRequiredViewAsType(source, R.id.tvTransMon, "field 'tvTransMon'", TextView.class);
    target.tvTransTime = Utils.findRequiredViewAsType(source, R.id.tvTransTime, "field 'tvTransTime'", TextView.class);
    target.llBusiness = Utils.findRequiredViewAsType(source, R.id.llBusiness, "field 'llBusiness'", LinearLayout.class);
    target.tvBusinessAccount = Utils.findRequiredViewAsType(source, R.id.tvBusinessAccount, "field 'tvBusinessAccount'", TextView.class);
    target.tvBusinessNo = Utils.findRequiredViewAsType(source, R.id.tvBusinessNo, "field 'tvBusinessNo'", TextView.class);
    View view;
    // Bound only for its click; the description names the method, not a field.
    view = Utils.findRequiredView(source, R.id.tvAction1, "method 'onClick'");
    action1View = view;
    // A repeat click arriving while one is still pending is ignored, so dismiss is not called
    // twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TransActionDetailBottomSheetFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAccount = null;
    target.tvUserNo = null;
    target.tvTransNo = null;
    target.tvTransName = null;
    target.tvTransMon = null;
    target.tvTransTime = null;
    target.llBusiness = null;
    target.tvBusinessAccount = null;
    target.tvBusinessNo = null;

    // Detaching the listener drops the view's reference to the listener, which holds the fragment.
    action1View.setOnClickListener(null);
    action1View = null;
  }
}
