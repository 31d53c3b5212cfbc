/*
 * Connects LeaveNoticeStatusDialog's four view fields to views in its inflated layout by id, and
 * sends clicks on both buttons to the dialog's single onClick, which tells them apart by view id.
 * unbind clears the fields and listeners. The findRequired calls throw at bind time if an id is
 * absent or the view has the wrong type.
 */
package com.brivavia.wisdom.ui.activity.student.leave.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LeaveNoticeStatusDialog_ViewBinding implements Unbinder {
  private LeaveNoticeStatusDialog target;

  private View btnAction1View;

  private View btnAction2View;

  public LeaveNoticeStatusDialog_ViewBinding(LeaveNoticeStatusDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    // Each button gets its own debouncing listener, so repeat taps in quick succession reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The local view is reused for the second button, so btnAction2View must be saved before the
    // listener is set.
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveNoticeStatusDialog target = this.target;
    // Clearing target first makes any second unbind call throw instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing both listeners drops the references that the buttons held back to the dialog.
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
  }
}
