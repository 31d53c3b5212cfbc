/*
 * Binds every view field of GraduationDestinationDialog from its inflated layout: spinners, text
 * inputs, switch buttons, section containers and two action buttons. Three views are clickable:
 * rlCompanyTime, btnAction1 and btnAction2. Their clicks all go to the dialog's single
 * onClick(View), which receives the clicked view to tell them apart. Those three views are also
 * kept here, so unbind can detach their listeners after nulling the dialog's fields. The
 * constructor must run on an inflated layout that contains every id, and unbind may be called only
 * once.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.student;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

public class GraduationDestinationDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private GraduationDestinationDialog target;

  /**
   * Copies of the three clickable views are held separately from the dialog's fields, because
   * unbind nulls those fields before removing the listeners.
   */
  private View rlCompanyTimeView;

  private View btnAction1View;

  private View btnAction2View;

  @UiThread
  public GraduationDestinationDialog_ViewBinding(final GraduationDestinationDialog target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws an exception naming the field when the layout lacks the
    // id or holds a different view type. A layout change that drops or retypes any of these ids
    // therefore fails at bind time, not later.
    target.ivTopImage = Utils.findRequiredViewAsType(source, R.id.ivTopImage, "field 'ivTopImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.msDestination = Utils.findRequiredViewAsType(source, R.id.msDestination, "field 'msDestination'", MaterialSpinner.class);
    target.llHigherEdu = Utils.findRequiredViewAsType(source, R.id.llHigherEdu, "field 'llHigherEdu'", LinearLayout.class);
    target.msEducationChannel = Utils.findRequiredViewAsType(source, R.id.msEducationChannel, "field 'msEducationChannel'", MaterialSpinner.class);
    target.etSchoolName = Utils.findRequiredViewAsType(source, R.id.etSchoolName, "field 'etSchoolName'", EditText.class);
    target.etMajorName = Utils.findRequiredViewAsType(source, R.id.etMajorName, "field 'etMajorName'", EditText.class);
    target.etScore = Utils.findRequiredViewAsType(source, R.id.etScore, "field 'etScore'", EditText.class);
    target.msEducationLevel = Utils.findRequiredViewAsType(source, R.id.msEducationLevel, "field 'msEducationLevel'", MaterialSpinner.class);
    target.llMasterContent = Utils.findRequiredViewAsType(source, R.id.llMasterContent, "field 'llMasterContent'", LinearLayout.class);
    target.msMasterType = Utils.findRequiredViewAsType(source, R.id.msMasterType, "field 'msMasterType'", MaterialSpinner.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.llCompany, "field 'llCompany'", LinearLayout.class);
    // Clickable views are found as a plain View, cast into the field, then stored, so one
    // reference serves both the field and the later listener removal.
    view = Utils.findRequiredView(source, R.id.rlCompanyTime, "field 'rlCompanyTime' and method 'onClick'");
    target.rlCompanyTime = Utils.castView(view, R.id.rlCompanyTime, "field 'rlCompanyTime'", RelativeLayout.class);
    rlCompanyTimeView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // debounced click has finished. A double tap on the time row or the buttons reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCompanyTime = Utils.findRequiredViewAsType(source, R.id.tvCompanyTime, "field 'tvCompanyTime'", TextView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.etCompanyPosition = Utils.findRequiredViewAsType(source, R.id.etCompanyPosition, "field 'etCompanyPosition'", EditText.class);
    target.msCompanyNature = Utils.findRequiredViewAsType(source, R.id.msCompanyNature, "field 'msCompanyNature'", MaterialSpinner.class);
    target.msCompanyIndustry = Utils.findRequiredViewAsType(source, R.id.msCompanyIndustry, "field 'msCompanyIndustry'", MaterialSpinner.class);
    target.msCompanyScale = Utils.findRequiredViewAsType(source, R.id.msCompanyScale, "field 'msCompanyScale'", MaterialSpinner.class);
    target.sbSelfEmployed = Utils.findRequiredViewAsType(source, R.id.sbSelfEmployed, "field 'sbSelfEmployed'", SwitchButton.class);
    target.llProject = Utils.findRequiredViewAsType(source, R.id.llProject, "field 'llProject'", LinearLayout.class);
    target.etCompanyProject = Utils.findRequiredViewAsType(source, R.id.etCompanyProject, "field 'etCompanyProject'", EditText.class);
    target.sbFlexible = Utils.findRequiredViewAsType(source, R.id.sbFlexible, "field 'sbFlexible'", SwitchButton.class);
    target.llUnemploymentReason = Utils.findRequiredViewAsType(source, R.id.llUnemploymentReason, "field 'llUnemploymentReason'", LinearLayout.class);
    target.msUnemploymentReason = Utils.findRequiredViewAsType(source, R.id.msUnemploymentReason, "field 'msUnemploymentReason'", MaterialSpinner.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.llOther, "field 'llOther'", LinearLayout.class);
    target.etOtherDest = Utils.findRequiredViewAsType(source, R.id.etOtherDest, "field 'etOtherDest'", EditText.class);
    // Same pattern as the time row. Both buttons share the dialog's onClick, so adding a button
    // means both binding it here and handling its view there.
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the dialog reachable for clearing fields after this.target is set to
    // null.
    GraduationDestinationDialog target = this.target;
    // A second call throws IllegalStateException, so callers must unbind only once, for example
    // when the view is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the dialog's references to the destroyed view tree. Any field
    // accessed after unbind will be null.
    target.ivTopImage = null;
    target.tvTitle = null;
    target.msDestination = null;
    target.llHigherEdu = null;
    target.msEducationChannel = null;
    target.etSchoolName = null;
    target.etMajorName = null;
    target.etScore = null;
    target.msEducationLevel = null;
    target.llMasterContent = null;
    target.msMasterType = null;
    target.llCompany = null;
    target.rlCompanyTime = null;
    target.tvCompanyTime = null;
    target.etCompanyName = null;
    target.etCompanyPosition = null;
    target.msCompanyNature = null;
    target.msCompanyIndustry = null;
    target.msCompanyScale = null;
    target.sbSelfEmployed = null;
    target.llProject = null;
    target.etCompanyProject = null;
    target.sbFlexible = null;
    target.llUnemploymentReason = null;
    target.msUnemploymentReason = null;
    target.llOther = null;
    target.etOtherDest = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Listeners are removed through the stored copies. This releases the anonymous listeners,
    // which hold the dialog as target.
    rlCompanyTimeView.setOnClickListener(null);
    rlCompanyTimeView = null;
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
  }
}
