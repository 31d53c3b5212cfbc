/*
 * Finds the fragment's date controls, calendar, count views and week and month list views in its
 * root view and stores them in the fragment's fields. The views with ids rlExport, llDayAbsence,
 * llDayLeave, llDaySigned, rlSwitchDayDateMode and llAbnormalSigned get click listeners that all
 * call the fragment's single onClick, so it tells them apart only by the id of the view passed in.
 * Those six views live only in this binding's own fields, kept so unbind can remove their
 * listeners. unbind also nulls every bound field.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.CircleBarView;
import com.xuexiang.xui.widget.tabbar.TabControlView;

public class SignTeamStatFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; its being null is what makes a repeated unbind throw.
   */
  private SignTeamStatFragment target;

  /**
   * These six fields hold the clickable views only so unbind can remove their listeners; the
   * fragment has no field for them.
   */
  private View view7f0908fe;

  private View view7f0905df;

  private View view7f0905e2;

  private View view7f0905e3;

  private View view7f090948;

  private View view7f09059b;

  /**
   * There is no single-argument form, so the caller passes the fragment's root view. Every id
   * looked up below must exist in that view, or construction throws.
   */
  public SignTeamStatFragment_ViewBinding(final SignTeamStatFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and type-checks the view. It throws if the view is absent
    // or not of the given class, for example if tcvDateSelect is not a TabControlView.
    target.tvExportMonth = Utils.findRequiredViewAsType(source, R.id.tvExportMonth, "field 'tvExportMonth'", TextView.class);
    target.tvDayDateShow = Utils.findRequiredViewAsType(source, R.id.tvDayDateShow, "field 'tvDayDateShow'", TextView.class);
    target.tcvDateSelect = Utils.findRequiredViewAsType(source, R.id.tcvDateSelect, "field 'tcvDateSelect'", TabControlView.class);
    target.tvBottomNotice = Utils.findRequiredViewAsType(source, R.id.tvBottomNotice, "field 'tvBottomNotice'", TextView.class);
    target.llDayContent = Utils.findRequiredViewAsType(source, R.id.llDayContent, "field 'llDayContent'", LinearLayout.class);
    // The calendar is a MaterialCalendarView and cbvDay is a CircleBarView. Both are stored like
    // the plain views, and no listeners are set on them here.
    target.mcvDayDate = Utils.findRequiredViewAsType(source, R.id.mcvDayDate, "field 'mcvDayDate'", MaterialCalendarView.class);
    target.ivDayDateHide = Utils.findRequiredViewAsType(source, R.id.ivDayDateHide, "field 'ivDayDateHide'", ImageView.class);
    target.cbvDay = Utils.findRequiredViewAsType(source, R.id.cbvDay, "field 'cbvDay'", CircleBarView.class);
    target.tvNotSignNum = Utils.findRequiredViewAsType(source, R.id.tvNotSignNum, "field 'tvNotSignNum'", TextView.class);
    target.tvLeaveNum = Utils.findRequiredViewAsType(source, R.id.tvLeaveNum, "field 'tvLeaveNum'", TextView.class);
    target.tvSignedNum = Utils.findRequiredViewAsType(source, R.id.tvSignedNum, "field 'tvSignedNum'", TextView.class);
    target.tvAbnormalNum = Utils.findRequiredViewAsType(source, R.id.tvAbnormalNum, "field 'tvAbnormalNum'", TextView.class);
    target.tvDayProcess = Utils.findRequiredViewAsType(source, R.id.tvDayProcess, "field 'tvDayProcess'", TextView.class);
    target.llWeekContent = Utils.findRequiredViewAsType(source, R.id.llWeekContent, "field 'llWeekContent'", LinearLayout.class);
    // The week and month pairs are only bound to RecyclerView fields; no adapter or layout manager
    // is set on them here.
    target.weekTopRecyclerView = Utils.findRequiredViewAsType(source, R.id.weekTopRecyclerView, "field 'weekTopRecyclerView'", RecyclerView.class);
    target.weekCountRecyclerView = Utils.findRequiredViewAsType(source, R.id.weekCountRecyclerView, "field 'weekCountRecyclerView'", RecyclerView.class);
    target.llMonthContent = Utils.findRequiredViewAsType(source, R.id.llMonthContent, "field 'llMonthContent'", LinearLayout.class);
    target.monthTopRecyclerView = Utils.findRequiredViewAsType(source, R.id.monthTopRecyclerView, "field 'monthTopRecyclerView'", RecyclerView.class);
    target.monthCountRecyclerView = Utils.findRequiredViewAsType(source, R.id.monthCountRecyclerView, "field 'monthCountRecyclerView'", RecyclerView.class);
    // rlExport has no fragment field. The binding keeps it in view7f0908fe and sends its clicks,
    // debounced, to onClick with the clicked view.
    view = Utils.findRequiredView(source, R.id.rlExport, "method 'onClick'");
    view7f0908fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The absence, leave and signed views share the same onClick. A new clickable view needs its
    // own binding here, plus handling by id in the fragment.
    view = Utils.findRequiredView(source, R.id.llDayAbsence, "method 'onClick'");
    view7f0905df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDayLeave, "method 'onClick'");
    view7f0905e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDaySigned, "method 'onClick'");
    view7f0905e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlSwitchDayDateMode and llAbnormalSigned follow the same pattern, each keeping its own field
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rlSwitchDayDateMode, "method 'onClick'");
    view7f090948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAbnormalSigned, "method 'onClick'");
    view7f09059b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignTeamStatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references after unbind; any later use of
    // them finds null.
    target.tvExportMonth = null;
    target.tvDayDateShow = null;
    target.tcvDateSelect = null;
    target.tvBottomNotice = null;
    target.llDayContent = null;
    target.mcvDayDate = null;
    target.ivDayDateHide = null;
    target.cbvDay = null;
    target.tvNotSignNum = null;
    target.tvLeaveNum = null;
    target.tvSignedNum = null;
    target.tvAbnormalNum = null;
    target.tvDayProcess = null;
    target.llWeekContent = null;
    target.weekTopRecyclerView = null;
    target.weekCountRecyclerView = null;
    target.llMonthContent = null;
    target.monthTopRecyclerView = null;
    target.monthCountRecyclerView = null;

    // Each of the six clickable views loses its listener, so it no longer holds this binding or
    // the fragment, and then its field is cleared.
    view7f0908fe.setOnClickListener(null);
    view7f0908fe = null;
    view7f0905df.setOnClickListener(null);
    view7f0905df = null;
    view7f0905e2.setOnClickListener(null);
    view7f0905e2 = null;
    view7f0905e3.setOnClickListener(null);
    view7f0905e3 = null;
    view7f090948.setOnClickListener(null);
    view7f090948 = null;
    view7f09059b.setOnClickListener(null);
    view7f09059b = null;
  }
}
