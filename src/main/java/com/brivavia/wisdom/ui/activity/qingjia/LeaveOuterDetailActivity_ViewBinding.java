/*
 * Looks up views in an activity's layout by resource id, stores them in the activity's fields, and
 * sends clicks on six of those views to the activity's onClickView. The constructor does all the
 * lookups. It searches a given root view, or by default the window's decor view, and casts each
 * result to the field's type. The six clickable views are also kept in private fields so that
 * unbind can detach their listeners later. unbind then clears the activity's fields and those
 * listeners, and it can succeed only once per instance.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class LeaveOuterDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value means the bindings are already cleared,
   * and unbind checks for that.
   */
  private LeaveOuterDetailActivity target;

  /**
   * Each click-bound view is kept here so unbind can remove its listener. headerBackView is the
   * only one with no matching field on the activity.
   */
  private View baseApproveBtnView;

  private View llCcContentView;

  private View bottomApproveAgreeView;

  private View bottomApproveRepulseView;

  private View bottomReportLeaveView;

  private View headerBackView;

  /**
   * Uses the decor view as the search root, so every id is looked up across the whole window. The
   * activity's content view must already be set, or the required lookups cannot find the views and
   * will throw.
   */
  public LeaveOuterDetailActivity_ViewBinding(LeaveOuterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned in the order written. A missing id or a view of the wrong type throws at
   * the first failing lookup, and the fields assigned before it stay set. Each description string
   * names the field or method involved and goes into that exception's message.
   */
  public LeaveOuterDetailActivity_ViewBinding(final LeaveOuterDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each click-bound view, because such a view must be both stored
    // in a field and given a listener.
    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tvFormTitle = Utils.findRequiredViewAsType(source, R.id.tvFormTitle, "field 'tvFormTitle'", TextView.class);
    target.detailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailBottomLl'", LinearLayout.class);
    target.detailConcludeLl = Utils.findRequiredViewAsType(source, R.id.detail_conclude_ll, "field 'detailConcludeLl'", LinearLayout.class);
    // Finding the view and casting it are done as separate steps here. The raw View can then be
    // kept in baseApproveBtnView and given the listener, while the cast Button goes to the
    // activity.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApproveBtn' and method 'onClickView'");
    target.baseApproveBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApproveBtn'", Button.class);
    baseApproveBtnView = view;
    // A debouncing listener ignores a click that comes too soon after the one before it, so a
    // quick double tap calls onClickView only once. All six listeners call the same onClickView,
    // which must tell the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'detailTitleTv'", TextView.class);
    target.detailDepartTv = Utils.findRequiredViewAsType(source, R.id.detail_depart_tv, "field 'detailDepartTv'", TextView.class);
    target.detailStatusTv = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'detailStatusTv'", TextView.class);
    target.detailStatusIv = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'detailStatusIv'", ImageView.class);
    target.llRepeatType = Utils.findRequiredViewAsType(source, R.id.llRepeatType, "field 'llRepeatType'", LinearLayout.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    target.detailApplyTimeTv = Utils.findRequiredViewAsType(source, R.id.detail_apply_time_tv, "field 'detailApplyTimeTv'", TextView.class);
    target.llIsDorm = Utils.findRequiredViewAsType(source, R.id.llIsDorm, "field 'llIsDorm'", LinearLayout.class);
    target.tvIsDorm = Utils.findRequiredViewAsType(source, R.id.tvIsDorm, "field 'tvIsDorm'", TextView.class);
    target.leaveTypeDayTv = Utils.findRequiredViewAsType(source, R.id.leave_type_day_tv, "field 'leaveTypeDayTv'", TextView.class);
    target.leave_start_tv = Utils.findRequiredViewAsType(source, R.id.leave_start_tv, "field 'leave_start_tv'", TextView.class);
    target.leave_end_tv = Utils.findRequiredViewAsType(source, R.id.leave_end_tv, "field 'leave_end_tv'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.leaveReasonTv = Utils.findRequiredViewAsType(source, R.id.leave_reason_tv, "field 'leaveReasonTv'", TextView.class);
    target.llOuterParams = Utils.findRequiredViewAsType(source, R.id.llOuterParams, "field 'llOuterParams'", LinearLayout.class);
    target.tvDest = Utils.findRequiredViewAsType(source, R.id.tvDest, "field 'tvDest'", TextView.class);
    target.tvParentContact = Utils.findRequiredViewAsType(source, R.id.tvParentContact, "field 'tvParentContact'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.tvTrainNumber = Utils.findRequiredViewAsType(source, R.id.tvTrainNumber, "field 'tvTrainNumber'", TextView.class);
    target.tvEtaTime = Utils.findRequiredViewAsType(source, R.id.tvEtaTime, "field 'tvEtaTime'", TextView.class);
    target.detailAccessoryLl = Utils.findRequiredViewAsType(source, R.id.detail_accessory_ll, "field 'detailAccessoryLl'", LinearLayout.class);
    // Both the accessory list and the flow list are bound as MaxRecyclerView, so their layout
    // views must be that type or the cast fails.
    target.detailAccessoryLv = Utils.findRequiredViewAsType(source, R.id.detail_accessory_lv, "field 'detailAccessoryLv'", MaxRecyclerView.class);
    target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
    target.llApprove = Utils.findRequiredViewAsType(source, R.id.llApprove, "field 'llApprove'", LinearLayout.class);
    // This target is a LinearLayout, not a button. Setting a click listener on it also makes it
    // clickable, so taps on the whole row reach onClickView.
    view = Utils.findRequiredView(source, R.id.llCcContent, "field 'llCcContent' and method 'onClickView'");
    target.llCcContent = Utils.castView(view, R.id.llCcContent, "field 'llCcContent'", LinearLayout.class);
    llCcContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvCcCount = Utils.findRequiredViewAsType(source, R.id.tvCcCount, "field 'tvCcCount'", TextView.class);
    target.ivCc = Utils.findRequiredViewAsType(source, R.id.ivCc, "field 'ivCc'", ImageView.class);
    target.tvCcPerson = Utils.findRequiredViewAsType(source, R.id.tvCcPerson, "field 'tvCcPerson'", TextView.class);
    // The approve and reject buttons below follow the same pattern: look up the view, cast it to
    // Button, keep the raw view, then attach a debouncing listener.
    view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "field 'bottomApproveAgreeBtn' and method 'onClickView'");
    target.bottomApproveAgreeBtn = Utils.castView(view, R.id.bottom_approve_agree, "field 'bottomApproveAgreeBtn'", Button.class);
    bottomApproveAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "field 'bottomApproveRepulseBtn' and method 'onClickView'");
    target.bottomApproveRepulseBtn = Utils.castView(view, R.id.bottom_approve_repulse, "field 'bottomApproveRepulseBtn'", Button.class);
    bottomApproveRepulseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_report_leave_btn, "field 'bottomReportLeaveBtn' and method 'onClickView'");
    target.bottomReportLeaveBtn = Utils.castView(view, R.id.bottom_report_leave_btn, "field 'bottomReportLeaveBtn'", Button.class);
    bottomReportLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Only a listener is attached for header_back, with no field, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClickView'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up. It first clears the activity's fields, then
   * removes each stored view's listener and drops the reference to that view.
   */
  @Override
  public void unbind() {
    LeaveOuterDetailActivity target = this.target;
    // Calling unbind a second time fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other step makes sure every later call reaches the check above.
    this.target = null;

    // Nulling these fields means the activity no longer holds its views after unbinding. Any code
    // that reads these fields afterwards gets null.
    target.headerTitle = null;
    target.tvFormTitle = null;
    target.detailBottomLl = null;
    target.detailConcludeLl = null;
    target.baseApproveBtn = null;
    target.detailTitleTv = null;
    target.detailDepartTv = null;
    target.detailStatusTv = null;
    target.detailStatusIv = null;
    target.llRepeatType = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvWeek = null;
    target.detailApplyTimeTv = null;
    target.llIsDorm = null;
    target.tvIsDorm = null;
    target.leaveTypeDayTv = null;
    target.leave_start_tv = null;
    target.leave_end_tv = null;
    target.tvContact = null;
    target.tvLocation = null;
    target.leaveReasonTv = null;
    target.llOuterParams = null;
    target.tvDest = null;
    target.tvParentContact = null;
    target.tvProvince = null;
    target.tvTrainNumber = null;
    target.tvEtaTime = null;
    target.detailAccessoryLl = null;
    target.detailAccessoryLv = null;
    target.detailFlowRv = null;
    target.llAction = null;
    target.llApprove = null;
    target.llCcContent = null;
    target.tvCcCount = null;
    target.ivCc = null;
    target.tvCcPerson = null;
    target.bottomApproveAgreeBtn = null;
    target.bottomApproveRepulseBtn = null;
    target.bottomReportLeaveBtn = null;

    // Each anonymous listener captures the final target, so a view that still had its listener
    // would keep the activity reachable. Clearing the listener breaks that link, and nulling the
    // stored view drops this object's own reference to it.
    baseApproveBtnView.setOnClickListener(null);
    baseApproveBtnView = null;
    llCcContentView.setOnClickListener(null);
    llCcContentView = null;
    bottomApproveAgreeView.setOnClickListener(null);
    bottomApproveAgreeView = null;
    bottomApproveRepulseView.setOnClickListener(null);
    bottomApproveRepulseView = null;
    bottomReportLeaveView.setOnClickListener(null);
    bottomReportLeaveView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
