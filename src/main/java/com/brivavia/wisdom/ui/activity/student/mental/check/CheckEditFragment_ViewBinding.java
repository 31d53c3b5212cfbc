/*
 * Connects a CheckEditFragment to its inflated layout in the same way as the add form, with an
 * extra helper section. The constructor finds each required child of the source view by id and
 * assigns it to the fragment's package-visible fields, including llHelper and tvHelper. It also
 * routes eight clickable views, among them rlHelper, to the fragment's single onClickView handler.
 * The private *View fields keep the click targets so unbind can detach their listeners. unbind
 * must run once after construction; a second call throws.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

/**
 * target stays set only between construction and unbind; its null value is what marks the bindings
 * as cleared.
 */
public class CheckEditFragment_ViewBinding implements Unbinder {
  private CheckEditFragment target;

  /**
   * Eight click targets are kept here. Four of them (rlCheckResult, rlHelper,
   * llStudentNameContent, llStudentNo) have no fragment field, so only this binding can remove
   * their listeners.
   */
  private View rlLevelView;

  private View llMeetingView;

  private View btnAction1View;

  private View btnAction2View;

  private View rlCheckResultView;

  private View rlHelperView;

  private View llStudentNameContentView;

  private View llStudentNoView;

  /**
   * Every listed id must exist under source with the stated class; otherwise Utils throws
   * IllegalStateException midway, and the fields assigned before that point stay set on the
   * fragment. The quoted text only names the view in the error message.
   */
  public CheckEditFragment_ViewBinding(final CheckEditFragment target, View source) {
    this.target = target;

    // Reused for each view that receives a listener, with or without a matching fragment field.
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
    target.etStudentPhone = Utils.findRequiredViewAsType(source, R.id.etStudentPhone, "field 'etStudentPhone'", EditText.class);
    // The field is ivDetailStatus but the layout id is detail_status_iv, so both must be kept in
    // step by hand.
    target.ivDetailStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivDetailStatus'", ImageView.class);
    target.testResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.testResultRecyclerView, "field 'testResultRecyclerView'", RecyclerView.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tvCheckResult, "field 'tvCheckResult'", TextView.class);
    target.etIssueFact = Utils.findRequiredViewAsType(source, R.id.etIssueFact, "field 'etIssueFact'", EditText.class);
    target.etIntervention = Utils.findRequiredViewAsType(source, R.id.etIntervention, "field 'etIntervention'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.llUploadContent = Utils.findRequiredViewAsType(source, R.id.llUploadContent, "field 'llUploadContent'", LinearLayout.class);
    // Unlike the add binding, this form also requires llHelper and tvHelper, so a layout without
    // them fails at construction.
    target.llHelper = Utils.findRequiredViewAsType(source, R.id.llHelper, "field 'llHelper'", LinearLayout.class);
    // Looked up as a plain View so the same object can be cast into the RelativeLayout field and
    // also receive a listener; a view of another class makes castView throw IllegalStateException.
    view = Utils.findRequiredView(source, R.id.rlLevel, "field 'rlLevel' and method 'onClickView'");
    target.rlLevel = Utils.castView(view, R.id.rlLevel, "field 'rlLevel'", RelativeLayout.class);
    rlLevelView = view;
    // The debouncing listener drops clicks on any debounced view until the library re-enables them
    // on the next main-thread post, so rapid taps reach onClickView only once. Every listener here
    // calls that one method, which must switch on v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.llMeeting, "field 'llMeeting' and method 'onClickView'");
    target.llMeeting = Utils.castView(view, R.id.llMeeting, "field 'llMeeting'", LinearLayout.class);
    llMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvMeetingLevel = Utils.findRequiredViewAsType(source, R.id.tvMeetingLevel, "field 'tvMeetingLevel'", TextView.class);
    target.etUploadRemark = Utils.findRequiredViewAsType(source, R.id.etUploadRemark, "field 'etUploadRemark'", EditText.class);
    target.tvHelper = Utils.findRequiredViewAsType(source, R.id.tvHelper, "field 'tvHelper'", TextView.class);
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
    // From here on, each view gets a click handler but no fragment field; the fragment sees it
    // only as the v argument of onClickView.
    view = Utils.findRequiredView(source, R.id.rlCheckResult, "method 'onClickView'");
    rlCheckResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // rlHelper is the extra click target of the edit form; its id must also be handled in
    // onClickView or taps on it do nothing.
    view = Utils.findRequiredView(source, R.id.rlHelper, "method 'onClickView'");
    rlHelperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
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

  /**
   * target is nulled before anything else, so calling unbind again fails the null check and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    CheckEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that reads these fields after unbind will see null, so it must not run after
    // the view is destroyed.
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
    target.etStudentPhone = null;
    target.ivDetailStatus = null;
    target.testResultRecyclerView = null;
    target.tvCheckResult = null;
    target.etIssueFact = null;
    target.etIntervention = null;
    target.etRemark = null;
    target.llUploadContent = null;
    target.llHelper = null;
    target.rlLevel = null;
    target.tvLevel = null;
    target.rb1 = null;
    target.rb2 = null;
    target.llMeeting = null;
    target.tvMeetingLevel = null;
    target.etUploadRemark = null;
    target.tvHelper = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing the listeners drops the anonymous callbacks that hold target, so the views no
    // longer keep the fragment reachable. None of these fields is null here, because the
    // constructor set all eight or threw.
    rlLevelView.setOnClickListener(null);
    rlLevelView = null;
    llMeetingView.setOnClickListener(null);
    llMeetingView = null;
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    rlCheckResultView.setOnClickListener(null);
    rlCheckResultView = null;
    // rlHelper's listener must be removed here as well, because the fragment has no field through
    // which it could clear it.
    rlHelperView.setOnClickListener(null);
    rlHelperView = null;
    llStudentNameContentView.setOnClickListener(null);
    llStudentNameContentView = null;
    llStudentNoView.setOnClickListener(null);
    llStudentNoView = null;
  }
}
