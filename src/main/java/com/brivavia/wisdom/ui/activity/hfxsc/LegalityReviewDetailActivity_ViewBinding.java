/*
 * Connects a detail activity to its inflated layout. The constructor looks up each required view
 * by id inside a root view, stores it in the activity's fields, and sends clicks from five views
 * to the activity's single onClickView handler. Those five views are also kept in this object's
 * own fields so that unbind can later detach their listeners. Construction must come after the
 * layout exists, and unbind may run only once: it clears every field it set and throws on a second
 * call.
 */
package com.brivavia.wisdom.ui.activity.hfxsc;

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

public class LegalityReviewDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null and uses that null as its marker that bindings are
   * already cleared.
   */
  private LegalityReviewDetailActivity target;

  /**
   * Clickable views are held here as well as in the activity because three of them have no
   * activity field, and unbind must still reach all five to remove their listeners.
   */
  private View baseApproveBtnView;

  private View bottomReportLeaveBtnView;

  private View headerBackView;

  private View bottomApproveRepulseView;

  private View bottomApproveAgreeView;

  /**
   * Searches from the window's decor view, so an id is found anywhere in the activity's window.
   * The content view must already be set, or the required lookups fail.
   */
  public LegalityReviewDetailActivity_ViewBinding(LegalityReviewDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LegalityReviewDetailActivity_ViewBinding(final LegalityReviewDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has another type; the
    // quoted text only names the field in that error.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.detailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailBottomLl'", LinearLayout.class);
    target.detailConcludeLl = Utils.findRequiredViewAsType(source, R.id.detail_conclude_ll, "field 'detailConcludeLl'", LinearLayout.class);
    // Found as a plain View first, so the same instance can be cast into the activity field and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApproveBtn' and method 'onClickView'");
    target.baseApproveBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApproveBtn'", Button.class);
    baseApproveBtnView = view;
    // The debouncing listener drops rapid repeat clicks before doClick forwards the clicked view.
    // onClickView must tell the sources apart by the view's id, since all five share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.detailApplyTitleTv = Utils.findRequiredViewAsType(source, R.id.detail_apply_title_tv, "field 'detailApplyTitleTv'", TextView.class);
    target.detailApplyDepartTv = Utils.findRequiredViewAsType(source, R.id.detail_apply_depart_tv, "field 'detailApplyDepartTv'", TextView.class);
    target.detailStatusTv = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'detailStatusTv'", TextView.class);
    target.detailStatusIv = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'detailStatusIv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llReportFile = Utils.findRequiredViewAsType(source, R.id.llReportFile, "field 'llReportFile'", LinearLayout.class);
    target.accessoryReportList = Utils.findRequiredViewAsType(source, R.id.accessory_report_list, "field 'accessoryReportList'", NoScrollListView.class);
    target.llFixFile = Utils.findRequiredViewAsType(source, R.id.llFixFile, "field 'llFixFile'", LinearLayout.class);
    target.accessoryFixList = Utils.findRequiredViewAsType(source, R.id.accessory_fix_list, "field 'accessoryFixList'", NoScrollListView.class);
    target.baseAccessoryLl = Utils.findRequiredViewAsType(source, R.id.base_accessory_ll, "field 'baseAccessoryLl'", LinearLayout.class);
    target.accessoryList = Utils.findRequiredViewAsType(source, R.id.accessory_list, "field 'accessoryList'", NoScrollListView.class);
    target.detailOpinionLv = Utils.findRequiredViewAsType(source, R.id.detail_opinion_lv, "field 'detailOpinionLv'", NoScrollListView.class);
    target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bottom_report_leave_btn, "field 'bottom_report_leave_btn' and method 'onClickView'");
    target.bottom_report_leave_btn = Utils.castView(view, R.id.bottom_report_leave_btn, "field 'bottom_report_leave_btn'", Button.class);
    bottomReportLeaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The header back, reject and agree views are bound for clicks only; the activity gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClickView'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "method 'onClickView'");
    bottomApproveRepulseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "method 'onClickView'");
    bottomApproveAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local and then cleared at once, so a repeated call hits the null check and
    // throws instead of touching an already released activity.
    LegalityReviewDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity and its layout be collected after teardown.
    target.headerTitle = null;
    target.detailBottomLl = null;
    target.detailConcludeLl = null;
    target.baseApproveBtn = null;
    target.detailApplyTitleTv = null;
    target.detailApplyDepartTv = null;
    target.detailStatusTv = null;
    target.detailStatusIv = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvRemark = null;
    target.tvTime = null;
    target.llReportFile = null;
    target.accessoryReportList = null;
    target.llFixFile = null;
    target.accessoryFixList = null;
    target.baseAccessoryLl = null;
    target.accessoryList = null;
    target.detailOpinionLv = null;
    target.detailFlowRv = null;
    target.bottom_report_leave_btn = null;

    // Each anonymous listener holds the activity, so leaving a listener in place would keep the
    // activity reachable from any view that outlives it.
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
