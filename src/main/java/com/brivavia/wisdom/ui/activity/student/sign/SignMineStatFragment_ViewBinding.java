/*
 * Fills SignMineStatFragment's seven view fields from its inflated layout and sends clicks on the
 * export row to the fragment's onClick, then clears both in unbind. Each id must exist under
 * source or the lookup throws, and unbind may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.brivavia.wisdom.R;

public class SignMineStatFragment_ViewBinding implements Unbinder {
  private SignMineStatFragment target;

  private View rlExportClickView;

  /**
   * The only constructor takes an explicit root, which for a fragment is the view inflated in
   * onCreateView.
   */
  public SignMineStatFragment_ViewBinding(final SignMineStatFragment target, View source) {
    this.target = target;

    View view;
    target.tvExportMonth = Utils.findRequiredViewAsType(source, R.id.tvExportMonth, "field 'tvExportMonth'", TextView.class);
    target.tvDayDateShow = Utils.findRequiredViewAsType(source, R.id.tvDayDateShow, "field 'tvDayDateShow'", TextView.class);
    target.tvBottomNotice = Utils.findRequiredViewAsType(source, R.id.tvBottomNotice, "field 'tvBottomNotice'", TextView.class);
    target.tvLateNotice = Utils.findRequiredViewAsType(source, R.id.tvLateNotice, "field 'tvLateNotice'", TextView.class);
    target.tvLeaveNotice = Utils.findRequiredViewAsType(source, R.id.tvLeaveNotice, "field 'tvLeaveNotice'", TextView.class);
    target.tvNormalNotice = Utils.findRequiredViewAsType(source, R.id.tvNormalNotice, "field 'tvNormalNotice'", TextView.class);
    target.mcvDayDate = Utils.findRequiredViewAsType(source, R.id.mcvDayDate, "field 'mcvDayDate'", MaterialCalendarView.class);
    // rlExport has no field on the fragment. It is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.rlExport, "method 'onClick'");
    rlExportClickView = view;
    // A click that follows too closely on a previous one is ignored. The fragment's onClick
    // receives the clicked view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SignMineStatFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and calling it again throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExportMonth = null;
    target.tvDayDateShow = null;
    target.tvBottomNotice = null;
    target.tvLateNotice = null;
    target.tvLeaveNotice = null;
    target.tvNormalNotice = null;
    target.mcvDayDate = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the row no
    // longer keeps it reachable.
    rlExportClickView.setOnClickListener(null);
    rlExportClickView = null;
  }
}
