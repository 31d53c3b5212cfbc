/*
 * Binds an OutReportAddActivity's widgets and click handling to the views in its layout, and later
 * releases them. The constructor looks up each view by resource id, writes it into the matching
 * activity field, and connects eight clickable views to the activity's single onClick method. It
 * keeps its own references to those eight clickable views so that unbind can detach their
 * listeners. The expected order is one bind followed by at most one unbind, and a second unbind
 * throws.
 */
package com.brivavia.wisdom.ui.activity.leave;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.NoScrollListView;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

public class OutReportAddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Once it is null, the bindings count as cleared and
   * unbind refuses to run again.
   */
  private OutReportAddActivity target;
  /**
   * These eight fields hold the views that carry click listeners. They exist only so unbind can
   * remove those listeners. Several of them, such as the header back view, have no field on the
   * activity at all.
   */
  private View baseApplyBtnView;
  private View baseApproveTvView;
  private View baseMessageSbView;
  private View headBackView;
  private View purchaseGoodsAddTvView;
  private View outReportApplyStartRlView;
  private View outReportApplyEndRlView;
  private View applySelectFileIbView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The activity's content must already be set, otherwise the required lookups below fail.
   */
  public OutReportAddActivity_ViewBinding(OutReportAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of the wrong class makes ButterKnife's Utils
   * throw, and the quoted description names the field or method in the error message.
   */
  public OutReportAddActivity_ViewBinding(final OutReportAddActivity target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
    // A view that is both a field and a click source is found once and then cast. The same View
    // instance is therefore stored on the activity and given the listener.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onClick'");
    target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
    baseApplyBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives while another debounced click is
    // still being handled in the same main-loop pass. This keeps a fast double tap from running
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler passes the clicked view itself, so the activity's onClick must tell the
        // sources apart by the view's id.
        target.onClick(v);
      }
    });
    target.baseProposerTv = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'baseProposerTv'", TextView.class);
    target.baseApplyDepartmentTv = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'baseApplyDepartmentTv'", TextView.class);
    target.baseApproveTitleTv = Utils.findRequiredViewAsType(source, R.id.base_approve_title_tv, "field 'baseApproveTitleTv'", TextView.class);
    target.baseCopyTitleTv = Utils.findRequiredViewAsType(source, R.id.base_copy_title_tv, "field 'baseCopyTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_tv, "field 'baseApproveTv' and method 'onClick'");
    target.baseApproveTv = Utils.castView(view, R.id.base_approve_tv, "field 'baseApproveTv'", TextView.class);
    baseApproveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.baseCopyTv = Utils.findRequiredViewAsType(source, R.id.base_copy_tv, "field 'baseCopyTv'", TextView.class);
    target.outReportSiteEt = Utils.findRequiredViewAsType(source, R.id.out_report_site_et, "field 'outReportSiteEt'", EditText.class);
    target.outReportVehicleEt = Utils.findRequiredViewAsType(source, R.id.out_report_vehicle_et, "field 'outReportVehicleEt'", EditText.class);
    target.outReportExpenditureEt = Utils.findRequiredViewAsType(source, R.id.out_report_expenditure_et, "field 'outReportExpenditureEt'", EditText.class);
    // The layout must declare a NoScrollListView at this id, or the cast check fails.
    target.purchaseGoodsLv = Utils.findRequiredViewAsType(source, R.id.purchase_goods_lv, "field 'purchaseGoodsLv'", NoScrollListView.class);
    target.outReportApplyStartTv = Utils.findRequiredViewAsType(source, R.id.out_report_apply_start_tv, "field 'outReportApplyStartTv'", TextView.class);
    target.outReportApplyEndTv = Utils.findRequiredViewAsType(source, R.id.out_report_apply_end_tv, "field 'outReportApplyEndTv'", TextView.class);
    target.outReportApplyDurationEt = Utils.findRequiredViewAsType(source, R.id.out_report_apply_duration_et, "field 'outReportApplyDurationEt'", EditText.class);
    target.outReportApplyReasonEt = Utils.findRequiredViewAsType(source, R.id.out_report_apply_reason_et, "field 'outReportApplyReasonEt'", EditText.class);
    target.outReportApplyContentEt = Utils.findRequiredViewAsType(source, R.id.out_report_apply_content_et, "field 'outReportApplyContentEt'", EditText.class);
    target.applyAccessoryRv = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'applyAccessoryRv'", RecyclerView.class);
    // The switch gets a plain click listener rather than a checked-change listener, so onClick
    // runs on a tap and not on programmatic state changes.
    view = Utils.findRequiredView(source, R.id.base_message_sb, "field 'messageSb' and method 'onClick'");
    target.messageSb = Utils.castView(view, R.id.base_message_sb, "field 'messageSb'", SwitchButton.class);
    baseMessageSbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.llMessage, "field 'llMessage'", LinearLayout.class);
    target.outReportApplyMessageEt = Utils.findRequiredViewAsType(source, R.id.out_report_apply_message_et, "field 'outReportApplyMessageEt'", EditText.class);
    target.base_approve_subtitle_tv = Utils.findRequiredViewAsType(source, R.id.base_approve_subtitle_tv, "field 'base_approve_subtitle_tv'", TextView.class);
    // These views are bound only to the click method, with no activity field. After this point,
    // only this object's references can reach them.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
    headBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.purchase_goods_add_tv, "method 'onClick'");
    purchaseGoodsAddTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_report_apply_start_rl, "method 'onClick'");
    outReportApplyStartRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_report_apply_end_rl, "method 'onClick'");
    outReportApplyEndRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'onClick'");
    applySelectFileIbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Keeps a local copy before clearing the field, so the steps below can still null out the
    // activity's fields.
    OutReportAddActivity target = this.target;
    // Guards against a double unbind. The second call finds target already null and throws instead
    // of touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so that it holds no views after unbind. Those fields
    // are null from here on, and code that reads them afterward must allow for that.
    target.headTitle = null;
    target.baseApplyBtn = null;
    target.baseProposerTv = null;
    target.baseApplyDepartmentTv = null;
    target.baseApproveTitleTv = null;
    target.baseCopyTitleTv = null;
    target.baseApproveTv = null;
    target.baseCopyTv = null;
    target.outReportSiteEt = null;
    target.outReportVehicleEt = null;
    target.outReportExpenditureEt = null;
    target.purchaseGoodsLv = null;
    target.outReportApplyStartTv = null;
    target.outReportApplyEndTv = null;
    target.outReportApplyDurationEt = null;
    target.outReportApplyReasonEt = null;
    target.outReportApplyContentEt = null;
    target.applyAccessoryRv = null;
    target.messageSb = null;
    target.llMessage = null;
    target.outReportApplyMessageEt = null;
    target.base_approve_subtitle_tv = null;

    // Removes each listener before dropping the reference. The anonymous listeners capture the
    // activity, so a view that outlives this binding would otherwise keep calling into the
    // activity and hold it in memory.
    baseApplyBtnView.setOnClickListener(null);
    baseApplyBtnView = null;
    baseApproveTvView.setOnClickListener(null);
    baseApproveTvView = null;
    baseMessageSbView.setOnClickListener(null);
    baseMessageSbView = null;
    headBackView.setOnClickListener(null);
    headBackView = null;
    purchaseGoodsAddTvView.setOnClickListener(null);
    purchaseGoodsAddTvView = null;
    outReportApplyStartRlView.setOnClickListener(null);
    outReportApplyStartRlView = null;
    outReportApplyEndRlView.setOnClickListener(null);
    outReportApplyEndRlView = null;
    applySelectFileIbView.setOnClickListener(null);
    applySelectFileIbView = null;
  }
}
