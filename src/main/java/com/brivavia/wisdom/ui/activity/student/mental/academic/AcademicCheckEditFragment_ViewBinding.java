/*
 * Connects an AcademicCheckEditFragment to the views under a layout root and sends clicks on eight
 * of those views to the fragment's onClickView. The constructor looks up each view by id and
 * writes it into the matching field on the fragment. The eight clickable views also get a
 * debouncing listener and are kept in private fields here. unbind undoes all of this: it clears
 * the fragment's view fields and detaches every listener. It may be called once per instance,
 * after the constructor.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AcademicCheckEditFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as "already unbound".
   */
  private AcademicCheckEditFragment target;

  /**
   * These eight fields are the only references this class keeps to clickable views, so unbind can
   * detach their listeners. Some of the same views are also written into fragment fields.
   */
  private View llMeetingView;

  private View btnAction1View;

  private View btnAction2View;

  private View rlCheckResultView;

  private View rlFocusLevelView;

  private View rlHelperView;

  private View llStudentNameContentView;

  private View llStudentNoView;

  /**
   * Each lookup throws IllegalStateException with the quoted description if the id is missing from
   * the layout or the view has a different type. So the layout must contain every id used below,
   * with a matching widget class.
   */
  @UiThread
  public AcademicCheckEditFragment_ViewBinding(final AcademicCheckEditFragment target,
      View source) {
    this.target = target;

    // A reused temporary for each clickable view: it is looked up once, cast into the fragment
    // field, stored here and given a listener.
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
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tvCheckResult, "field 'tvCheckResult'", TextView.class);
    target.etIssueFact = Utils.findRequiredViewAsType(source, R.id.etIssueFact, "field 'etIssueFact'", EditText.class);
    target.etIntervention = Utils.findRequiredViewAsType(source, R.id.etIntervention, "field 'etIntervention'", EditText.class);
    target.etCheckRemark = Utils.findRequiredViewAsType(source, R.id.etCheckRemark, "field 'etCheckRemark'", EditText.class);
    target.tvFocusLevel = Utils.findRequiredViewAsType(source, R.id.tvFocusLevel, "field 'tvFocusLevel'", TextView.class);
    target.tvHelper = Utils.findRequiredViewAsType(source, R.id.tvHelper, "field 'tvHelper'", TextView.class);
    // The two radio buttons are bound only as fields; no listener is attached to them here.
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    // The view is looked up untyped first and cast afterwards, so the same reference can be stored
    // for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.llMeeting, "field 'llMeeting' and method 'onClickView'");
    target.llMeeting = Utils.castView(view, R.id.llMeeting, "field 'llMeeting'", LinearLayout.class);
    llMeetingView = view;
    // The listener captures the final target parameter, not this.target. It keeps a reference to
    // the fragment until it is removed in unbind. The debouncing base class drops a repeat click
    // that arrives before its posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvMeetingLevel = Utils.findRequiredViewAsType(source, R.id.tvMeetingLevel, "field 'tvMeetingLevel'", TextView.class);
    target.etUploadRemark = Utils.findRequiredViewAsType(source, R.id.etUploadRemark, "field 'etUploadRemark'", EditText.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClickView'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // rlCheckResult, rlFocusLevel, rlHelper, llStudentNameContent and llStudentNo have no field on
    // the fragment. They are bound only for clicks, so the private field here is their only stored
    // reference.
    view = Utils.findRequiredView(source, R.id.rlCheckResult, "method 'onClickView'");
    rlCheckResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFocusLevel, "method 'onClickView'");
    rlFocusLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHelper, "method 'onClickView'");
    rlHelperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStudentNameContent, "method 'onClickView'");
    llStudentNameContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStudentNo, "method 'onClickView'");
    llStudentNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Releases the fragment's references to its views and the views' references back to the
   * fragment. After this call, fragment code that reads these fields sees null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AcademicCheckEditFragment target = this.target;
    // A second call ends here with an exception rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a failure partway through leaves this instance
    // marked as unbound.
    this.target = null;

    // Only the fields that the constructor assigned on the fragment are nulled. The five
    // click-only views were never stored there.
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
    target.tvCheckResult = null;
    target.etIssueFact = null;
    target.etIntervention = null;
    target.etCheckRemark = null;
    target.tvFocusLevel = null;
    target.tvHelper = null;
    target.rb1 = null;
    target.rb2 = null;
    target.llMeeting = null;
    target.tvMeetingLevel = null;
    target.etUploadRemark = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing each listener drops the captured fragment reference it holds. Nulling the field
    // then drops this binding's reference to the view.
    llMeetingView.setOnClickListener(null);
    llMeetingView = null;
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    rlCheckResultView.setOnClickListener(null);
    rlCheckResultView = null;
    rlFocusLevelView.setOnClickListener(null);
    rlFocusLevelView = null;
    rlHelperView.setOnClickListener(null);
    rlHelperView = null;
    llStudentNameContentView.setOnClickListener(null);
    llStudentNameContentView = null;
    llStudentNoView.setOnClickListener(null);
    llStudentNoView = null;
  }
}
