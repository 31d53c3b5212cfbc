/*
 * Binds NoticeDialog's title, content and two buttons from its root view and routes both buttons'
 * debounced clicks to the dialog's onClick, which tells them apart by view id. The button views
 * are kept here so unbind can remove their listeners after the dialog's fields have been nulled.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class NoticeDialog_ViewBinding implements Unbinder {
  private NoticeDialog target;

  private View btnAction1View;

  private View btnAction2View;

  /**
   * Throws IllegalStateException naming the field if any of the four views is missing from source
   * or has another type.
   */
  public NoticeDialog_ViewBinding(final NoticeDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeDialog target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Detaching the listeners stops the buttons from calling onClick on a dialog whose view fields
    // have been released.
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
  }
}
