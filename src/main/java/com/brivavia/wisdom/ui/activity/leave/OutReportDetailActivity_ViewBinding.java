/*
 * Binds the detail activity's layout views to its fields and routes clicks on five views to its
 * onClickView method, then undoes both in unbind. The constructor looks up each view under the
 * given root, casts it to the field's type and stores it in the activity. The clickable views are
 * also kept here so that unbind can detach their listeners. Between construction and unbind the
 * activity's fields point at live views; unbind may run once, and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.leave;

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
import com.brivavia.wisdom.view.NoScrollListView;

public class OutReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in here. unbind sets this to null, which also marks the
   * bindings as cleared.
   */
  private OutReportDetailActivity target;

  /**
   * Clickable views are kept apart from the activity's fields because three of them (header back,
   * repulse, agree) have no field there, and unbind needs every one of them to remove its
   * listener.
   */
  private View baseApproveBtnView;

  private View bottomReportLeaveBtnView;

  private View headerBackView;

  private View bottomApproveRepulseView;

  private View bottomApproveAgreeView;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have its content
   * view set; otherwise the required lookups below fail.
   */
  public OutReportDetailActivity_ViewBinding(OutReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field when the id is missing or
   * the view has another type. A layout change that drops one of these ids therefore fails here
   * rather than later with a null field.
   */
  public OutReportDetailActivity_ViewBinding(final OutReportDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It is first found as a plain View, then cast for the field
    // when there is one, kept for unbind, and given a listener.
    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.detailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailBottomLl'", LinearLayout.class);
    target.detailConcludeLl = Utils.findRequiredViewAsType(source, R.id.detail_conclude_ll, "field 'detailConcludeLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApproveBtn' and method 'onClickView'");
    target.baseApproveBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApproveBtn'", Button.class);
    baseApproveBtnView = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a fast double
    // tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners call the same method, so onClickView must tell the views apart by the
        // clicked view's id.
        target.onClickView(clicked);
      }
    });
    target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'detailTitleTv'", TextView.class);
    target.detailDepartTv = Utils.findRequiredViewAsType(source, R.id.detail_depart_tv, "field 'detailDepartTv'", TextView.class);
    target.detailStatusTv = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'detailStatusTv'", TextView.class);
    target.detailStatusIv = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'detailStatusIv'", ImageView.class);
    target.detailNumberTv = Utils.findRequiredViewAsType(source, R.id.detail_number_tv, "field 'detailNumberTv'", TextView.class);
    target.detailApplyTimeTv = Utils.findRequiredViewAsType(source, R.id.detail_apply_time_tv, "field 'detailApplyTimeTv'", TextView.class);
    target.out_reportTypeDayTv = Utils.findRequiredViewAsType(source, R.id.out_report_type_day_tv, "field 'out_reportTypeDayTv'", TextView.class);
    target.out_reportStartTv = Utils.findRequiredViewAsType(source, R.id.out_report_start_tv, "field 'out_reportStartTv'", TextView.class);
    target.out_reportEndTv = Utils.findRequiredViewAsType(source, R.id.out_report_end_tv, "field 'out_reportEndTv'", TextView.class);
    target.out_reportReasonTv = Utils.findRequiredViewAsType(source, R.id.out_report_reason_tv, "field 'out_reportReasonTv'", TextView.class);
    target.detailCommentLl = Utils.findRequiredViewAsType(source, R.id.detail_comment_ll, "field 'detailCommentLl'", LinearLayout.class);
    target.detailCommentTv = Utils.findRequiredViewAsType(source, R.id.detail_comment_tv, "field 'detailCommentTv'", TextView.class);
    target.detailAccessoryLl = Utils.findRequiredViewAsType(source, R.id.detail_accessory_ll, "field 'detailAccessoryLl'", LinearLayout.class);
    target.detailAccessoryLv = Utils.findRequiredViewAsType(source, R.id.detail_accessory_lv, "field 'detailAccessoryLv'", NoScrollListView.class);
    target.detailOpinionLv = Utils.findRequiredViewAsType(source, R.id.detail_opinion_lv, "field 'detailOpinionLv'", NoScrollListView.class);
    target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
    target.out_reportHandoverTv = Utils.findRequiredViewAsType(source, R.id.out_report_handover_tv, "field 'out_reportHandoverTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_report_leave_btn, "field 'bottomReportLeaveBtn' and method 'onClickView'");
    target.bottomReportLeaveBtn = Utils.castView(view, R.id.bottom_report_leave_btn, "field 'bottomReportLeaveBtn'", Button.class);
    bottomReportLeaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.outReportApplySiteTv = Utils.findRequiredViewAsType(source, R.id.out_report_apply_site_tv, "field 'outReportApplySiteTv'", TextView.class);
    target.outReportApplyVehicleTv = Utils.findRequiredViewAsType(source, R.id.out_report_apply_vehicle_tv, "field 'outReportApplyVehicleTv'", TextView.class);
    target.outReportApplyExpenditureTv = Utils.findRequiredViewAsType(source, R.id.out_report_apply_expenditure_tv, "field 'outReportApplyExpenditureTv'", TextView.class);
    target.outReportSuiteLv = Utils.findRequiredViewAsType(source, R.id.out_report_suite_lv, "field 'outReportSuiteLv'", NoScrollListView.class);
    target.llDetailReportingTime = Utils.findRequiredViewAsType(source, R.id.llDetailReportingTime, "field 'llDetailReportingTime'", LinearLayout.class);
    target.tvReportingTime = Utils.findRequiredViewAsType(source, R.id.tvReportingTime, "field 'tvReportingTime'", TextView.class);
    // Header back, repulse and agree are bound only for their clicks; the activity has no field
    // for them, so no cast is done.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClickView'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "method 'onClickView'");
    bottomApproveRepulseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "method 'onClickView'");
    bottomApproveAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target and nulls the field before clearing anything, so a second unbind sees null
    // and throws.
    OutReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the view tree; any code that
    // reads these fields after unbinding gets null.
    target.headerTitle = null;
    target.detailBottomLl = null;
    target.detailConcludeLl = null;
    target.baseApproveBtn = null;
    target.detailTitleTv = null;
    target.detailDepartTv = null;
    target.detailStatusTv = null;
    target.detailStatusIv = null;
    target.detailNumberTv = null;
    target.detailApplyTimeTv = null;
    target.out_reportTypeDayTv = null;
    target.out_reportStartTv = null;
    target.out_reportEndTv = null;
    target.out_reportReasonTv = null;
    target.detailCommentLl = null;
    target.detailCommentTv = null;
    target.detailAccessoryLl = null;
    target.detailAccessoryLv = null;
    target.detailOpinionLv = null;
    target.detailFlowRv = null;
    target.out_reportHandoverTv = null;
    target.bottomReportLeaveBtn = null;
    target.outReportApplySiteTv = null;
    target.outReportApplyVehicleTv = null;
    target.outReportApplyExpenditureTv = null;
    target.outReportSuiteLv = null;
    target.llDetailReportingTime = null;
    target.tvReportingTime = null;

    // Each anonymous listener captures target, so removing the listeners also removes every view's
    // path back to the activity.
    baseApproveBtnView.setOnClickListener(null);
    baseApproveBtnView = null;
    bottomReportLeaveBtnView.setOnClickListener(null);
    bottomReportLeaveBtnView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    bottomApproveRepulseView.setOnClickListener(null);
    bottomApproveRepulseView = null;
    bottomApproveAgreeView.setOnClickListener(null);
    bottomApproveAgreeView = null;
  }
}
