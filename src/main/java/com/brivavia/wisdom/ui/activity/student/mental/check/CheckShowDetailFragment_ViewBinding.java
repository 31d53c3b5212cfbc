/*
 * Wires a CheckShowDetailFragment to the views under a given root view. The constructor looks up
 * each view by resource id and stores it in the fragment's fields. Clicks on two buttons and two
 * rows go to the fragment's single onClickView method. The four click views are also kept here so
 * that unbind can detach their listeners. unbind clears the fragment's view fields, removes the
 * listeners and drops the fragment reference, so it works once per binding and throws on any later
 * call.
 */
package com.brivavia.wisdom.ui.activity.student.mental.check;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

/**
 * Butter Knife Unbinder for the detail fragment; one instance belongs to one fragment and one
 * inflated view tree.
 */
public class CheckShowDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; unbind checks it to catch a repeated call.
   */
  private CheckShowDetailFragment target;

  /**
   * This and the next three fields exist only so unbind can remove the click listeners; none of
   * them is read anywhere else.
   */
  private View btnAction1View;

  private View btnAction2View;

  private View llStudentNameContentView;

  private View llStudentNoView;

  /**
   * Every id used below must exist in source with a compatible view type, otherwise Butter Knife's
   * Utils throws and the description string names the field or method involved.
   */
  public CheckShowDetailFragment_ViewBinding(CheckShowDetailFragment target, View source) {
    this.target = target;

    View view;
    target.ivStudentName = Utils.findRequiredViewAsType(source, R.id.ivStudentName, "field \'ivStudentName\'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field \'tvName\'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field \'tvState\'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field \'tvGender\'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field \'tvPhone\'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field \'tvIdCard\'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field \'tvDepartment\'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field \'tvClassName\'", TextView.class);
    target.ivStudentNo = Utils.findRequiredViewAsType(source, R.id.ivStudentNo, "field \'ivStudentNo\'", ImageView.class);
    target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field \'tvStudentNo\'", TextView.class);
    target.tvCounsellor = Utils.findRequiredViewAsType(source, R.id.tvCounsellor, "field \'tvCounsellor\'", TextView.class);
    target.testResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.testResultRecyclerView, "field \'testResultRecyclerView\'", RecyclerView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field \'tvTerm\'", TextView.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tvCheckResult, "field \'tvCheckResult\'", TextView.class);
    target.tvIssueFact = Utils.findRequiredViewAsType(source, R.id.tvIssueFact, "field \'tvIssueFact\'", TextView.class);
    target.tvIntervention = Utils.findRequiredViewAsType(source, R.id.tvIntervention, "field \'tvIntervention\'", TextView.class);
    target.tvAssessmentRemark = Utils.findRequiredViewAsType(source, R.id.tvAssessmentRemark, "field \'tvAssessmentRemark\'", TextView.class);
    target.cvFocusLevel = Utils.findRequiredViewAsType(source, R.id.cvFocusLevel, "field \'cvFocusLevel\'", CardView.class);
    target.tvFocusLevel = Utils.findRequiredViewAsType(source, R.id.tvFocusLevel, "field \'tvFocusLevel\'", TextView.class);
    target.llHelper = Utils.findRequiredViewAsType(source, R.id.llHelper, "field \'llHelper\'", LinearLayout.class);
    target.tvHelper = Utils.findRequiredViewAsType(source, R.id.tvHelper, "field \'tvHelper\'", TextView.class);
    target.tvMeeting = Utils.findRequiredViewAsType(source, R.id.tvMeeting, "field \'tvMeeting\'", TextView.class);
    target.llMeetingValue = Utils.findRequiredViewAsType(source, R.id.llMeetingValue, "field \'llMeetingValue\'", LinearLayout.class);
    target.tvMeetingLevel = Utils.findRequiredViewAsType(source, R.id.tvMeetingLevel, "field \'tvMeetingLevel\'", TextView.class);
    target.tvReportRemark = Utils.findRequiredViewAsType(source, R.id.tvReportRemark, "field \'tvReportRemark\'", TextView.class);
    // The resource id here differs from the field name, so a search by field name will not find
    // this id in the layout.
    target.ivDetailStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field \'ivDetailStatus\'", ImageView.class);
    target.llFlowContent = Utils.findRequiredViewAsType(source, R.id.llFlowContent, "field \'llFlowContent\'", LinearLayout.class);
    // This is typed as the app's MaxRecyclerView rather than a plain RecyclerView, so the layout
    // element must be that subclass or the cast fails.
    target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field \'detailFlowRv\'", MaxRecyclerView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field \'bottomAction\'", LinearLayout.class);
    // The description names both the field and the handler, because this single lookup serves both
    // the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.btnAction1, "field \'btnAction1\' and method \'onClickView\'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field \'btnAction1\'", Button.class);
    // Stored so unbind can clear the listener even after the fragment's btnAction1 field has been
    // set to null.
    btnAction1View = view;
    // Butter Knife's debouncing listener ignores further clicks on any debounced view until the
    // main thread re-enables it, so a fast double tap produces one onClickView call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same handler, so any distinction between the targets has to
        // come from the View passed in.
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field \'btnAction2\' and method \'onClickView\'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field \'btnAction2\'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // This row only gets a click listener; the fragment has no field for it, so the lookup result
    // is kept only here.
    view = Utils.findRequiredView(source, R.id.llStudentNameContent, "method \'onClickView\'");
    llStudentNameContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStudentNo, "method \'onClickView\'");
    llStudentNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local so this.target can be cleared before the fields are reset,
    // which makes a second unbind fail at the null check.
    CheckShowDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the fragment holds none of the bound views, so any fragment code that
    // touches them after unbind gets null.
    target.ivStudentName = null;
    target.tvName = null;
    target.tvState = null;
    target.tvGender = null;
    target.tvPhone = null;
    target.tvIdCard = null;
    target.tvDepartment = null;
    target.tvClassName = null;
    target.ivStudentNo = null;
    target.tvStudentNo = null;
    target.tvCounsellor = null;
    target.testResultRecyclerView = null;
    target.tvTerm = null;
    target.tvCheckResult = null;
    target.tvIssueFact = null;
    target.tvIntervention = null;
    target.tvAssessmentRemark = null;
    target.cvFocusLevel = null;
    target.tvFocusLevel = null;
    target.llHelper = null;
    target.tvHelper = null;
    target.tvMeeting = null;
    target.llMeetingValue = null;
    target.tvMeetingLevel = null;
    target.tvReportRemark = null;
    target.ivDetailStatus = null;
    target.llFlowContent = null;
    target.detailFlowRv = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // These four fields were always assigned in the constructor, so on the first unbind none of
    // them is null; each listener is removed before its reference is dropped.
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    llStudentNameContentView.setOnClickListener(null);
    llStudentNameContentView = null;
    llStudentNoView.setOnClickListener(null);
    llStudentNoView = null;
  }
}
