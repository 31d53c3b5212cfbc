/*
 * Wires the solicitation detail screen's views into its activity's fields and routes taps on five
 * views to a single handler, then undoes all of it on unbind. Construction looks up each id under
 * the source view, checks it against the field's declared type and stores it on the target. The
 * clickable views are also kept in this object's own fields, so unbind can still detach their
 * listeners after the target's fields are cleared. unbind may run only once; a second call throws
 * because target is already null.
 */
package com.brivavia.wisdom.ui.activity.solicitation;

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

public class SolicitationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it first; a null value here marks the bindings as already
   * released.
   */
  private SolicitationDetailActivity target;

  /**
   * Kept apart from target.headerBack so unbind can reach the view and remove its listener after
   * the target field is nulled; the next four View fields do the same for their buttons.
   */
  private View headerBackView;

  private View bottomReportLeaveBtnView;

  private View bottomApproveRepulseView;

  private View bottomApproveAgreeView;

  private View baseApproveBtnView;

  /**
   * Binds against the window's decor view, so the activity must already have its content view set,
   * or the required lookups below fail.
   */
  public SolicitationDetailActivity_ViewBinding(SolicitationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches under source, so source must contain each id bound here.
   */
  public SolicitationDetailActivity_ViewBinding(final SolicitationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent; castView then fails if the
    // view is not a TextView, so the layout and the field type must agree.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // All five clickable bindings forward to the same target.onClickView with the tapped view, so
    // that method must tell them apart by the view it receives; the debouncing listener drops a
    // tap that arrives too soon after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not remembered here,
    // because unbind only has to null their fields on the target.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    // Bound the same way as header_back: required lookup, Button cast, saved reference and a
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.bottom_report_leave_btn, "field 'bottomReportLeaveBtn' and method 'onClickView'");
    target.bottomReportLeaveBtn = Utils.castView(view, R.id.bottom_report_leave_btn, "field 'bottomReportLeaveBtn'", Button.class);
    bottomReportLeaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "field 'bottomApproveRepulse' and method 'onClickView'");
    target.bottomApproveRepulse = Utils.castView(view, R.id.bottom_approve_repulse, "field 'bottomApproveRepulse'", Button.class);
    bottomApproveRepulseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "field 'bottomApproveAgree' and method 'onClickView'");
    target.bottomApproveAgree = Utils.castView(view, R.id.bottom_approve_agree, "field 'bottomApproveAgree'", Button.class);
    bottomApproveAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApproveBtn' and method 'onClickView'");
    target.baseApproveBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApproveBtn'", Button.class);
    baseApproveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // From here on, each remaining field is a plain required lookup with a type check, for the
    // detail text, sections and lists.
    target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'detailTitleTv'", TextView.class);
    target.detailDepartTv = Utils.findRequiredViewAsType(source, R.id.detail_depart_tv, "field 'detailDepartTv'", TextView.class);
    target.detailStatusTv = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'detailStatusTv'", TextView.class);
    target.detailNumberTv = Utils.findRequiredViewAsType(source, R.id.detail_number_tv, "field 'detailNumberTv'", TextView.class);
    target.detailApplySubordinateTv = Utils.findRequiredViewAsType(source, R.id.detail_apply_subordinate_tv, "field 'detailApplySubordinateTv'", TextView.class);
    target.detailApplyNameTv = Utils.findRequiredViewAsType(source, R.id.detail_apply_name_tv, "field 'detailApplyNameTv'", TextView.class);
    target.detailApplyZbdepartTv = Utils.findRequiredViewAsType(source, R.id.detail_apply_zbdepart_tv, "field 'detailApplyZbdepartTv'", TextView.class);
    target.solicitationHuibaorenTv = Utils.findRequiredViewAsType(source, R.id.solicitation_huibaoren_tv, "field 'solicitationHuibaorenTv'", TextView.class);
    target.solicitationHuibaotimeTv = Utils.findRequiredViewAsType(source, R.id.solicitation_huibaotime_tv, "field 'solicitationHuibaotimeTv'", TextView.class);
    target.detailApplyItemTv = Utils.findRequiredViewAsType(source, R.id.detail_apply_item_tv, "field 'detailApplyItemTv'", TextView.class);
    target.detailApplyTimeTv = Utils.findRequiredViewAsType(source, R.id.detail_apply_time_tv, "field 'detailApplyTimeTv'", TextView.class);
    target.detailApplyHqdepartTv = Utils.findRequiredViewAsType(source, R.id.detail_apply_hqdepart_tv, "field 'detailApplyHqdepartTv'", TextView.class);
    target.solicitationLianxirenTv = Utils.findRequiredViewAsType(source, R.id.solicitation_lianxiren_tv, "field 'solicitationLianxirenTv'", TextView.class);
    target.solicitationLianxitelTv = Utils.findRequiredViewAsType(source, R.id.solicitation_lianxitel_tv, "field 'solicitationLianxitelTv'", TextView.class);
    target.detailCommentTv = Utils.findRequiredViewAsType(source, R.id.detail_comment_tv, "field 'detailCommentTv'", TextView.class);
    target.detailCommentLl = Utils.findRequiredViewAsType(source, R.id.detail_comment_ll, "field 'detailCommentLl'", LinearLayout.class);
    // NoScrollListView and MaxRecyclerView are project classes, so the views declared in the
    // layout for these ids must be of those types for the cast to pass.
    target.detailAccessoryLv = Utils.findRequiredViewAsType(source, R.id.detail_accessory_lv, "field 'detailAccessoryLv'", NoScrollListView.class);
    target.detailAccessoryLl = Utils.findRequiredViewAsType(source, R.id.detail_accessory_ll, "field 'detailAccessoryLl'", LinearLayout.class);
    target.detailStatusIv = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'detailStatusIv'", ImageView.class);
    target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
    target.detailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailBottomLl'", LinearLayout.class);
    target.detailConcludeLl = Utils.findRequiredViewAsType(source, R.id.detail_conclude_ll, "field 'detailConcludeLl'", LinearLayout.class);
    target.detailBgsTv = Utils.findRequiredViewAsType(source, R.id.detail_bgs_tv, "field 'detailBgsTv'", TextView.class);
    target.detailBgsLl = Utils.findRequiredViewAsType(source, R.id.detail_bgs_ll, "field 'detailBgsLl'", LinearLayout.class);
    target.detailFgldTv = Utils.findRequiredViewAsType(source, R.id.detail_fgld_tv, "field 'detailFgldTv'", TextView.class);
    target.detailFgldLl = Utils.findRequiredViewAsType(source, R.id.detail_fgld_ll, "field 'detailFgldLl'", LinearLayout.class);
    target.detailSjTv = Utils.findRequiredViewAsType(source, R.id.detail_sj_tv, "field 'detailSjTv'", TextView.class);
    target.detailSjLl = Utils.findRequiredViewAsType(source, R.id.detail_sj_ll, "field 'detailSjLl'", LinearLayout.class);
    target.detailOpinionLv = Utils.findRequiredViewAsType(source, R.id.detail_opinion_lv, "field 'detailOpinionLv'", NoScrollListView.class);
  }

  /**
   * Copies target into a local before clearing the field, so a repeated call sees null and throws
   * instead of running twice.
   */
  @Override
  public void unbind() {
    SolicitationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every target field that the constructor set, so the activity keeps no references to
    // its views after teardown.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.bottomReportLeaveBtn = null;
    target.bottomApproveRepulse = null;
    target.bottomApproveAgree = null;
    target.baseApproveBtn = null;
    target.detailTitleTv = null;
    target.detailDepartTv = null;
    target.detailStatusTv = null;
    target.detailNumberTv = null;
    target.detailApplySubordinateTv = null;
    target.detailApplyNameTv = null;
    target.detailApplyZbdepartTv = null;
    target.solicitationHuibaorenTv = null;
    target.solicitationHuibaotimeTv = null;
    target.detailApplyItemTv = null;
    target.detailApplyTimeTv = null;
    target.detailApplyHqdepartTv = null;
    target.solicitationLianxirenTv = null;
    target.solicitationLianxitelTv = null;
    target.detailCommentTv = null;
    target.detailCommentLl = null;
    target.detailAccessoryLv = null;
    target.detailAccessoryLl = null;
    target.detailStatusIv = null;
    target.detailFlowRv = null;
    target.detailBottomLl = null;
    target.detailConcludeLl = null;
    target.detailBgsTv = null;
    target.detailBgsLl = null;
    target.detailFgldTv = null;
    target.detailFgldLl = null;
    target.detailSjTv = null;
    target.detailSjLl = null;
    target.detailOpinionLv = null;

    // Listeners are removed through the saved views, because each anonymous listener captures
    // target and would otherwise keep the activity reachable from its views.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    bottomReportLeaveBtnView.setOnClickListener(null);
    bottomReportLeaveBtnView = null;
    bottomApproveRepulseView.setOnClickListener(null);
    bottomApproveRepulseView = null;
    bottomApproveAgreeView.setOnClickListener(null);
    bottomApproveAgreeView = null;
    baseApproveBtnView.setOnClickListener(null);
    baseApproveBtnView = null;
  }
}
