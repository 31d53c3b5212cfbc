/*
 * Connects an IssueMeetingActivity to its layout. The constructor looks up each required view by
 * id and stores the ones the activity needs in its fields. It also gives fifteen clickable views a
 * debouncing listener that forwards every click to the activity's single onClick(View) handler.
 * The binder keeps its own reference to each clickable view so that unbind() can later detach
 * those listeners, while display-only views are reachable only through the activity's fields.
 * Construct it after the activity's content view is set, since a failed lookup throws at once, and
 * call unbind() exactly once when the activity is torn down.
 */
package com.brivavia.wisdom.ui.activity.meeting;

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

public class IssueMeetingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, which is how a second unbind()
   * call is detected and rejected.
   */
  private IssueMeetingActivity target;

  /**
   * Kept only so unbind() can remove the listener set on this view; each View field below serves
   * the same purpose for its own clickable view.
   */
  private View baseApproveView;

  private View headerBackView;

  private View meetingTypeRlView;

  private View meetingAttendUnitRlView;

  private View meetingTimeBeginRlView;

  private View meetingTimeEndRlView;

  private View meetingRoomRlView;

  private View meetingRemindRlView;

  private View meetingInformRlView;

  private View baseIssueAccessoryIbView;

  private View baseSpeechAccessoryIbView;

  private View baseDecisionAccessoryIbView;

  private View uploadIssueAccessoryBtnView;

  private View uploadSpeechAccessoryBtnView;

  private View uploadDecisionAccessoryBtnView;

  /**
   * Binds against the window's decor view, so every id is searched for across the activity's whole
   * view hierarchy; call this only after the content view has been set.
   */
  public IssueMeetingActivity_ViewBinding(IssueMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches under source. findRequiredView, findRequiredViewAsType and castView throw
   * IllegalStateException, using the quoted description, when an id is absent or the view has the
   * wrong class. A layout change that drops or retypes one of these views therefore fails here
   * rather than later as a null field.
   */
  public IssueMeetingActivity_ViewBinding(IssueMeetingActivity target, View source) {
    this.target = target;

    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    View view;
    // The approve button is both a field and a click target. It is fetched once as a plain View,
    // cast to Button for the field, and kept as the listener view.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApproveBtn' and method 'onClick'");
    target.baseApproveBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApproveBtn'", Button.class);
    baseApproveView = view;
    // DebouncingOnClickListener ignores further clicks, on any view using it, until the main
    // thread has run the re-enable posted by the previous click, so a rapid double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view itself, so the activity has to tell the cases
        // apart by v.getId().
        target.onClick(v);
      }
    });
    // These lookups only fill fields and add no listener, so clearing the field is all the
    // clean-up they need.
    target.meetingTypeTv = Utils.findRequiredViewAsType(source, R.id.meeting_type_tv, "field 'meetingTypeTv'", TextView.class);
    target.meetingProofTv = Utils.findRequiredViewAsType(source, R.id.meeting_proof_tv, "field 'meetingProofTv'", EditText.class);
    target.meetingThemeTv = Utils.findRequiredViewAsType(source, R.id.meeting_theme_tv, "field 'meetingThemeTv'", EditText.class);
    target.meetingContentTv = Utils.findRequiredViewAsType(source, R.id.meeting_content_tv, "field 'meetingContentTv'", EditText.class);
    target.meetingParticipantsTv = Utils.findRequiredViewAsType(source, R.id.meeting_participants_tv, "field 'meetingParticipantsTv'", EditText.class);
    target.meetingCompereEt = Utils.findRequiredViewAsType(source, R.id.meeting_compere_et, "field 'meetingCompereEt'", EditText.class);
    target.meetingAttendUnitTv = Utils.findRequiredViewAsType(source, R.id.meeting_attend_unit_tv, "field 'meetingAttendUnitTv'", TextView.class);
    target.meetingTimeBeginTv = Utils.findRequiredViewAsType(source, R.id.meeting_time_begin_tv, "field 'meetingTimeBeginTv'", TextView.class);
    target.meetingTimeEndTv = Utils.findRequiredViewAsType(source, R.id.meeting_time_end_tv, "field 'meetingTimeEndTv'", TextView.class);
    target.meetingRoomTv = Utils.findRequiredViewAsType(source, R.id.meeting_room_tv, "field 'meetingRoomTv'", TextView.class);
    target.meetingRemindTv = Utils.findRequiredViewAsType(source, R.id.meeting_remind_tv, "field 'meetingRemindTv'", TextView.class);
    target.meetingInformTv = Utils.findRequiredViewAsType(source, R.id.meeting_inform_tv, "field 'meetingInformTv'", TextView.class);
    target.baseCommentEt = Utils.findRequiredViewAsType(source, R.id.base_comment_et, "field 'baseCommentEt'", EditText.class);
    target.baseIssueAccessoryRv = Utils.findRequiredViewAsType(source, R.id.base_issue_accessory_rv, "field 'baseIssueAccessoryRv'", RecyclerView.class);
    target.uploadIssueAccessoryLl = Utils.findRequiredViewAsType(source, R.id.upload_issue_accessory_ll, "field 'uploadIssueAccessoryLl'", LinearLayout.class);
    target.baseSpeechAccessoryRv = Utils.findRequiredViewAsType(source, R.id.base_speech_accessory_rv, "field 'baseSpeechAccessoryRv'", RecyclerView.class);
    target.uploadSpeechAccessoryLl = Utils.findRequiredViewAsType(source, R.id.upload_speech_accessory_ll, "field 'uploadSpeechAccessoryLl'", LinearLayout.class);
    target.baseDecisionAccessoryRv = Utils.findRequiredViewAsType(source, R.id.base_decision_accessory_rv, "field 'baseDecisionAccessoryRv'", RecyclerView.class);
    target.uploadDecisionAccessoryLl = Utils.findRequiredViewAsType(source, R.id.upload_decision_accessory_ll, "field 'uploadDecisionAccessoryLl'", LinearLayout.class);
    // From here on the views are only click targets: no activity field is set for them, so the
    // binder's own View fields are the only place they are tracked.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each row layout gets the same forwarding listener; which row was tapped is known to the
    // activity only from its id.
    view = Utils.findRequiredView(source, R.id.meeting_type_rl, "method 'onClick'");
    meetingTypeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meeting_attend_unit_rl, "method 'onClick'");
    meetingAttendUnitRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meeting_time_begin_rl, "method 'onClick'");
    meetingTimeBeginRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meeting_time_end_rl, "method 'onClick'");
    meetingTimeEndRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meeting_room_rl, "method 'onClick'");
    meetingRoomRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meeting_remind_rl, "method 'onClick'");
    meetingRemindRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meeting_inform_rl, "method 'onClick'");
    meetingInformRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The accessory image views and the three upload buttons below follow the same pattern. Each
    // view given a listener here must also be detached in unbind(), or its listener keeps a
    // reference to the activity.
    view = Utils.findRequiredView(source, R.id.base_issue_accessory_ib, "method 'onClick'");
    baseIssueAccessoryIbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_speech_accessory_ib, "method 'onClick'");
    baseSpeechAccessoryIbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_decision_accessory_ib, "method 'onClick'");
    baseDecisionAccessoryIbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_issue_accessory_btn, "method 'onClick'");
    uploadIssueAccessoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_speech_accessory_btn, "method 'onClick'");
    uploadSpeechAccessoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_decision_accessory_btn, "method 'onClick'");
    uploadDecisionAccessoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the activity. It clears target first so any later call throws, then nulls every bound
   * field and detaches every listener, because each anonymous listener captured the activity.
   */
  @Override
  public void unbind() {
    // Read into a local before this.target is cleared, because the rest of the body still needs
    // the activity after the field is nulled.
    IssueMeetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object
    // outlives its window.
    target.headerTitle = null;
    target.baseApproveBtn = null;
    target.meetingTypeTv = null;
    target.meetingProofTv = null;
    target.meetingThemeTv = null;
    target.meetingContentTv = null;
    target.meetingParticipantsTv = null;
    target.meetingCompereEt = null;
    target.meetingAttendUnitTv = null;
    target.meetingTimeBeginTv = null;
    target.meetingTimeEndTv = null;
    target.meetingRoomTv = null;
    target.meetingRemindTv = null;
    target.meetingInformTv = null;
    target.baseCommentEt = null;
    target.baseIssueAccessoryRv = null;
    target.uploadIssueAccessoryLl = null;
    target.baseSpeechAccessoryRv = null;
    target.uploadSpeechAccessoryLl = null;
    target.baseDecisionAccessoryRv = null;
    target.uploadDecisionAccessoryLl = null;

    // setOnClickListener(null) removes the listener that captured target; dropping the view
    // reference afterwards stops the binder itself from holding the view.
    baseApproveView.setOnClickListener(null);
    baseApproveView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    meetingTypeRlView.setOnClickListener(null);
    meetingTypeRlView = null;
    meetingAttendUnitRlView.setOnClickListener(null);
    meetingAttendUnitRlView = null;
    meetingTimeBeginRlView.setOnClickListener(null);
    meetingTimeBeginRlView = null;
    meetingTimeEndRlView.setOnClickListener(null);
    meetingTimeEndRlView = null;
    meetingRoomRlView.setOnClickListener(null);
    meetingRoomRlView = null;
    meetingRemindRlView.setOnClickListener(null);
    meetingRemindRlView = null;
    meetingInformRlView.setOnClickListener(null);
    meetingInformRlView = null;
    baseIssueAccessoryIbView.setOnClickListener(null);
    baseIssueAccessoryIbView = null;
    baseSpeechAccessoryIbView.setOnClickListener(null);
    baseSpeechAccessoryIbView = null;
    baseDecisionAccessoryIbView.setOnClickListener(null);
    baseDecisionAccessoryIbView = null;
    uploadIssueAccessoryBtnView.setOnClickListener(null);
    uploadIssueAccessoryBtnView = null;
    uploadSpeechAccessoryBtnView.setOnClickListener(null);
    uploadSpeechAccessoryBtnView = null;
    uploadDecisionAccessoryBtnView.setOnClickListener(null);
    uploadDecisionAccessoryBtnView = null;
  }
}
