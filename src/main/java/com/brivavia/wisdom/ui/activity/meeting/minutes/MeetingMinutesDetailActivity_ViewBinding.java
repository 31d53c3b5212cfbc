/*
 * Wires a MeetingMinutesDetailActivity to its layout. The constructor looks up each required view
 * under a root view and assigns it to the activity's field. Four of those views also get a
 * debounced click listener that calls the activity's onClickView with the clicked view. These four
 * are kept here as well, so unbind can detach their listeners after clearing the activity's
 * fields. Unbind may run once per binding; a second call throws.
 */
package com.brivavia.wisdom.ui.activity.meeting.minutes;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;

public class MeetingMinutesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks this binding as spent.
   */
  private MeetingMinutesDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the back header.
   */
  private View headerBackView;

  private View bottomApproveRepulseView;

  private View bottomApproveAgreeView;

  private View baseApproveBtnView;

  /**
   * Uses the activity's window decor view as the root, so every id is searched across the whole
   * window.
   */
  public MeetingMinutesDetailActivity_ViewBinding(MeetingMinutesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetingMinutesDetailActivity_ViewBinding(final MeetingMinutesDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before handing the view to doClick;
    // all four clickable views share onClickView, which must tell them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // findRequiredViewAsType combines the lookup and a cast to the given class, failing with the
    // field name if either step fails.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "field 'bottomApproveRepulse' and method 'onClickView'");
    target.bottomApproveRepulse = Utils.castView(view, R.id.bottom_approve_repulse, "field 'bottomApproveRepulse'", Button.class);
    bottomApproveRepulseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "field 'bottomApproveAgree' and method 'onClickView'");
    target.bottomApproveAgree = Utils.castView(view, R.id.bottom_approve_agree, "field 'bottomApproveAgree'", Button.class);
    bottomApproveAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApproveBtn' and method 'onClickView'");
    target.baseApproveBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApproveBtn'", Button.class);
    baseApproveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // The remaining views carry no listeners, so they are only looked up and stored.
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'tvDetailTitle'", TextView.class);
    target.tvStates = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'tvStates'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMeetingName = Utils.findRequiredViewAsType(source, R.id.tvMeetingName, "field 'tvMeetingName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tvAddTime, "field 'tvAddTime'", TextView.class);
    target.detailAccessoryLl = Utils.findRequiredViewAsType(source, R.id.detail_accessory_ll, "field 'detailAccessoryLl'", LinearLayout.class);
    target.detailAccessoryLv = Utils.findRequiredViewAsType(source, R.id.detail_accessory_lv, "field 'detailAccessoryLv'", NoScrollListView.class);
    target.detailConcludeLl = Utils.findRequiredViewAsType(source, R.id.detail_conclude_ll, "field 'detailConcludeLl'", LinearLayout.class);
    target.detailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailBottomLl'", LinearLayout.class);
    target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeetingMinutesDetailActivity target = this.target;
    // Reading target before nulling it makes a repeated unbind fail loudly instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing fields drops the activity's references to views so the old layout can be collected.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.bottomApproveRepulse = null;
    target.bottomApproveAgree = null;
    target.baseApproveBtn = null;
    target.tvDetailTitle = null;
    target.tvStates = null;
    target.tvTitle = null;
    target.tvMeetingName = null;
    target.tvRemark = null;
    target.tvAddTime = null;
    target.detailAccessoryLl = null;
    target.detailAccessoryLv = null;
    target.detailConcludeLl = null;
    target.detailBottomLl = null;
    target.detailFlowRv = null;
    target.llAction = null;

    // Listeners are detached from the stored views because each holds a reference back to the
    // activity through target.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    bottomApproveRepulseView.setOnClickListener(null);
    bottomApproveRepulseView = null;
    bottomApproveAgreeView.setOnClickListener(null);
    bottomApproveAgreeView = null;
    baseApproveBtnView.setOnClickListener(null);
    baseApproveBtnView = null;
  }
}
