/*
 * Binds the meeting-minutes add screen's views onto the activity's fields and routes clicks from
 * six views to the activity's onClick method. unbind undoes this work. The constructor looks each
 * view up by id under a root view, so the layout must already be inflated before it runs. unbind
 * first clears target and then releases every field and listener, so a second call throws.
 */
package com.brivavia.wisdom.ui.activity.meeting.minutes;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class MeetingMinutesAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is what marks the bindings as
   * already cleared.
   */
  private MeetingMinutesAddActivity target;

  /**
   * Each view* field keeps a reference to a clickable view only so that unbind can detach its
   * listener later. All six are assigned in the constructor.
   */
  private View viewBaseApproveBtn;

  private View viewHeaderBack;

  private View viewRlMeetingInfo;

  private View viewRlMainLeader;

  private View viewRlChargeLeader;

  private View viewApplySelectFileIb;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the
   * activity's whole content.
   */
  public MeetingMinutesAddActivity_ViewBinding(MeetingMinutesAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw IllegalStateException when an id is
   * missing or has the wrong type. The quoted description string appears in that error message.
   */
  public MeetingMinutesAddActivity_ViewBinding(final MeetingMinutesAddActivity target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
    target.tvProposerTitle = Utils.findRequiredViewAsType(source, R.id.tvProposerTitle, "field 'tvProposerTitle'", TextView.class);
    target.baseProposerTv = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'baseProposerTv'", TextView.class);
    target.tvApplyDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tvApplyDepartmentTitle, "field 'tvApplyDepartmentTitle'", TextView.class);
    target.baseApplyDepartmentTv = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'baseApplyDepartmentTv'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.tvMeetingName = Utils.findRequiredViewAsType(source, R.id.tvMeetingName, "field 'tvMeetingName'", TextView.class);
    target.tvMainLeader = Utils.findRequiredViewAsType(source, R.id.tvMainLeader, "field 'tvMainLeader'", TextView.class);
    target.tvChargeLeader = Utils.findRequiredViewAsType(source, R.id.tvChargeLeader, "field 'tvChargeLeader'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.applyAccessoryRv = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'applyAccessoryRv'", RecyclerView.class);
    // The approve button is bound twice: it is cast to Button for the activity's field, and kept
    // as a plain View so its click listener can be removed.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onClick'");
    target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
    viewBaseApproveBtn = view;
    // DebouncingOnClickListener drops rapid repeated clicks, and it does so across every
    // ButterKnife listener. It calls doClick only for the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back header and the next four views are bound for clicks only and get no activity field.
    // All six listeners call the same target.onClick, which must tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
    viewHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMeetingInfo, "method 'onClick'");
    viewRlMeetingInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMainLeader, "method 'onClick'");
    viewRlMainLeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChargeLeader, "method 'onClick'");
    viewRlChargeLeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'onClick'");
    viewApplySelectFileIb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The instance field is copied into a local and checked for null before it is cleared. A
    // second unbind therefore fails fast instead of nulling fields twice.
    MeetingMinutesAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views.
    target.headTitle = null;
    target.tvProposerTitle = null;
    target.baseProposerTv = null;
    target.tvApplyDepartmentTitle = null;
    target.baseApplyDepartmentTv = null;
    target.etTitle = null;
    target.tvMeetingName = null;
    target.tvMainLeader = null;
    target.tvChargeLeader = null;
    target.etRemark = null;
    target.applyAccessoryRv = null;
    target.baseApplyBtn = null;

    // The anonymous listeners capture target, so each one is detached before its view reference is
    // dropped.
    viewBaseApproveBtn.setOnClickListener(null);
    viewBaseApproveBtn = null;
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewRlMeetingInfo.setOnClickListener(null);
    viewRlMeetingInfo = null;
    viewRlMainLeader.setOnClickListener(null);
    viewRlMainLeader = null;
    viewRlChargeLeader.setOnClickListener(null);
    viewRlChargeLeader = null;
    viewApplySelectFileIb.setOnClickListener(null);
    viewApplySelectFileIb = null;
  }
}
