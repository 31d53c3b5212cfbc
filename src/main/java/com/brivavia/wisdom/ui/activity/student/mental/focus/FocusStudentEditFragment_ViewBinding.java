/*
 * Connects FocusStudentEditFragment to its inflated layout: the constructor assigns each annotated
 * field from the source view and attaches a DebouncingOnClickListener to five views that calls the
 * fragment's onClickView. ButterKnife's Utils lookups fail when a required id is missing or has
 * the wrong type. unbind reverses this by nulling the fragment's view fields and detaching every
 * listener. It may be called once only.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class FocusStudentEditFragment_ViewBinding implements Unbinder {
  private FocusStudentEditFragment target;

  /**
   * Clickable views are kept here so unbind can detach their listeners; rlCheckResult and
   * rlFocusLevel have no field on the fragment and are held only here.
   */
  private View viewLlMeeting;
  private View viewBtnAction1;
  private View viewBtnAction2;
  private View viewRlCheckResult;
  private View viewRlFocusLevel;

  @UiThread
  public FocusStudentEditFragment_ViewBinding(final FocusStudentEditFragment target,
      View source) {
    this.target = target;

    View view;
    // Finds the view and casts it in one call; the description string names the field in the error
    // raised when the lookup fails.
    target.etProblem = Utils.findRequiredViewAsType(source, R.id.etProblem, "field 'etProblem'", EditText.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tvCheckResult, "field 'tvCheckResult'", TextView.class);
    target.etIntervention = Utils.findRequiredViewAsType(source, R.id.etIntervention, "field 'etIntervention'", EditText.class);
    target.etCheckRemark = Utils.findRequiredViewAsType(source, R.id.etCheckRemark, "field 'etCheckRemark'", EditText.class);
    target.tvFocusLevel = Utils.findRequiredViewAsType(source, R.id.tvFocusLevel, "field 'tvFocusLevel'", TextView.class);
    target.tvHelper = Utils.findRequiredViewAsType(source, R.id.tvHelper, "field 'tvHelper'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    // llMeeting is both a field and a click target, so it is found once, cast for the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.llMeeting, "field 'llMeeting' and method 'onClickView'");
    target.llMeeting = Utils.castView(view, R.id.llMeeting, "field 'llMeeting'", LinearLayout.class);
    viewLlMeeting = view;
    // The debouncing listener filters repeated clicks before onClickView is called; the fragment
    // applies its own isFastClickAction check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvMeetingLevel = Utils.findRequiredViewAsType(source, R.id.tvMeetingLevel, "field 'tvMeetingLevel'", TextView.class);
    target.etUploadRemark = Utils.findRequiredViewAsType(source, R.id.etUploadRemark, "field 'etUploadRemark'", EditText.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    viewBtnAction1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    viewBtnAction2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Used only as a click target, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.rlCheckResult, "method 'onClickView'");
    viewRlCheckResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFocusLevel, "method 'onClickView'");
    viewRlFocusLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusStudentEditFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it from holding on to views after unbinding.
    target.etProblem = null;
    target.tvCheckResult = null;
    target.etIntervention = null;
    target.etCheckRemark = null;
    target.tvFocusLevel = null;
    target.tvHelper = null;
    target.rb1 = null;
    target.llMeeting = null;
    target.tvMeetingLevel = null;
    target.etUploadRemark = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // The listeners capture the fragment, so they are removed along with the stored views.
    viewLlMeeting.setOnClickListener(null);
    viewLlMeeting = null;
    viewBtnAction1.setOnClickListener(null);
    viewBtnAction1 = null;
    viewBtnAction2.setOnClickListener(null);
    viewBtnAction2 = null;
    viewRlCheckResult.setOnClickListener(null);
    viewRlCheckResult = null;
    viewRlFocusLevel.setOnClickListener(null);
    viewRlFocusLevel = null;
  }
}
