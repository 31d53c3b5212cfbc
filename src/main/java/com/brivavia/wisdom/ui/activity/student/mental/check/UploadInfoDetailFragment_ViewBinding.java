/*
 * Connects the fragment's view fields to views found by id in an inflated layout and routes clicks
 * on five of those views to the fragment's onClickView. The constructor looks up every view, casts
 * it to its declared widget type and stores it in a field of the target. For clickable views it
 * also keeps its own reference and attaches a debouncing listener. Calling unbind clears those
 * fields and listeners and may happen only once. The fields are usable only between construction
 * and unbind.
 */
package com.brivavia.wisdom.ui.activity.student.mental.check;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

/**
 * Holds references only while bound, so a maintainer adding a view must update both the
 * constructor and unbind.
 */
public class UploadInfoDetailFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it becomes null in unbind, and a second unbind then throws.
   */
  private UploadInfoDetailFragment target;

  /**
   * Kept so unbind can detach listeners; the last three have no matching field on the fragment, so
   * these are their only references.
   */
  private View btnAction1View;
  private View btnAction2View;
  private View cvCheckResultView;
  private View llStudentNameContentView;
  private View llStudentNoView;

  /**
   * source must be the root view containing every id below; the quoted description names the field
   * or method in the error raised when a view is missing or has the wrong type.
   */
  public UploadInfoDetailFragment_ViewBinding(final UploadInfoDetailFragment target, View source) {
    this.target = target;

    target.ivStudentName = Utils.findRequiredViewAsType(source, R.id.ivStudentName, "field 'ivStudentName'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.ivStudentNo = Utils.findRequiredViewAsType(source, R.id.ivStudentNo, "field 'ivStudentNo'", ImageView.class);
    target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
    target.tvCounsellor = Utils.findRequiredViewAsType(source, R.id.tvCounsellor, "field 'tvCounsellor'", TextView.class);
    // The layout id differs from the field name here, so renaming either side needs care; the
    // description string follows the field name.
    target.ivDetailStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivDetailStatus'", ImageView.class);
    target.testResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.testResultRecyclerView, "field 'testResultRecyclerView'", RecyclerView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tvCheckResult, "field 'tvCheckResult'", TextView.class);
    target.tvIssueFact = Utils.findRequiredViewAsType(source, R.id.tvIssueFact, "field 'tvIssueFact'", TextView.class);
    target.tvIntervention = Utils.findRequiredViewAsType(source, R.id.tvIntervention, "field 'tvIntervention'", TextView.class);
    target.tvAssessmentRemark = Utils.findRequiredViewAsType(source, R.id.tvAssessmentRemark, "field 'tvAssessmentRemark'", TextView.class);
    target.tvFocusLevel = Utils.findRequiredViewAsType(source, R.id.tvFocusLevel, "field 'tvFocusLevel'", TextView.class);
    target.llHelper = Utils.findRequiredViewAsType(source, R.id.llHelper, "field 'llHelper'", LinearLayout.class);
    target.tvHelper = Utils.findRequiredViewAsType(source, R.id.tvHelper, "field 'tvHelper'", TextView.class);
    target.tvMeeting = Utils.findRequiredViewAsType(source, R.id.tvMeeting, "field 'tvMeeting'", TextView.class);
    target.llMeetingValue = Utils.findRequiredViewAsType(source, R.id.llMeetingValue, "field 'llMeetingValue'", LinearLayout.class);
    target.tvMeetingLevel = Utils.findRequiredViewAsType(source, R.id.tvMeetingLevel, "field 'tvMeetingLevel'", TextView.class);
    target.tvReportRemark = Utils.findRequiredViewAsType(source, R.id.tvReportRemark, "field 'tvReportRemark'", TextView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    // One local is reused for each clickable lookup, because the view must be both cast into a
    // field and stored here.
    View view;
    // The description names both the field and the method, since this single lookup serves the
    // field binding and the click binding.
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
    // Casting separately from the lookup lets the same View object be reused for the listener
    // below.
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    // The debouncing wrapper filters rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners call the same method with the clicked view, so onClickView must tell
        // them apart by the view's id.
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
    // This view gets a click handler but no fragment field, so only this class holds it.
    view = Utils.findRequiredView(source, R.id.cvCheckResult, "method 'onClickView'");
    cvCheckResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStudentNameContent, "method 'onClickView'");
    llStudentNameContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStudentNo, "method 'onClickView'");
    llStudentNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared first, so a repeated call hits the null check
    // instead of touching stale views.
    UploadInfoDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these stops the fragment from keeping views after its layout is gone; code in the
    // fragment that reads them later will see null.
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
    target.ivDetailStatus = null;
    target.testResultRecyclerView = null;
    target.tvTerm = null;
    target.tvCheckResult = null;
    target.tvIssueFact = null;
    target.tvIntervention = null;
    target.tvAssessmentRemark = null;
    target.tvFocusLevel = null;
    target.llHelper = null;
    target.tvHelper = null;
    target.tvMeeting = null;
    target.llMeetingValue = null;
    target.tvMeetingLevel = null;
    target.tvReportRemark = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;
    target.detailFlowRv = null;

    // Each listener captures the fragment, so it is removed before the reference is dropped;
    // otherwise the view would keep the fragment reachable.
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    cvCheckResultView.setOnClickListener(null);
    cvCheckResultView = null;
    llStudentNameContentView.setOnClickListener(null);
    llStudentNameContentView = null;
    llStudentNoView.setOnClickListener(null);
    llStudentNoView = null;
  }
}
