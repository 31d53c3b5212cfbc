/*
 * Connects RefuseShowDialog's five annotated view fields and its click handler to the inflated
 * view. The constructor finds each view by id, stores it into the dialog and sends clicks on both
 * buttons to the dialog's onClick. unbind may run once: it nulls those fields and removes the
 * listeners.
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

public class RefuseShowDialog_ViewBinding implements Unbinder {
  private RefuseShowDialog target;

  /**
   * Kept separately so unbind can detach the listener after the dialog's button fields have been
   * cleared.
   */
  private View viewBtnAction1;

  private View viewBtnAction2;

  /**
   * Every view is required; a layout missing tvTitle, tvContent, etContent or either button makes
   * binding throw, with the field named in the message.
   */
  public RefuseShowDialog_ViewBinding(RefuseShowDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    viewBtnAction1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    viewBtnAction2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RefuseShowDialog target = this.target;
    // Throws on a second call, because the first call set target to null; after unbind, all five
    // of the dialog's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.etContent = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    viewBtnAction1.setOnClickListener(null);
    viewBtnAction1 = null;
    viewBtnAction2.setOnClickListener(null);
    viewBtnAction2 = null;
  }
}
