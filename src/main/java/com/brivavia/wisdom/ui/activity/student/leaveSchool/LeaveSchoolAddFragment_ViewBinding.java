/*
 * Connects a LeaveSchoolAddFragment to its inflated layout. The constructor looks up each required
 * view in source and stores the display and input views in the fragment's fields. It also attaches
 * a debouncing click listener to nine views, and every one of them forwards to the fragment's
 * single onClick. Those nine clickable views are kept in this object's own fields so that unbind
 * can detach their listeners later. Call unbind once, after the constructor: it nulls the
 * fragment's fields and the listeners, and a second call throws IllegalStateException.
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

public class LeaveSchoolAddFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Setting it to null there is how a repeated unbind is detected.
   */
  private LeaveSchoolAddFragment target;

  /**
   * Keeps the approve button as a plain View so unbind can still clear its listener after the
   * fragment's btnApprove field has been nulled.
   */
  private View btnApproveView;

  /**
   * The fragment has no field for tvNotice, so this reference is the only handle kept for
   * detaching its listener.
   */
  private View tvNoticeView;

  private View rlScheduleView;

  private View rlTransportTypeView;

  private View rlStartTimeView;

  private View rlArriveTimeView;

  private View rlSafetyView;

  private View rlProvinceView;

  private View rlReturnTimeView;

  public LeaveSchoolAddFragment_ViewBinding(final LeaveSchoolAddFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type. A layout change that drops or retypes one of these views therefore fails when
    // binding happens, not later when the field is used.
    target.tvProposerTitle = Utils.findRequiredViewAsType(source, R.id.tvProposerTitle, "field 'tvProposerTitle'", TextView.class);
    target.base_proposer_tv = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'base_proposer_tv'", TextView.class);
    target.tvApplyDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tvApplyDepartmentTitle, "field 'tvApplyDepartmentTitle'", TextView.class);
    target.base_apply_department_tv = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'base_apply_department_tv'", TextView.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tvSchedule, "field 'tvSchedule'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
    target.etParentContact = Utils.findRequiredViewAsType(source, R.id.etParentContact, "field 'etParentContact'", EditText.class);
    target.etEContact = Utils.findRequiredViewAsType(source, R.id.etEContact, "field 'etEContact'", EditText.class);
    target.tvTransport = Utils.findRequiredViewAsType(source, R.id.tvTransport, "field 'tvTransport'", TextView.class);
    target.etTrainRoute = Utils.findRequiredViewAsType(source, R.id.etTrainRoute, "field 'etTrainRoute'", EditText.class);
    target.etTrainNum = Utils.findRequiredViewAsType(source, R.id.etTrainNum, "field 'etTrainNum'", EditText.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tvArriveTime, "field 'tvArriveTime'", TextView.class);
    target.tvSafety = Utils.findRequiredViewAsType(source, R.id.tvSafety, "field 'tvSafety'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tvReturnTime, "field 'tvReturnTime'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    // The approve button is fetched as a raw View first and then cast. The same view both fills a
    // field and receives a click listener, and the description string names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    btnApproveView = view;
    // Every listener here calls the same target.onClick, so any per-view behaviour has to be
    // chosen from the view passed in as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are bound only for their clicks. Their references live in this
    // object, not on the fragment.
    view = Utils.findRequiredView(source, R.id.tvNotice, "method 'onClick'");
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSchedule, "method 'onClick'");
    rlScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTransportType, "method 'onClick'");
    rlTransportTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlStartTime, "method 'onClick'");
    rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlArriveTime, "method 'onClick'");
    rlArriveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSafety, "method 'onClick'");
    rlSafetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlProvince, "method 'onClick'");
    rlProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlReturnTime, "method 'onClick'");
    rlReturnTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveSchoolAddFragment target = this.target;
    // The first call clears this.target, so a second call finds null and throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding views of a layout that is being
    // torn down.
    target.tvProposerTitle = null;
    target.base_proposer_tv = null;
    target.tvApplyDepartmentTitle = null;
    target.base_apply_department_tv = null;
    target.tvSchedule = null;
    target.tvStartTime = null;
    target.etContact = null;
    target.etParentContact = null;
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

    // The listener is detached before the reference is dropped. Each anonymous listener captures
    // target, so leaving it attached would keep the fragment reachable from the view.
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
