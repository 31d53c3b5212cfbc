/*
 * Connects ApproveStatusDialog to its inflated layout. The constructor looks up each required
 * view, stores it in the dialog's fields and routes clicks on both action buttons and the close
 * icon to the dialog's onClick. The clickable views are also kept here, so unbind can detach their
 * listeners and clear the dialog's fields; unbind may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.mental;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class ApproveStatusDialog_ViewBinding implements Unbinder {
  private ApproveStatusDialog target;

  /**
   * Kept apart from the dialog's fields, so unbind can still remove the listeners after those
   * fields are nulled.
   */
  private View btnAction1View;

  private View btnAction2View;

  private View ivCloseView;

  /**
   * Each lookup throws with the quoted field or method name if the id is missing or has the wrong
   * type, so the layout must contain all six ids.
   */
  public ApproveStatusDialog_ViewBinding(final ApproveStatusDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    // Clicks pass through DebouncingOnClickListener, which drops rapid repeats, before reaching
    // the dialog's onClick.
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
    // The close icon has no field on the dialog; only its listener is wired.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveStatusDialog target = this.target;
    // A second unbind throws because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent1 = null;
    target.etRemark = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Detaching the listeners stops these views from calling into the dialog after unbinding.
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
