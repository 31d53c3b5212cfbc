/*
 * Connects AgreeApproveActivity's view fields to the views in its layout and sends clicks on eight
 * views to the activity's OnClick method. The constructor looks up each required view under a root
 * view, casts it to the field's type and stores it on the target. Views that also get a click
 * handler are kept in this class's own fields, so unbind can later detach their listeners. unbind
 * must be called at most once, and it undoes both steps.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class AgreeApproveActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private AgreeApproveActivity target;

  /**
   * This field and the seven below hold each view that received a click listener, one per handled
   * id, so unbind can remove every listener. The apply_select_file_ib view is held only here,
   * because the activity has no field for it.
   */
  private View headerBackView;

  private View baseAgreeApproveBtnView;

  private View mainLeaderLlView;

  private View divisionLeaderLlView;

  private View auditorLlView;

  private View llTimeContentView;

  private View llFlowChooseView;

  private View applySelectFileIbView;

  @UiThread
  public AgreeApproveActivity_ViewBinding(AgreeApproveActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreeApproveActivity_ViewBinding(final AgreeApproveActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the field from the given description, if
    // the id is absent or the view has another type. A layout that lacks any of these ids
    // therefore fails here at bind time rather than later on a click.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'OnClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // DebouncingOnClickListener drops further clicks on any of these views until a runnable posted
    // to the main thread has run, so a quick double tap reaches OnClick once. Every handler
    // forwards the clicked view, and OnClick tells the views apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Only a listener is attached here. The description names just the method, and no activity
    // field receives this view.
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
  @CallSuper
  public void unbind() {
    // The target is read and then cleared before anything else, so a repeated call hits the null
    // check and throws instead of working on released state.
    AgreeApproveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the activity live on without keeping references to
    // views that have been torn down.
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

    // Each listener captures the target, so detaching it stops the views from holding the
    // activity. The order of these pairs does not matter.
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
