/*
 * Connects a MeetingDetailActivity to the views of its layout. The constructor looks up each
 * required view by resource id, casts it and stores it in a field of the activity. For nine of
 * these views it also installs a debouncing click listener that forwards to the activity's single
 * onClick(View). The binding keeps its own reference to each clicked view so that unbind can
 * detach the listeners later. Every lookup is required, so a layout missing any of these ids fails
 * during construction instead of later; unbind may run once, and a second call throws
 * IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;

public class MeetingDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this back to null, which is how a repeated
   * unbind is detected.
   */
  private MeetingDetailActivity target;

  /**
   * Views held only so unbind can clear their click listeners. headerBackClick has no matching
   * activity field, because header_back is bound only as a click target.
   */
  private View headerRightClick;
  private View detailRegisteredModifyClick;
  private View documentBtnClick;
  private View bottomBtn1Click;
  private View bottomBtn2Click;
  private View meetingSummaryBtnClick;
  private View meetingVoteBtnClick;
  private View meetingFinishBtnClick;
  private View headerBackClick;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * Otherwise the required lookups find nothing and throw.
   */
  public MeetingDetailActivity_ViewBinding(MeetingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view is found, cast, remembered and given its listener in that order, and the
   * shared local variable view is reused for every clickable lookup.
   */
  public MeetingDetailActivity_ViewBinding(final MeetingDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one call. The quoted description goes into the
    // exception message when the id is absent or the view has a different type.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    // For a view that is both a field and a click target, it is found once as a plain View and
    // then cast for the field. That way the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    // Kept in the binding as well as in the activity, because unbind nulls the activity field
    // before it clears this listener.
    headerRightClick = view;
    // DebouncingOnClickListener ignores clicks that arrive before it has re-enabled itself after
    // an earlier click, so a quick double tap reaches onClick once. The activity tells its buttons
    // apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'detailTitleTv'", TextView.class);
    target.detailTimeTv = Utils.findRequiredViewAsType(source, R.id.detail_time_tv, "field 'detailTimeTv'", TextView.class);
    target.detailPlaceTv = Utils.findRequiredViewAsType(source, R.id.detail_place_tv, "field 'detailPlaceTv'", TextView.class);
    target.detailStatusTv = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'detailStatusTv'", TextView.class);
    target.meetingTypeTv = Utils.findRequiredViewAsType(source, R.id.meeting_type_tv, "field 'meetingTypeTv'", TextView.class);
    target.meetingProofTv = Utils.findRequiredViewAsType(source, R.id.meeting_proof_tv, "field 'meetingProofTv'", TextView.class);
    target.meetingRemindSetTv = Utils.findRequiredViewAsType(source, R.id.meeting_remind_set_tv, "field 'meetingRemindSetTv'", TextView.class);
    target.meetingContentTv = Utils.findRequiredViewAsType(source, R.id.meeting_content_tv, "field 'meetingContentTv'", TextView.class);
    target.contractCommentTv = Utils.findRequiredViewAsType(source, R.id.contract_comment_tv, "field 'contractCommentTv'", TextView.class);
    target.detailCommentLl = Utils.findRequiredViewAsType(source, R.id.detail_comment_ll, "field 'detailCommentLl'", LinearLayout.class);
    // orderSeatList and detailRegisteredRv are cast to the custom NoScrollListView and
    // MaxRecyclerView types, so the layout must declare exactly those classes or the cast fails.
    target.orderSeatList = Utils.findRequiredViewAsType(source, R.id.order_seat_list, "field 'orderSeatList'", NoScrollListView.class);
    target.detailRegisteredRv = Utils.findRequiredViewAsType(source, R.id.detail_registered_rv, "field 'detailRegisteredRv'", MaxRecyclerView.class);
    // The second click target follows the same find, cast, remember and listen sequence as
    // header_right.
    view = Utils.findRequiredView(source, R.id.detail_registered_modify_tv, "field 'detailRegisteredModifyTv' and method 'onClick'");
    target.detailRegisteredModifyTv = Utils.castView(view, R.id.detail_registered_modify_tv, "field 'detailRegisteredModifyTv'", TextView.class);
    detailRegisteredModifyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.detailRegisteredCv = Utils.findRequiredViewAsType(source, R.id.detail_registered_cv, "field 'detailRegisteredCv'", CardView.class);
    target.meetingInformTv = Utils.findRequiredViewAsType(source, R.id.meeting_inform_tv, "field 'meetingInformTv'", TextView.class);
    target.issueAttachmentRv = Utils.findRequiredViewAsType(source, R.id.issue_attachment_rv, "field 'issueAttachmentRv'", RecyclerView.class);
    target.issueAccessoryLl = Utils.findRequiredViewAsType(source, R.id.issue_accessory_ll, "field 'issueAccessoryLl'", LinearLayout.class);
    target.speechAttachmentRv = Utils.findRequiredViewAsType(source, R.id.speech_attachment_rv, "field 'speechAttachmentRv'", RecyclerView.class);
    target.speechAccessoryLl = Utils.findRequiredViewAsType(source, R.id.speech_accessory_ll, "field 'speechAccessoryLl'", LinearLayout.class);
    target.decisionAttachmentRv = Utils.findRequiredViewAsType(source, R.id.decision_attachment_rv, "field 'decisionAttachmentRv'", RecyclerView.class);
    target.decisionAccessoryLl = Utils.findRequiredViewAsType(source, R.id.decision_accessory_ll, "field 'decisionAccessoryLl'", LinearLayout.class);
    target.detailBottomLll = Utils.findRequiredViewAsType(source, R.id.detail_bottom_lll, "field 'detailBottomLll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.document_btn, "field 'documentBtn' and method 'onClick'");
    target.documentBtn = Utils.castView(view, R.id.document_btn, "field 'documentBtn'", TextView.class);
    documentBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name does not match its id here: bottomLin is bound to detail_bottom_ll, which is
    // a different view from detailBottomLll on detail_bottom_lll.
    target.bottomLin = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'bottomLin'", LinearLayout.class);
    target.detailAuditBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_audit_bottom_ll, "field 'detailAuditBottomLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_btn1, "field 'bottomBtn1' and method 'onClick'");
    target.bottomBtn1 = Utils.castView(view, R.id.bottom_btn1, "field 'bottomBtn1'", TextView.class);
    bottomBtn1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_btn2, "field 'bottomBtn2' and method 'onClick'");
    target.bottomBtn2 = Utils.castView(view, R.id.bottom_btn2, "field 'bottomBtn2'", TextView.class);
    bottomBtn2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.detailVoteBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_vote_bottom_ll, "field 'detailVoteBottomLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.meeting_summary_btn, "field 'meetingSummaryBtn' and method 'onClick'");
    target.meetingSummaryBtn = Utils.castView(view, R.id.meeting_summary_btn, "field 'meetingSummaryBtn'", TextView.class);
    meetingSummaryBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meeting_vote_btn, "field 'meetingVoteBtn' and method 'onClick'");
    target.meetingVoteBtn = Utils.castView(view, R.id.meeting_vote_btn, "field 'meetingVoteBtn'", TextView.class);
    meetingVoteBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meeting_finish_btn, "field 'meetingFinishBtn' and method 'onClick'");
    target.meetingFinishBtn = Utils.castView(view, R.id.meeting_finish_btn, "field 'meetingFinishBtn'", TextView.class);
    meetingFinishBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // header_back is only a click target, so there is no cast and no activity field, just the view
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
    headerBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before nulling the field. This call can still clear the
    // activity's fields, while any later call finds null and throws.
    MeetingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the view tree. Activity code that
    // reads them after unbind gets null.
    target.headerTitle = null;
    target.headerRight = null;
    target.detailTitleTv = null;
    target.detailTimeTv = null;
    target.detailPlaceTv = null;
    target.detailStatusTv = null;
    target.meetingTypeTv = null;
    target.meetingProofTv = null;
    target.meetingRemindSetTv = null;
    target.meetingContentTv = null;
    target.contractCommentTv = null;
    target.detailCommentLl = null;
    target.orderSeatList = null;
    target.detailRegisteredRv = null;
    target.detailRegisteredModifyTv = null;
    target.detailRegisteredCv = null;
    target.meetingInformTv = null;
    target.issueAttachmentRv = null;
    target.issueAccessoryLl = null;
    target.speechAttachmentRv = null;
    target.speechAccessoryLl = null;
    target.decisionAttachmentRv = null;
    target.decisionAccessoryLl = null;
    target.detailBottomLll = null;
    target.documentBtn = null;
    target.bottomLin = null;
    target.detailAuditBottomLl = null;
    target.bottomBtn1 = null;
    target.bottomBtn2 = null;
    target.detailVoteBottomLl = null;
    target.meetingSummaryBtn = null;
    target.meetingVoteBtn = null;
    target.meetingFinishBtn = null;

    // Listeners are detached through the binding's own references, since the activity fields above
    // are already null and header_back never had a field at all.
    headerRightClick.setOnClickListener(null);
    headerRightClick = null;
    detailRegisteredModifyClick.setOnClickListener(null);
    detailRegisteredModifyClick = null;
    documentBtnClick.setOnClickListener(null);
    documentBtnClick = null;
    bottomBtn1Click.setOnClickListener(null);
    bottomBtn1Click = null;
    bottomBtn2Click.setOnClickListener(null);
    bottomBtn2Click = null;
    meetingSummaryBtnClick.setOnClickListener(null);
    meetingSummaryBtnClick = null;
    meetingVoteBtnClick.setOnClickListener(null);
    meetingVoteBtnClick = null;
    meetingFinishBtnClick.setOnClickListener(null);
    meetingFinishBtnClick = null;
    headerBackClick.setOnClickListener(null);
    headerBackClick = null;
  }
}
