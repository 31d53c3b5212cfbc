/*
 * Binds the views of LettersDetailActivity's layout to its fields through ButterKnife, routes
 * clicks on five views to the activity's onClickView, and undoes both in unbind. The constructor
 * looks up each id under the source view and assigns the typed view to the matching activity
 * field. For each clickable view it also keeps a private reference, so unbind can later detach the
 * listener. Binding and unbinding happen once per instance, in that order: unbind clears the
 * target first, so a second call fails instead of touching nulled fields.
 */
package com.brivavia.wisdom.ui.activity.lettersAndVisits;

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

public class LettersDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private LettersDetailActivity target;

  /**
   * Each of these five references holds a view given a click listener and is kept only so unbind
   * can remove it; header back, repulse and agree have no activity field, so this is the only
   * handle on them.
   */
  private View baseApproveBtnView;

  private View bottomReportLeaveBtnView;

  private View headerBackView;

  private View bottomApproveRepulseView;

  private View bottomApproveAgreeView;

  /**
   * Searches the window's decor view, so it only works after the activity has called
   * setContentView; before that, the required lookups fail.
   */
  public LettersDetailActivity_ViewBinding(LettersDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife's Utils throws an IllegalStateException, naming the
   * field or method from the description string, when an id is absent under source or the view has
   * another class. The layout must therefore contain every listed id with these types.
   */
  public LettersDetailActivity_ViewBinding(final LettersDetailActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.detailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailBottomLl'", LinearLayout.class);
    target.detailConcludeLl = Utils.findRequiredViewAsType(source, R.id.detail_conclude_ll, "field 'detailConcludeLl'", LinearLayout.class);
    // Click targets are found untyped first, so the same View can be cast into the activity field
    // and also receive the listener.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApproveBtn' and method 'onClickView'");
    target.baseApproveBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApproveBtn'", Button.class);
    baseApproveBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs the re-enable
    // it posts after an accepted click, then calls doClick, which hands the clicked view to the
    // activity's onClickView.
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
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'tvNo'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvUrgency = Utils.findRequiredViewAsType(source, R.id.tvUrgency, "field 'tvUrgency'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tvAddTime, "field 'tvAddTime'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tvDeadline, "field 'tvDeadline'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.llFocus = Utils.findRequiredViewAsType(source, R.id.llFocus, "field 'llFocus'", LinearLayout.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tvFocus, "field 'tvFocus'", TextView.class);
    target.llRating = Utils.findRequiredViewAsType(source, R.id.llRating, "field 'llRating'", LinearLayout.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tvRating, "field 'tvRating'", TextView.class);
    target.detailAccessoryLl = Utils.findRequiredViewAsType(source, R.id.detail_accessory_ll, "field 'detailAccessoryLl'", LinearLayout.class);
    target.detailAccessoryLv = Utils.findRequiredViewAsType(source, R.id.detail_accessory_lv, "field 'detailAccessoryLv'", NoScrollListView.class);
    target.detailOpinionLv = Utils.findRequiredViewAsType(source, R.id.detail_opinion_lv, "field 'detailOpinionLv'", NoScrollListView.class);
    target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bottom_report_leave_btn, "field 'bottomReportLeaveBtn' and method 'onClickView'");
    target.bottomReportLeaveBtn = Utils.castView(view, R.id.bottom_report_leave_btn, "field 'bottomReportLeaveBtn'", Button.class);
    bottomReportLeaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // These last three views only get listeners; the activity has no field for them, so only the
    // private references keep them for unbind.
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

  /**
   * Nulls the activity's view fields and removes the five listeners so the views stop referencing
   * the activity; throws IllegalStateException if bindings were already cleared.
   */
  @Override
  public void unbind() {
    LettersDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before anything else, a second unbind hits the check above rather
    // than calling setOnClickListener on the already nulled view references.
    this.target = null;

    target.headerTitle = null;
    target.detailBottomLl = null;
    target.detailConcludeLl = null;
    target.baseApproveBtn = null;
    target.detailTitleTv = null;
    target.detailDepartTv = null;
    target.detailStatusTv = null;
    target.detailStatusIv = null;
    target.tvNo = null;
    target.tvReason = null;
    target.tvSource = null;
    target.tvPhone = null;
    target.tvUrgency = null;
    target.tvAddTime = null;
    target.tvDeadline = null;
    target.llContent = null;
    target.tvContent = null;
    target.llFocus = null;
    target.tvFocus = null;
    target.llRating = null;
    target.tvRating = null;
    target.detailAccessoryLl = null;
    target.detailAccessoryLv = null;
    target.detailOpinionLv = null;
    target.detailFlowRv = null;
    target.bottomReportLeaveBtn = null;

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
