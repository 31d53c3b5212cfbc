/*
 * Connects LeaveAddFragment to its inflated leave-application layout. The constructor looks up 35
 * views by id and assigns them to the fragment's fields. It also attaches debouncing click
 * listeners to 14 views, all forwarding to the single onViewClicked, which has to tell them apart
 * by view id. Four of the clickable views are also fields; the other ten exist here only as click
 * targets. unbind reverses both steps once: it nulls every field, detaches each listener and drops
 * its own references.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class LeaveAddFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null state to detect a second call.
   */
  private LeaveAddFragment target;

  /**
   * Held only so unbind can detach the listeners. Ten of these views have no matching field on the
   * fragment, so these references are the only ones kept to them.
   */
  private View llSickLeaveTypeView;
  private View llWeekRepeatView;
  private View tvGetCodeView;
  private View btnAction2View;
  private View llLeaveTypeContentView;
  private View llStartTimeContentView;
  private View llEndTimeContentView;
  private View llProvinceContentView;
  private View llEtaTimeView;
  private View llParentContactView;
  private View llNowLocationView;
  private View rlParentContactNoticeView;
  private View rlFileNoticeView;
  private View rlFileExtNoticeView;

  /**
   * Every id must exist in source, because each findRequired call throws IllegalStateException
   * naming the field or method when one is missing. Removing a view from the layout therefore also
   * requires removing its binding here.
   */
  public LeaveAddFragment_ViewBinding(final LeaveAddFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up and also checks its class. Changing a view in the
    // layout from TextView to EditText still passes, since EditText extends TextView, but changing
    // a LinearLayout to a RelativeLayout fails here.
    target.tvApplyUser = Utils.findRequiredViewAsType(source, R.id.tvApplyUser, "field 'tvApplyUser'", TextView.class);
    target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tvClassTitle, "field 'tvClassTitle'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tvLeaveType, "field 'tvLeaveType'", TextView.class);
    // A view that is both a field and a click target is looked up untyped first. The same View is
    // then cast for the field and kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.llSickLeaveType, "field 'llSickLeaveType' and method 'onViewClicked'");
    target.llSickLeaveType = Utils.castView(view, R.id.llSickLeaveType, "field 'llSickLeaveType'", LinearLayout.class);
    llSickLeaveTypeView = view;
    // The listener forwards the clicked View itself, so onViewClicked receives this container's
    // id, not the id of a child such as tvSickType.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSickType = Utils.findRequiredViewAsType(source, R.id.tvSickType, "field 'tvSickType'", TextView.class);
    target.llOuterParamsContent1 = Utils.findRequiredViewAsType(source, R.id.llOuterParamsContent1, "field 'llOuterParamsContent1'", LinearLayout.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
    target.tvNowLocation = Utils.findRequiredViewAsType(source, R.id.tvNowLocation, "field 'tvNowLocation'", TextView.class);
    target.llLeaveWeeklyContent = Utils.findRequiredViewAsType(source, R.id.llLeaveWeeklyContent, "field 'llLeaveWeeklyContent'", LinearLayout.class);
    // The four radio buttons are bound as separate fields. Nothing here groups them or listens for
    // changes in their checked state, so any such handling is left to the fragment.
    target.rbLeaveSchool = Utils.findRequiredViewAsType(source, R.id.rbLeaveSchool, "field 'rbLeaveSchool'", RadioButton.class);
    target.rbLeaveSchoolEnsure = Utils.findRequiredViewAsType(source, R.id.rbLeaveSchoolEnsure, "field 'rbLeaveSchoolEnsure'", RadioButton.class);
    target.rbLeaveType = Utils.findRequiredViewAsType(source, R.id.rbLeaveType, "field 'rbLeaveType'", RadioButton.class);
    target.rbWeeklyType = Utils.findRequiredViewAsType(source, R.id.rbWeeklyType, "field 'rbWeeklyType'", RadioButton.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.llNormalType = Utils.findRequiredViewAsType(source, R.id.llNormalType, "field 'llNormalType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llWeekRepeat, "field 'llWeekRepeat' and method 'onViewClicked'");
    target.llWeekRepeat = Utils.castView(view, R.id.llWeekRepeat, "field 'llWeekRepeat'", LinearLayout.class);
    llWeekRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRepeatWeek = Utils.findRequiredViewAsType(source, R.id.tvRepeatWeek, "field 'tvRepeatWeek'", TextView.class);
    target.llOuterParamsContent2 = Utils.findRequiredViewAsType(source, R.id.llOuterParamsContent2, "field 'llOuterParamsContent2'", LinearLayout.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.etDestLocation = Utils.findRequiredViewAsType(source, R.id.etDestLocation, "field 'etDestLocation'", EditText.class);
    target.etTrainNumber = Utils.findRequiredViewAsType(source, R.id.etTrainNumber, "field 'etTrainNumber'", EditText.class);
    target.tvEtaTime = Utils.findRequiredViewAsType(source, R.id.tvEtaTime, "field 'tvEtaTime'", TextView.class);
    target.etApplyReason = Utils.findRequiredViewAsType(source, R.id.etApplyReason, "field 'etApplyReason'", EditText.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, R.id.llAccessory, "field 'llAccessory'", LinearLayout.class);
    // Both lists are bound as MaxRecyclerView, so the layout has to declare that class or the cast
    // fails.
    target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", MaxRecyclerView.class);
    target.llOuterParamsContent3 = Utils.findRequiredViewAsType(source, R.id.llOuterParamsContent3, "field 'llOuterParamsContent3'", LinearLayout.class);
    target.recyclerViewExtra = Utils.findRequiredViewAsType(source, R.id.recyclerViewExtra, "field 'recyclerViewExtra'", MaxRecyclerView.class);
    target.tvParentContact = Utils.findRequiredViewAsType(source, R.id.tvParentContact, "field 'tvParentContact'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
    // The code trigger goes to the same onViewClicked as every other view, next to etVerifyCode
    // bound just above.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // btnAction1 gets a field only and no listener, unlike btnAction2 below; any click handling
    // for it has to be set up by the fragment itself.
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onViewClicked'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on, ten containers are bound for clicks only. No fragment field receives them, and
    // the description mentions only the method, which is the text an error shows if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.llLeaveTypeContent, "method 'onViewClicked'");
    llLeaveTypeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The start-time and end-time rows each get a listener. onViewClicked receives the row
    // container rather than tvStartTime or tvEndTime inside it, so it has to match on the
    // container ids.
    view = Utils.findRequiredView(source, R.id.llStartTimeContent, "method 'onViewClicked'");
    llStartTimeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEndTimeContent, "method 'onViewClicked'");
    llEndTimeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The province row is clickable as a whole, while tvProvince inside it is bound separately for
    // display.
    view = Utils.findRequiredView(source, R.id.llProvinceContent, "method 'onViewClicked'");
    llProvinceContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEtaTime, "method 'onViewClicked'");
    llEtaTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The parent-contact row and its notice row below have separate listeners and ids, both routed
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.llParentContact, "method 'onViewClicked'");
    llParentContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNowLocation, "method 'onViewClicked'");
    llNowLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlParentContactNotice, "method 'onViewClicked'");
    rlParentContactNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The two file notice rows are distinct click targets, rlFileNotice and rlFileExtNotice, even
    // though both go to the same handler.
    view = Utils.findRequiredView(source, R.id.rlFileNotice, "method 'onViewClicked'");
    rlFileNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFileExtNotice, "method 'onViewClicked'");
    rlFileExtNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * May run at most once. Afterwards all of the fragment's bound view fields are null, so fragment
   * code that touches them after unbind gets null.
   */
  @Override
  public void unbind() {
    LeaveAddFragment target = this.target;
    // Checking and clearing target first makes a repeated call throw before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 35 fields, so the fragment no longer holds the released view tree.
    target.tvApplyUser = null;
    target.tvClassTitle = null;
    target.tvClassName = null;
    target.tvLeaveType = null;
    target.llSickLeaveType = null;
    target.tvSickType = null;
    target.llOuterParamsContent1 = null;
    target.etContact = null;
    target.tvNowLocation = null;
    target.llLeaveWeeklyContent = null;
    target.rbLeaveSchool = null;
    target.rbLeaveSchoolEnsure = null;
    target.rbLeaveType = null;
    target.rbWeeklyType = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDuration = null;
    target.llNormalType = null;
    target.llWeekRepeat = null;
    target.tvRepeatWeek = null;
    target.llOuterParamsContent2 = null;
    target.tvProvince = null;
    target.etDestLocation = null;
    target.etTrainNumber = null;
    target.tvEtaTime = null;
    target.etApplyReason = null;
    target.llAccessory = null;
    target.recyclerViewFileList = null;
    target.llOuterParamsContent3 = null;
    target.recyclerViewExtra = null;
    target.tvParentContact = null;
    target.etVerifyCode = null;
    target.tvGetCode = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Each of the 14 listeners captures target, so removing them stops the views from referencing
    // the fragment; the stored view references are dropped afterwards.
    llSickLeaveTypeView.setOnClickListener(null);
    llSickLeaveTypeView = null;
    llWeekRepeatView.setOnClickListener(null);
    llWeekRepeatView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    llLeaveTypeContentView.setOnClickListener(null);
    llLeaveTypeContentView = null;
    llStartTimeContentView.setOnClickListener(null);
    llStartTimeContentView = null;
    llEndTimeContentView.setOnClickListener(null);
    llEndTimeContentView = null;
    llProvinceContentView.setOnClickListener(null);
    llProvinceContentView = null;
    llEtaTimeView.setOnClickListener(null);
    llEtaTimeView = null;
    llParentContactView.setOnClickListener(null);
    llParentContactView = null;
    llNowLocationView.setOnClickListener(null);
    llNowLocationView = null;
    rlParentContactNoticeView.setOnClickListener(null);
    rlParentContactNoticeView = null;
    rlFileNoticeView.setOnClickListener(null);
    rlFileNoticeView = null;
    rlFileExtNoticeView.setOnClickListener(null);
    rlFileExtNoticeView = null;
  }
}
