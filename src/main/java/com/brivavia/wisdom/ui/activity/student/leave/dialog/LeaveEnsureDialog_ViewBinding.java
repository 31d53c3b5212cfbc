/*
 * Connects LeaveEnsureDialog's seven annotated fields to views looked up in the inflated root, and
 * sends clicks on the carbon-copy row and both buttons to its onClick. The findRequired lookups
 * throw if the layout lacks any of these ids, so every id must exist in the inflated layout. The
 * three clickable views are also kept in this object's own fields, which lets unbind detach their
 * listeners after the target's fields have been cleared.
 */
package com.brivavia.wisdom.ui.activity.student.leave.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LeaveEnsureDialog_ViewBinding implements Unbinder {
  private LeaveEnsureDialog target;

  private View btnAction1View;

  private View btnAction2View;

  private View rlCcContentView;

  public LeaveEnsureDialog_ViewBinding(LeaveEnsureDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    // The carbon-copy row is both a bound field and a click source, so it is looked up once and
    // then cast, in the same way as the buttons.
    view = Utils.findRequiredView(source, R.id.rlCcContent, "field 'rlCcContent' and method 'onClick'");
    target.rlCcContent = Utils.castView(view, R.id.rlCcContent, "field 'rlCcContent'", RelativeLayout.class);
    rlCcContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCcPerson = Utils.findRequiredViewAsType(source, R.id.tvCcPerson, "field 'tvCcPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    // Each DebouncingOnClickListener filters out rapid repeat taps and then forwards to
    // target.onClick, which switches on the clicked view's id.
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
    LeaveEnsureDialog target = this.target;
    // A second unbind throws IllegalStateException. Clearing this.target right after the check is
    // what makes any repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.etContent = null;
    target.rlCcContent = null;
    target.tvCcPerson = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing the listeners releases the target those anonymous classes captured, even though
    // this object's own target field is already null.
    rlCcContentView.setOnClickListener(null);
    rlCcContentView = null;
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
  }
}
