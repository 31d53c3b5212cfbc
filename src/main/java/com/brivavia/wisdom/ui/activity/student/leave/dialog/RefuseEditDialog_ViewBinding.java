/*
 * Connects RefuseEditDialog's annotated fields and click handler to the inflated view. The
 * constructor looks up each view by id, stores it into the dialog and routes clicks on both
 * buttons to the dialog's onClick. unbind undoes this exactly once, nulling the dialog's view
 * fields and removing both listeners.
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

public class RefuseEditDialog_ViewBinding implements Unbinder {
  private RefuseEditDialog target;

  /**
   * Held apart from the dialog's button fields so that unbind can still remove the listener after
   * those fields are nulled.
   */
  private View viewBtnAction1;

  private View viewBtnAction2;

  /**
   * Every lookup is required: if the layout lacks tvTitle, etContent or either button, binding
   * throws with the field's name in the message.
   */
  public RefuseEditDialog_ViewBinding(RefuseEditDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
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
    RefuseEditDialog target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etContent = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    viewBtnAction1.setOnClickListener(null);
    viewBtnAction1 = null;
    viewBtnAction2.setOnClickListener(null);
    viewBtnAction2 = null;
  }
}
