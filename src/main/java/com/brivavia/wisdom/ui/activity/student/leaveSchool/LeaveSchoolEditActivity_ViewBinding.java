/*
 * Connects a LeaveSchoolEditActivity to its layout. The constructor looks up each view by resource
 * id, stores the typed views in the activity's fields, and attaches click listeners that all
 * forward to the activity's single onClick(View). Ten views get listeners. Eight of them (tvNotice
 * and the rl rows) have no activity field and are kept only here so that unbind can detach them.
 * unbind releases everything once; a second call throws.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LeaveSchoolEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so null here means the bindings were
   * already released.
   */
  private LeaveSchoolEditActivity target;

  /**
   * Each *View field holds a view that got a click listener, so unbind can remove that listener
   * later even when the activity keeps no field for the view.
   */
  private View headerBackView;

  private View btnApproveView;

  private View tvNoticeView;

  private View rlScheduleView;

  private View rlTransportTypeView;

  private View rlStartTimeView;

  private View rlArriveTimeView;

  private View rlSafetyView;

  private View rlProvinceView;

  private View rlReturnTimeView;

  /**
   * Searches from the window's decor view, so every id must exist somewhere in the activity's
   * content. Utils.findRequiredView throws IllegalStateException naming the field or method when
   * an id is missing.
   */
  public LeaveSchoolEditActivity_ViewBinding(LeaveSchoolEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveSchoolEditActivity_ViewBinding(final LeaveSchoolEditActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once untyped and
    // then cast, so the listener goes on the same instance the field holds.
    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap reaches onClick once. Every listener passes the clicked view, so the activity must tell
    // the sources apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are bound as fields only, with no listener. findRequiredViewAsType throws if the
    // view's class does not match, so a layout using a plain TextView for etContact would fail
    // here at bind time rather than at first use.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvProposerTitle = Utils.findRequiredViewAsType(source, R.id.tvProposerTitle, "field 'tvProposerTitle'", TextView.class);
    target.base_proposer_tv = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'base_proposer_tv'", TextView.class);
    target.tvApplyDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tvApplyDepartmentTitle, "field 'tvApplyDepartmentTitle'", TextView.class);
    target.base_apply_department_tv = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'base_apply_department_tv'", TextView.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tvSchedule, "field 'tvSchedule'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
    target.etEmergencyName = Utils.findRequiredViewAsType(source, R.id.etEmergencyName, "field 'etEmergencyName'", EditText.class);
    target.etEContact = Utils.findRequiredViewAsType(source, R.id.etEContact, "field 'etEContact'", EditText.class);
    target.tvTransport = Utils.findRequiredViewAsType(source, R.id.tvTransport, "field 'tvTransport'", TextView.class);
    target.etTrainRoute = Utils.findRequiredViewAsType(source, R.id.etTrainRoute, "field 'etTrainRoute'", EditText.class);
    target.etTrainNum = Utils.findRequiredViewAsType(source, R.id.etTrainNum, "field 'etTrainNum'", EditText.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tvArriveTime, "field 'tvArriveTime'", TextView.class);
    target.tvSafety = Utils.findRequiredViewAsType(source, R.id.tvSafety, "field 'tvSafety'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tvReturnTime, "field 'tvReturnTime'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    btnApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views get only a listener, which is why the description names just the
    // method 'onClick' and no field.
    view = Utils.findRequiredView(source, R.id.tvNotice, "method 'onClick'");
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSchedule, "method 'onClick'");
    rlScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTransportType, "method 'onClick'");
    rlTransportTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlStartTime, "method 'onClick'");
    rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlArriveTime, "method 'onClick'");
    rlArriveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSafety, "method 'onClick'");
    rlSafetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlProvince, "method 'onClick'");
    rlProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlReturnTime, "method 'onClick'");
    rlReturnTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and this.target is cleared before anything else, so a second
    // call to unbind throws at the check below instead of clearing twice.
    LeaveSchoolEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding the view tree after unbind; code in
    // the activity that reads them later sees null.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvProposerTitle = null;
    target.base_proposer_tv = null;
    target.tvApplyDepartmentTitle = null;
    target.base_apply_department_tv = null;
    target.tvSchedule = null;
    target.tvStartTime = null;
    target.etContact = null;
    target.etEmergencyName = null;
    target.etEContact = null;
    target.tvTransport = null;
    target.etTrainRoute = null;
    target.etTrainNum = null;
    target.tvArriveTime = null;
    target.tvSafety = null;
    target.tvProvince = null;
    target.tvReturnTime = null;
    target.etRemark = null;
    target.btnApprove = null;

    // Each anonymous listener captures the activity, so leaving it set would keep the activity
    // reachable from the views; each one is removed and its reference dropped.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    btnApproveView.setOnClickListener(null);
    btnApproveView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    rlScheduleView.setOnClickListener(null);
    rlScheduleView = null;
    rlTransportTypeView.setOnClickListener(null);
    rlTransportTypeView = null;
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    rlArriveTimeView.setOnClickListener(null);
    rlArriveTimeView = null;
    rlSafetyView.setOnClickListener(null);
    rlSafetyView = null;
    rlProvinceView.setOnClickListener(null);
    rlProvinceView = null;
    rlReturnTimeView.setOnClickListener(null);
    rlReturnTimeView = null;
  }
}
