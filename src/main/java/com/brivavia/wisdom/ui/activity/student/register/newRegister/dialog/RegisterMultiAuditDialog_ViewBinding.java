/*
 * Connects RegisterMultiAuditDialog to its inflated layout. The constructor finds each view by id,
 * checks its type and assigns it to the dialog's field. For the carbon-copy row, the close icon
 * and both buttons it also installs a listener that forwards to the dialog's onClick. unbind
 * undoes this by clearing the fields and listeners, and it may be called only once.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class RegisterMultiAuditDialog_ViewBinding implements Unbinder {
  private RegisterMultiAuditDialog target;

  /**
   * These view references are kept so unbind can still detach the click listeners after the
   * dialog's fields have been cleared.
   */
  private View rlCcContentView;

  private View ivCloseView;

  private View btnAction1View;

  private View btnAction2View;

  public RegisterMultiAuditDialog_ViewBinding(final RegisterMultiAuditDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or has another type, naming the field in the
    // message, so a layout change fails at binding time rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llStatusContent = Utils.findRequiredViewAsType(source, R.id.llStatusContent, "field 'llStatusContent'", LinearLayout.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rlCcContent, "field 'rlCcContent' and method 'onClick'");
    target.rlCcContent = Utils.castView(view, R.id.rlCcContent, "field 'rlCcContent'", RelativeLayout.class);
    rlCcContentView = view;
    // The debouncing listener ignores a click that arrives right after one it has just passed on;
    // onClick then applies its own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCcPerson = Utils.findRequiredViewAsType(source, R.id.tvCcPerson, "field 'tvCcPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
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
    RegisterMultiAuditDialog target = this.target;
    // target is cleared first, so a second call always hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llStatusContent = null;
    target.rb1 = null;
    target.tvContent = null;
    target.etContent = null;
    target.rlCcContent = null;
    target.tvCcPerson = null;
    target.ivClose = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing the listeners drops each view's reference back to the dialog.
    rlCcContentView.setOnClickListener(null);
    rlCcContentView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
  }
}
