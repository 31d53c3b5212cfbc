/*
 * Wires a fragment's layout into the fragment: the constructor looks up each view by id in the
 * given root, stores it in a field of the fragment, and gives six views debounced click listeners
 * that all call the fragment's onClickView. unbind reverses this by clearing those fields and
 * detaching the listeners. Construct once with the inflated root, then call unbind at most once; a
 * second unbind throws.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class ApproveAddFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null means the bindings have already been
   * cleared.
   */
  private ApproveAddFragment target;

  /**
   * Views that got a click listener are kept here only so that unbind can detach the listener
   * again.
   */
  private View cvCheckResultView;

  private View cvFocusLevelView;

  private View btnAction1View;

  private View btnAction2View;

  /**
   * This view and llStudentNoView get no fragment field, so this reference is the only way unbind
   * can reach them.
   */
  private View llStudentNameContentView;

  private View llStudentNoView;

  /**
   * The source root must contain every id used below. The quoted description string is what gets
   * reported if a required view is missing or has the wrong type, so binding fails on the first
   * bad id and leaves later fields unset.
   */
  public ApproveAddFragment_ViewBinding(final ApproveAddFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a listener, so the same instance is
    // cast, stored and kept.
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
    target.tvCounsellor = Utils.findRequiredViewAsType(source, R.id.tvCounsellor, "field 'tvCounsellor'", TextView.class);
    // Looked up as a plain View first so that one lookup serves the cast field, the saved
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.cvCheckResult, "field 'cvCheckResult' and method 'onClickView'");
    target.cvCheckResult = Utils.castView(view, R.id.cvCheckResult, "field 'cvCheckResult'", CardView.class);
    cvCheckResultView = view;
    // The debouncing listener drops rapid repeat taps. Every listener here calls the same
    // onClickView with the tapped view, so the fragment can tell the sources apart only by that
    // view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tvCheckResult, "field 'tvCheckResult'", TextView.class);
    target.tvIssueFact = Utils.findRequiredViewAsType(source, R.id.tvIssueFact, "field 'tvIssueFact'", TextView.class);
    target.tvIntervention = Utils.findRequiredViewAsType(source, R.id.tvIntervention, "field 'tvIntervention'", TextView.class);
    target.tvAssessmentRemark = Utils.findRequiredViewAsType(source, R.id.tvAssessmentRemark, "field 'tvAssessmentRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvFocusLevel, "field 'cvFocusLevel' and method 'onClickView'");
    target.cvFocusLevel = Utils.castView(view, R.id.cvFocusLevel, "field 'cvFocusLevel'", CardView.class);
    cvFocusLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvFocusLevel = Utils.findRequiredViewAsType(source, R.id.tvFocusLevel, "field 'tvFocusLevel'", TextView.class);
    target.llHelper = Utils.findRequiredViewAsType(source, R.id.llHelper, "field 'llHelper'", LinearLayout.class);
    target.tvHelper = Utils.findRequiredViewAsType(source, R.id.tvHelper, "field 'tvHelper'", TextView.class);
    target.tvMeeting = Utils.findRequiredViewAsType(source, R.id.tvMeeting, "field 'tvMeeting'", TextView.class);
    target.llMeetingValue = Utils.findRequiredViewAsType(source, R.id.llMeetingValue, "field 'llMeetingValue'", LinearLayout.class);
    target.tvMeetingLevel = Utils.findRequiredViewAsType(source, R.id.tvMeetingLevel, "field 'tvMeetingLevel'", TextView.class);
    target.tvReportRemark = Utils.findRequiredViewAsType(source, R.id.tvReportRemark, "field 'tvReportRemark'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.testResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.testResultRecyclerView, "field 'testResultRecyclerView'", RecyclerView.class);
    // The layout id detail_flow_rv is stored in the camel-case field detailFlowRv with the type
    // MaxRecyclerView rather than a plain RecyclerView.
    target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // This description names only the method because the fragment has no field for this view; it
    // is bound just to receive clicks.
    view = Utils.findRequiredView(source, R.id.llStudentNameContent, "method 'onClickView'");
    llStudentNameContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Like the student-name row, this row is found only to attach a click listener and is kept
    // solely for unbind.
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
    // Copies target to a local and clears the field before any other work, so a repeated call
    // reaches the null check and throws instead of running a second time.
    ApproveAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to views from this layout, so the
    // fragment can outlive its view hierarchy without holding it.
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
    target.cvCheckResult = null;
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
    target.etRemark = null;
    target.rb1 = null;
    target.testResultRecyclerView = null;
    target.detailFlowRv = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Each anonymous listener captures target, so removing it stops these views from holding the
    // fragment. The null checks are skipped because the constructor always assigns all six
    // references.
    cvCheckResultView.setOnClickListener(null);
    cvCheckResultView = null;
    cvFocusLevelView.setOnClickListener(null);
    cvFocusLevelView = null;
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
