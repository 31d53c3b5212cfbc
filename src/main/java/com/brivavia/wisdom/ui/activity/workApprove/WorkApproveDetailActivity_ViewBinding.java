/*
 * Wires WorkApproveDetailActivity's layout to its fields and click handler using ButterKnife's
 * Utils lookups. The constructor finds each required view under a source view and assigns it to
 * the activity's package-visible field. Clicks on five views go through DebouncingOnClickListener
 * into the activity's single onClickView method, which must tell them apart by the clicked view.
 * Views that take clicks are also kept in this binding's own fields so unbind can detach their
 * listeners. unbind must be called once, on the UI thread, and leaves the activity and the views
 * without references to each other.
 */
package com.brivavia.wisdom.ui.activity.workApprove;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;

public class WorkApproveDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private WorkApproveDetailActivity target;

  /**
   * Views that carry click listeners. Four of them have no field on the activity, so these fields
   * are unbind's only way to reach every listener.
   */
  private View baseApproveBtnView;
  private View headerBackView;
  private View bottomApproveRepulseView;
  private View bottomApproveAgreeView;
  private View bottomReportLeaveBtnView;

  @UiThread
  public WorkApproveDetailActivity_ViewBinding(WorkApproveDetailActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkApproveDetailActivity_ViewBinding(final WorkApproveDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an IllegalStateException naming the field if the id is
    // missing from the layout or the view has another class. A layout change that drops or retypes
    // one of these ids therefore fails at bind time, not later as a null or a ClassCastException.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.detailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailBottomLl'", LinearLayout.class);
    target.detailConcludeLl = Utils.findRequiredViewAsType(source, R.id.detail_conclude_ll, "field 'detailConcludeLl'", LinearLayout.class);
    // Looks the view up untyped first so the same view can be cast into the activity field and
    // also receive the listener. The description names both uses, so a failed lookup reports each.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApproveBtn' and method 'onClickView'");
    target.baseApproveBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApproveBtn'", Button.class);
    baseApproveBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive before a re-enable it posts to the main
    // thread has run, then hands the view to onClickView. A quick double tap on this button
    // therefore runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'detailTitleTv'", TextView.class);
    target.detailDepartTv = Utils.findRequiredViewAsType(source, R.id.detail_depart_tv, "field 'detailDepartTv'", TextView.class);
    target.detailStatusTv = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'detailStatusTv'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tvAddTime, "field 'tvAddTime'", TextView.class);
    target.tvNbYj = Utils.findRequiredViewAsType(source, R.id.tvNbYj, "field 'tvNbYj'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivStatus'", ImageView.class);
    target.detailOpinionLv = Utils.findRequiredViewAsType(source, R.id.detail_opinion_lv, "field 'detailOpinionLv'", NoScrollListView.class);
    target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
    target.detailAccessoryLl = Utils.findRequiredViewAsType(source, R.id.detail_accessory_ll, "field 'detailAccessoryLl'", LinearLayout.class);
    target.detailAccessoryLv = Utils.findRequiredViewAsType(source, R.id.detail_accessory_lv, "field 'detailAccessoryLv'", NoScrollListView.class);
    // The back, reject, agree and report-leave views are bound only for their clicks and have no
    // activity field. The binding field set next is their only reference.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClickView'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "method 'onClickView'");
    bottomApproveRepulseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "method 'onClickView'");
    bottomApproveAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_report_leave_btn, "method 'onClickView'");
    bottomReportLeaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkApproveDetailActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.detailBottomLl = null;
    target.detailConcludeLl = null;
    target.baseApproveBtn = null;
    target.detailTitleTv = null;
    target.detailDepartTv = null;
    target.detailStatusTv = null;
    target.tvReason = null;
    target.tvAddTime = null;
    target.tvNbYj = null;
    target.ivStatus = null;
    target.detailOpinionLv = null;
    target.detailFlowRv = null;
    target.detailAccessoryLl = null;
    target.detailAccessoryLv = null;

    // The constructor set all these fields, so they are non-null here unless the constructor threw
    // partway.
    baseApproveBtnView.setOnClickListener(null);
    baseApproveBtnView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    bottomApproveRepulseView.setOnClickListener(null);
    bottomApproveRepulseView = null;
    bottomApproveAgreeView.setOnClickListener(null);
    bottomApproveAgreeView = null;
    bottomReportLeaveBtnView.setOnClickListener(null);
    bottomReportLeaveBtnView = null;
  }
}
