/*
 * Binds the views of the StatusAgreeApproveActivity layout into the activity's fields and sends
 * clicks on eight views to the activity's single OnClick method, following ButterKnife's Unbinder
 * contract. The two-argument constructor looks up each required view under the source root and
 * casts it where the field needs a specific widget type. It also keeps a private reference to
 * every clickable view so that unbind can detach its listener later. The one-argument constructor
 * uses the activity window's decor view as the root. unbind clears the activity's fields and these
 * listeners, and it may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StatusAgreeApproveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and this null value is how a second unbind call is detected.
   */
  private StatusAgreeApproveActivity target;

  /**
   * These private view references exist only so unbind can remove the click listeners. The
   * activity's own fields are nulled separately.
   */
  private View headerBackView;

  private View baseAgreeApproveBtnView;

  private View mainLeaderLlView;

  private View divisionLeaderLlView;

  private View auditorLlView;

  private View llTimeContentView;

  private View llFlowChooseView;

  private View applySelectFileIbView;

  public StatusAgreeApproveActivity_ViewBinding(StatusAgreeApproveActivity target) {
    // Because the decor view is the root, every lookup searches the whole window. The layout must
    // already be set, because findRequiredView throws when an id is not found.
    this(target, target.getWindow().getDecorView());
  }

  public StatusAgreeApproveActivity_ViewBinding(final StatusAgreeApproveActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message if the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'OnClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // posted reset has run, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls this same OnClick, so the activity must tell the sources apart by
        // the id of p0.
        target.OnClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.processMessageLl = Utils.findRequiredViewAsType(source, R.id.process_message_ll, "field 'processMessageLl'", LinearLayout.class);
    target.processMessage = Utils.findRequiredViewAsType(source, R.id.process_message, "field 'processMessage'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.base_agree_approve_btn, "field 'baseAgreeApproveBtn' and method 'OnClick'");
    target.baseAgreeApproveBtn = Utils.castView(view, R.id.base_agree_approve_btn, "field 'baseAgreeApproveBtn'", Button.class);
    baseAgreeApproveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.documentProcessIdea = Utils.findRequiredViewAsType(source, R.id.document_process_idea, "field 'documentProcessIdea'", EditText.class);
    target.mainLeaderShowTv = Utils.findRequiredViewAsType(source, R.id.main_leader_show_tv, "field 'mainLeaderShowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_leader_ll, "field 'mainLeaderLl' and method 'OnClick'");
    target.mainLeaderLl = Utils.castView(view, R.id.main_leader_ll, "field 'mainLeaderLl'", LinearLayout.class);
    mainLeaderLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.divisionLeaderShowTv = Utils.findRequiredViewAsType(source, R.id.division_leader_show_tv, "field 'divisionLeaderShowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.division_leader_ll, "field 'divisionLeaderLl' and method 'OnClick'");
    target.divisionLeaderLl = Utils.castView(view, R.id.division_leader_ll, "field 'divisionLeaderLl'", LinearLayout.class);
    divisionLeaderLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.auditorShowTv = Utils.findRequiredViewAsType(source, R.id.auditor_show_tv, "field 'auditorShowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auditor_ll, "field 'auditorLl' and method 'OnClick'");
    target.auditorLl = Utils.castView(view, R.id.auditor_ll, "field 'auditorLl'", LinearLayout.class);
    auditorLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Plain fields such as this RecyclerView get no listener, so unbind only needs to null them on
    // the activity.
    target.applyAccessoryRv = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'applyAccessoryRv'", RecyclerView.class);
    target.accessoryLl = Utils.findRequiredViewAsType(source, R.id.accessory_ll, "field 'accessoryLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llTimeContent, "field 'llTimeContent' and method 'OnClick'");
    target.llTimeContent = Utils.castView(view, R.id.llTimeContent, "field 'llTimeContent'", LinearLayout.class);
    llTimeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvReportingTime = Utils.findRequiredViewAsType(source, R.id.tvReportingTime, "field 'tvReportingTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llFlowChoose, "field 'llFlowChoose' and method 'OnClick'");
    target.llFlowChoose = Utils.castView(view, R.id.llFlowChoose, "field 'llFlowChoose'", LinearLayout.class);
    llFlowChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvFlow = Utils.findRequiredViewAsType(source, R.id.tvFlow, "field 'tvFlow'", TextView.class);
    // apply_select_file_ib has a click handler but no field on the activity, so it is held only
    // here and is not touched in the field-clearing block.
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'OnClick'");
    applySelectFileIbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StatusAgreeApproveActivity target = this.target;
    // A second unbind call lands here because target was already cleared, and it fails instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the views are released marks the binding as finished even if a
    // later step throws.
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.processMessageLl = null;
    target.processMessage = null;
    target.baseAgreeApproveBtn = null;
    target.documentProcessIdea = null;
    target.mainLeaderShowTv = null;
    target.mainLeaderLl = null;
    target.divisionLeaderShowTv = null;
    target.divisionLeaderLl = null;
    target.auditorShowTv = null;
    target.auditorLl = null;
    target.applyAccessoryRv = null;
    target.accessoryLl = null;
    target.llTimeContent = null;
    target.tvReportingTime = null;
    target.llFlowChoose = null;
    target.tvFlow = null;

    // Removing the anonymous listeners drops their captured reference to the activity, so a click
    // delivered after unbind cannot reach OnClick.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    baseAgreeApproveBtnView.setOnClickListener(null);
    baseAgreeApproveBtnView = null;
    mainLeaderLlView.setOnClickListener(null);
    mainLeaderLlView = null;
    divisionLeaderLlView.setOnClickListener(null);
    divisionLeaderLlView = null;
    auditorLlView.setOnClickListener(null);
    auditorLlView = null;
    llTimeContentView.setOnClickListener(null);
    llTimeContentView = null;
    llFlowChooseView.setOnClickListener(null);
    llFlowChooseView = null;
    applySelectFileIbView.setOnClickListener(null);
    applySelectFileIbView = null;
  }
}
