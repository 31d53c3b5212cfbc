/*
 * Connects LeaveSchoolApplyBottomSheetFragment's annotated fields to views inside the given root
 * view, and routes clicks on six views to the fragment's onClick. Each lookup is a required one:
 * Utils raises an error naming the field or method if an id is absent or has the wrong type. Views
 * that receive listeners are also kept in their own fields, so unbind can detach those listeners
 * after it has nulled the fragment's fields.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LeaveSchoolApplyBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call checks this and fails.
   */
  private LeaveSchoolApplyBottomSheetFragment target;

  /**
   * References kept only to remove the click listeners in unbind; llTerm and llState have no
   * matching fragment field, so these are the sole references to those two views.
   */
  private View viewLlClass;

  private View viewBtnEnsure;

  private View viewLlGrade;

  private View viewLlTerm;

  private View viewLlState;

  private View viewLlAcademic;

  /**
   * Runs on the UI thread because it touches views; the lookup order is free, since each view is
   * found independently in source.
   */
  @UiThread
  public LeaveSchoolApplyBottomSheetFragment_ViewBinding(
      final LeaveSchoolApplyBottomSheetFragment target, View source) {
    this.target = target;

    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    // The failure description mentions both the field and the method, because this one view backs
    // a field and a click handler.
    viewLlAcademic = Utils.findRequiredView(source, R.id.llAcademic, "field 'llAcademic' and method 'onClick'");
    target.llAcademic = Utils.castView(viewLlAcademic, R.id.llAcademic, "field 'llAcademic'", LinearLayout.class);
    // DebouncingOnClickListener drops a repeat tap that arrives while an earlier one is still
    // being handled, before the fragment's own ToolUtils fast-click check runs.
    viewLlAcademic.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    viewLlClass = Utils.findRequiredView(source, R.id.llClass, "field 'llClass' and method 'onClick'");
    target.llClass = Utils.castView(viewLlClass, R.id.llClass, "field 'llClass'", LinearLayout.class);
    viewLlClass.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    viewLlGrade = Utils.findRequiredView(source, R.id.llGrade, "field 'llGrade' and method 'onClick'");
    target.llGrade = Utils.castView(viewLlGrade, R.id.llGrade, "field 'llGrade'", LinearLayout.class);
    viewLlGrade.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    // llContent is bound as a field only and gets no click listener.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    viewBtnEnsure = Utils.findRequiredView(source, R.id.btnEnsure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(viewBtnEnsure, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
    viewBtnEnsure.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llTerm and llState are looked up only to attach the handler; the fragment declares no fields
    // for them.
    viewLlTerm = Utils.findRequiredView(source, R.id.llTerm, "method 'onClick'");
    viewLlTerm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLlState = Utils.findRequiredView(source, R.id.llState, "method 'onClick'");
    viewLlState.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveSchoolApplyBottomSheetFragment target = this.target;
    // Guards against double unbinding; target is cleared before the fields, so a repeat call fails
    // here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.tvTerm = null;
    target.tvState = null;
    target.llAcademic = null;
    target.tvMajor = null;
    target.llClass = null;
    target.tvClassName = null;
    target.llGrade = null;
    target.tvGrade = null;
    target.llContent = null;
    target.btnEnsure = null;

    // Removing each listener drops the anonymous class's hold on the fragment, so the views no
    // longer keep it reachable once unbound.
    viewLlAcademic.setOnClickListener(null);
    viewLlAcademic = null;
    viewLlClass.setOnClickListener(null);
    viewLlClass = null;
    viewLlGrade.setOnClickListener(null);
    viewLlGrade = null;
    viewBtnEnsure.setOnClickListener(null);
    viewBtnEnsure = null;
    viewLlTerm.setOnClickListener(null);
    viewLlTerm = null;
    viewLlState.setOnClickListener(null);
    viewLlState = null;
  }
}
