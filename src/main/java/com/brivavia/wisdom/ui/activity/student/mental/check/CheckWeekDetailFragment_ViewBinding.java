/*
 * Connects the views of a weekly-check detail layout to the fields of CheckWeekDetailFragment, and
 * sends clicks on four of those views to its onClickView method. The constructor takes the
 * fragment and the root view it inflated, finds each view by id and stores it in the fragment. The
 * four clickable views are also kept here so that unbind can detach their listeners. unbind may
 * run only once after construction, and it undoes every assignment the constructor made.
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

public class CheckWeekDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private CheckWeekDetailFragment target;

  /**
   * Kept apart from target.btnAction1 because unbind nulls the fragment field before it clears
   * this view's listener.
   */
  private View btnAction1View;

  private View btnAction2View;

  /**
   * The fragment has no field for this row, so this reference is the only way unbind can reach it
   * to detach the click listener.
   */
  private View llStudentNameContentView;

  private View llStudentNoView;

  /**
   * Each lookup throws if source has no view with that id or the view has another type. A layout
   * missing any of these ids therefore fails here, not at first use, and the quoted text names the
   * field or method in the error.
   */
  public CheckWeekDetailFragment_ViewBinding(CheckWeekDetailFragment target, View source) {
    this.target = target;

    View view;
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
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.llWeekContent = Utils.findRequiredViewAsType(source, R.id.llWeekContent, "field 'llWeekContent'", LinearLayout.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tvCheckResult, "field 'tvCheckResult'", TextView.class);
    target.tvIssueFact = Utils.findRequiredViewAsType(source, R.id.tvIssueFact, "field 'tvIssueFact'", TextView.class);
    target.tvIntervention = Utils.findRequiredViewAsType(source, R.id.tvIntervention, "field 'tvIntervention'", TextView.class);
    target.tvAssessmentRemark = Utils.findRequiredViewAsType(source, R.id.tvAssessmentRemark, "field 'tvAssessmentRemark'", TextView.class);
    target.testResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.testResultRecyclerView, "field 'testResultRecyclerView'", RecyclerView.class);
    // The layout id detail_status_iv differs from the field name, so renaming either one means
    // changing this pairing.
    target.ivDetailStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivDetailStatus'", ImageView.class);
    target.llUploadContent = Utils.findRequiredViewAsType(source, R.id.llUploadContent, "field 'llUploadContent'", LinearLayout.class);
    // Bound as MaxRecyclerView, so the view in the layout must be that class or a subclass, not a
    // plain RecyclerView.
    target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
    target.tvFocusLevel = Utils.findRequiredViewAsType(source, R.id.tvFocusLevel, "field 'tvFocusLevel'", TextView.class);
    target.llHelper = Utils.findRequiredViewAsType(source, R.id.llHelper, "field 'llHelper'", LinearLayout.class);
    target.tvHelper = Utils.findRequiredViewAsType(source, R.id.tvHelper, "field 'tvHelper'", TextView.class);
    target.tvMeeting = Utils.findRequiredViewAsType(source, R.id.tvMeeting, "field 'tvMeeting'", TextView.class);
    target.llMeetingValue = Utils.findRequiredViewAsType(source, R.id.llMeetingValue, "field 'llMeetingValue'", LinearLayout.class);
    target.tvMeetingLevel = Utils.findRequiredViewAsType(source, R.id.tvMeetingLevel, "field 'tvMeetingLevel'", TextView.class);
    target.tvReportRemark = Utils.findRequiredViewAsType(source, R.id.tvReportRemark, "field 'tvReportRemark'", TextView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    // Found once as a plain View because it serves both the field and the click binding; the cast
    // then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    // The debouncing listener drops clicks that follow one another too quickly, so a fast double
    // tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same method with the clicked view, so onClickView must tell
        // them apart by id.
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Only a click is bound for this row; no fragment field receives the view.
    view = Utils.findRequiredView(source, R.id.llStudentNameContent, "method 'onClickView'");
    llStudentNameContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStudentNo, "method 'onClickView'");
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
    // Copied to a local before this.target is cleared, so the fragment fields below can still be
    // reset.
    CheckWeekDetailFragment target = this.target;
    // A second unbind fails at once instead of reaching the listener views, which are already null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the fragment from holding views of a layout that is being
    // destroyed.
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
    target.tvTerm = null;
    target.llWeekContent = null;
    target.tvWeek = null;
    target.tvCheckResult = null;
    target.tvIssueFact = null;
    target.tvIntervention = null;
    target.tvAssessmentRemark = null;
    target.testResultRecyclerView = null;
    target.ivDetailStatus = null;
    target.llUploadContent = null;
    target.detailFlowRv = null;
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

    // Each anonymous listener captures the fragment, so removing it breaks the link from the view
    // tree back to the fragment.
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
