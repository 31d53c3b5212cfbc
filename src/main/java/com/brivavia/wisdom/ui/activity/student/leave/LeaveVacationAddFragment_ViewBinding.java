/*
 * Binds LeaveVacationAddFragment's views from a given root view. Twenty-six fields, text views,
 * edit texts, two buttons and a MaxRecyclerView, are looked up by id and assigned to the fragment.
 * Ten views get DebouncingOnClickListener wrappers that all forward to the fragment's single
 * onViewClicked, passing the clicked view. unbind nulls those fields and detaches the same ten
 * listeners.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class LeaveVacationAddFragment_ViewBinding implements Unbinder {
  private LeaveVacationAddFragment target;

  /**
   * These references are kept only so unbind can remove each listener from the exact view it was
   * set on.
   */
  private View tvGetCodeView;

  private View btnAction2View;

  /**
   * From here the views are click-only layouts; the fragment has no field for them, so this
   * binding holds the only references to them.
   */
  private View llVacationDestView;

  private View llLeaveTypeContentView;

  private View llEtaTimeView;

  private View llVacationView;

  private View llSignView;

  private View llParentContactView;

  private View llStartTimeContentView;

  private View llEndTimeContentView;

  /**
   * The only constructor takes an explicit root, and every lookup below is required, so the root
   * must contain all of these ids or binding fails.
   */
  public LeaveVacationAddFragment_ViewBinding(final LeaveVacationAddFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not the given class. A
    // layout change that drops or retypes one of these views therefore fails at bind time, not
    // later when the fragment uses the field.
    target.tvApplyUser = Utils.findRequiredViewAsType(source, R.id.tvApplyUser, "field 'tvApplyUser'", TextView.class);
    target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tvClassTitle, "field 'tvClassTitle'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tvLeaveType, "field 'tvLeaveType'", TextView.class);
    target.tvNowVacation = Utils.findRequiredViewAsType(source, R.id.tvNowVacation, "field 'tvNowVacation'", TextView.class);
    target.tvNowVacationTime = Utils.findRequiredViewAsType(source, R.id.tvNowVacationTime, "field 'tvNowVacationTime'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
    target.etEmergencyName = Utils.findRequiredViewAsType(source, R.id.etEmergencyName, "field 'etEmergencyName'", EditText.class);
    target.etEContact = Utils.findRequiredViewAsType(source, R.id.etEContact, "field 'etEContact'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvVacationDest = Utils.findRequiredViewAsType(source, R.id.tvVacationDest, "field 'tvVacationDest'", TextView.class);
    target.etTrainRoute = Utils.findRequiredViewAsType(source, R.id.etTrainRoute, "field 'etTrainRoute'", EditText.class);
    // Typed as MaxRecyclerView, so the layout must declare that class for this id or the cast
    // check throws.
    target.recyclerViewTransport = Utils.findRequiredViewAsType(source, R.id.recyclerViewTransport, "field 'recyclerViewTransport'", MaxRecyclerView.class);
    target.etTrainNumber = Utils.findRequiredViewAsType(source, R.id.etTrainNumber, "field 'etTrainNumber'", EditText.class);
    target.etDestLocation = Utils.findRequiredViewAsType(source, R.id.etDestLocation, "field 'etDestLocation'", EditText.class);
    target.tvEtaTime = Utils.findRequiredViewAsType(source, R.id.tvEtaTime, "field 'tvEtaTime'", TextView.class);
    target.tvBackTime = Utils.findRequiredViewAsType(source, R.id.tvBackTime, "field 'tvBackTime'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.tvParentContact = Utils.findRequiredViewAsType(source, R.id.tvParentContact, "field 'tvParentContact'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
    // Views that are both a field and a click target are found once, cast for the field, and the
    // same instance is kept for the listener.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Rapid repeat clicks are filtered by DebouncingOnClickListener before doClick forwards them
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnAction1 only gets a field; no listener is attached to it in this binding, unlike
    // btnAction2.
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onViewClicked'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description mentions only the method, because this layout has no field; it appears in
    // the error text if the id is missing.
    view = Utils.findRequiredView(source, R.id.llVacationDest, "method 'onViewClicked'");
    llVacationDestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLeaveTypeContent, "method 'onViewClicked'");
    llLeaveTypeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEtaTime, "method 'onViewClicked'");
    llEtaTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llVacation, "method 'onViewClicked'");
    llVacationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSign, "method 'onViewClicked'");
    llSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llParentContact, "method 'onViewClicked'");
    llParentContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStartTimeContent, "method 'onViewClicked'");
    llStartTimeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEndTimeContent, "method 'onViewClicked'");
    llEndTimeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is copied to a local and the field nulled first, so the fragment's fields can still
    // be cleared through the local.
    LeaveVacationAddFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any fragment code that still touches these views gets a
    // NullPointerException, so view use must stop once unbind is called.
    target.tvApplyUser = null;
    target.tvClassTitle = null;
    target.tvClassName = null;
    target.tvLeaveType = null;
    target.tvNowVacation = null;
    target.tvNowVacationTime = null;
    target.etContact = null;
    target.etEmergencyName = null;
    target.etEContact = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDuration = null;
    target.tvVacationDest = null;
    target.etTrainRoute = null;
    target.recyclerViewTransport = null;
    target.etTrainNumber = null;
    target.etDestLocation = null;
    target.tvEtaTime = null;
    target.tvBackTime = null;
    target.etRemark = null;
    target.tvSign = null;
    target.tvParentContact = null;
    target.etVerifyCode = null;
    target.tvGetCode = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Every stored click view has its listener removed and its reference dropped, so none of them
    // keeps the fragment reachable through an anonymous listener.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    llVacationDestView.setOnClickListener(null);
    llVacationDestView = null;
    llLeaveTypeContentView.setOnClickListener(null);
    llLeaveTypeContentView = null;
    llEtaTimeView.setOnClickListener(null);
    llEtaTimeView = null;
    llVacationView.setOnClickListener(null);
    llVacationView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;
    llParentContactView.setOnClickListener(null);
    llParentContactView = null;
    llStartTimeContentView.setOnClickListener(null);
    llStartTimeContentView = null;
    llEndTimeContentView.setOnClickListener(null);
    llEndTimeContentView = null;
  }
}
