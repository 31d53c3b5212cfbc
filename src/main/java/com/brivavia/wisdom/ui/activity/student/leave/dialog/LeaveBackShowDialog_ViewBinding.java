/*
 * Connects LeaveBackShowDialog's five annotated fields to views looked up in the inflated root,
 * and sends clicks on both action buttons to its onClick. A missing id makes the findRequired
 * lookups throw, so the layout must contain every id. The button views are kept in their own
 * fields so unbind can detach the listeners after the target's fields are cleared.
 */
package com.brivavia.wisdom.ui.activity.student.leave.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LeaveBackShowDialog_ViewBinding implements Unbinder {
  private LeaveBackShowDialog target;

  private View btnAction1View;

  private View btnAction2View;

  public LeaveBackShowDialog_ViewBinding(LeaveBackShowDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    // DebouncingOnClickListener filters out rapid repeat taps before forwarding the click to
    // target.onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveBackShowDialog target = this.target;
    // A second unbind throws instead of doing nothing. Clearing this.target first is what makes
    // that check work on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.etContent = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing the listeners drops the anonymous classes' references to the target, since those
    // classes captured it.
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
  }
}
