/*
 * Binds a CheckWeekAddFragment to the views of its form layout. The constructor reads each view by
 * resource id into the fragment's fields. Eight views get click listeners, and every one of them
 * calls the fragment's onClickView. Four of those eight also become fragment fields (rlLevel,
 * llMeeting and the two action buttons). The other four (rlTerm, rlWeek, rlCheckResult and
 * rlStudentName) are kept only in this object. unbind releases all of this once, in reverse of
 * setup: fields first, then listeners, then the stored views.
 */
package com.brivavia.wisdom.ui.activity.student.mental.check;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

/**
 * Butter Knife Unbinder for the weekly-entry fragment; the eight View fields below each hold one
 * click target.
 */
public class CheckWeekAddFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, which is how a second call is detected.
   */
  private CheckWeekAddFragment target;

  /**
   * Each of these eight View fields is read only by unbind, to detach the listener set on it in
   * the constructor.
   */
  private View rlLevelView;

  private View llMeetingView;

  private View btnAction1View;

  private View btnAction2View;

  private View rlTermView;

  private View rlWeekView;

  private View rlCheckResultView;

  private View rlStudentNameView;

  /**
   * Lookups run in declaration order, and the first id missing from source or of the wrong type
   * throws; bindings already made stay on the fragment.
   */
  public CheckWeekAddFragment_ViewBinding(CheckWeekAddFragment target, View source) {
    this.target = target;

    View view;
    target.cvPersonInfo = Utils.findRequiredViewAsType(source, R.id.cvPersonInfo, "field \'cvPersonInfo\'", CardView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field \'tvName\'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field \'tvState\'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field \'tvGender\'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field \'tvPhone\'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field \'tvIdCard\'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field \'tvDepartment\'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field \'tvClassName\'", TextView.class);
    target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field \'tvStudentNo\'", TextView.class);
    target.tvCounsellor = Utils.findRequiredViewAsType(source, R.id.tvCounsellor, "field \'tvCounsellor\'", TextView.class);
    target.ivDetailStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field \'ivDetailStatus\'", ImageView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field \'tvTerm\'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field \'tvWeek\'", TextView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field \'tvStudentName\'", TextView.class);
    // Several inputs here are EditText fields, so the fragment reads the user's text from them;
    // the tv-prefixed views next to them are only typed as TextView.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field \'etPhone\'", EditText.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tvCheckResult, "field \'tvCheckResult\'", TextView.class);
    target.etIssueFact = Utils.findRequiredViewAsType(source, R.id.etIssueFact, "field \'etIssueFact\'", EditText.class);
    target.etIntervention = Utils.findRequiredViewAsType(source, R.id.etIntervention, "field \'etIntervention\'", EditText.class);
    target.etAssessmentRemark = Utils.findRequiredViewAsType(source, R.id.etAssessmentRemark, "field \'etAssessmentRemark\'", EditText.class);
    // The same view serves as the fragment field rlLevel and as a click target, so it is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.rlLevel, "field \'rlLevel\' and method \'onClickView\'");
    target.rlLevel = Utils.castView(view, R.id.rlLevel, "field \'rlLevel\'", RelativeLayout.class);
    rlLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field \'tvLevel\'", TextView.class);
    // The two radio buttons are bound only as fields, with no listener; any checked-state handling
    // must happen in the fragment.
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field \'rb1\'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field \'rb2\'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.llMeeting, "field \'llMeeting\' and method \'onClickView\'");
    target.llMeeting = Utils.castView(view, R.id.llMeeting, "field \'llMeeting\'", LinearLayout.class);
    llMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvMeetingLevel = Utils.findRequiredViewAsType(source, R.id.tvMeetingLevel, "field \'tvMeetingLevel\'", TextView.class);
    // Despite the et prefix, this is bound as TextView, so the layout may hold any TextView
    // subclass, including an EditText.
    target.etUploadRemark = Utils.findRequiredViewAsType(source, R.id.etUploadRemark, "field \'etUploadRemark\'", TextView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field \'bottomAction\'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field \'btnAction1\' and method \'onClickView\'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field \'btnAction1\'", Button.class);
    btnAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // From here on, the four rows are bound for clicks only; the fragment has no fields for them,
    // so unbind relies on the references kept in this class.
    view = Utils.findRequiredView(source, R.id.rlTerm, "method \'onClickView\'");
    rlTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWeek, "method \'onClickView\'");
    rlWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCheckResult, "method \'onClickView\'");
    rlCheckResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlStudentName, "method \'onClickView\'");
    rlStudentNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A tap on any of the eight views ends up in this one method; the debouncing listener lets
        // one click through per main-thread cycle across all debounced views.
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable while its fields are cleared after this.target
    // is set to null.
    CheckWeekAddFragment target = this.target;
    // A second unbind, or one after a failed constructor left target unset, ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means any later fragment code that touches the views gets null rather
    // than a view from the discarded tree.
    target.cvPersonInfo = null;
    target.tvName = null;
    target.tvState = null;
    target.tvGender = null;
    target.tvPhone = null;
    target.tvIdCard = null;
    target.tvDepartment = null;
    target.tvClassName = null;
    target.tvStudentNo = null;
    target.tvCounsellor = null;
    target.ivDetailStatus = null;
    target.tvTerm = null;
    target.tvWeek = null;
    target.tvStudentName = null;
    target.etPhone = null;
    target.tvCheckResult = null;
    target.etIssueFact = null;
    target.etIntervention = null;
    target.etAssessmentRemark = null;
    target.rlLevel = null;
    target.tvLevel = null;
    target.rb1 = null;
    target.rb2 = null;
    target.llMeeting = null;
    target.tvMeetingLevel = null;
    target.etUploadRemark = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Listeners are removed before each reference is dropped; without this, the detached views
    // would keep calling onClickView on the fragment.
    rlLevelView.setOnClickListener(null);
    rlLevelView = null;
    llMeetingView.setOnClickListener(null);
    llMeetingView = null;
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    rlTermView.setOnClickListener(null);
    rlTermView = null;
    rlWeekView.setOnClickListener(null);
    rlWeekView = null;
    rlCheckResultView.setOnClickListener(null);
    rlCheckResultView = null;
    rlStudentNameView.setOnClickListener(null);
    rlStudentNameView = null;
  }
}
