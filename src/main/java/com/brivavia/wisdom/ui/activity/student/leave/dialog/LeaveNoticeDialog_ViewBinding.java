/*
 * Connects LeaveNoticeDialog's four view fields to views in its inflated layout by id and routes
 * btnAction1 clicks to the dialog's onClick. unbind undoes both. The findRequired calls throw at
 * bind time if an id is absent or the view has the wrong type.
 */
package com.brivavia.wisdom.ui.activity.student.leave.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.FixJustifyTextView;

public class LeaveNoticeDialog_ViewBinding implements Unbinder {
  private LeaveNoticeDialog target;

  private View btnAction1View;

  public LeaveNoticeDialog_ViewBinding(LeaveNoticeDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", FixJustifyTextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tvCountdown, "field 'tvCountdown'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    // DebouncingOnClickListener suppresses repeat clicks arriving in quick succession, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveNoticeDialog target = this.target;
    // Clearing target first makes any second unbind call throw instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvCountdown = null;
    target.btnAction1 = null;

    // Removing the listener drops the reference that the button held back to the dialog.
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
  }
}
