/*
 * Connects the dialog's bound fields and its single onClick handler to the inflated layout. The
 * constructor looks up each id as a required view and casts it to the field's type. It then routes
 * clicks on both buttons and the close icon into the dialog's onClick. unbind reverses all of
 * this. A required lookup fails immediately at bind time when the layout lacks one of these ids,
 * instead of leaving a null field.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class RejectStatusDialog_ViewBinding implements Unbinder {
  private RejectStatusDialog target;

  /**
   * The three click views are kept here only so unbind can detach their listeners. The close icon
   * has no field in the dialog, so this is its only reference.
   */
  private View btnAction1ClickView;

  private View btnAction2ClickView;

  private View ivCloseClickView;

  public RejectStatusDialog_ViewBinding(RejectStatusDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1ClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has posted its reset,
    // so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The close icon is looked up only to attach the click handler, and nothing is assigned on the
    // dialog.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RejectStatusDialog target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent1 = null;
    target.etRemark = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing the listeners stops detached views from calling back into the dialog after
    // unbinding.
    btnAction1ClickView.setOnClickListener(null);
    btnAction1ClickView = null;
    btnAction2ClickView.setOnClickListener(null);
    btnAction2ClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
  }
}
