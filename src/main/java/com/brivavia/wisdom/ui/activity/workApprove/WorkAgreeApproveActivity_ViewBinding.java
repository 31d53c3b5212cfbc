/*
 * Binds WorkAgreeApproveActivity's view fields to views found under a root view, and sends clicks
 * on eight of those views to target.OnClick through ButterKnife's DebouncingOnClickListener. The
 * constructor looks up each view by id with ButterKnife Utils, which throws when a required view
 * is absent or has the wrong type. Clickable views are also kept in private fields so that unbind
 * can detach their listeners. unbind nulls the target's fields and those listeners, and may run
 * only once: a second call throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.workApprove;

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

public class WorkAgreeApproveActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  private WorkAgreeApproveActivity target;

  /**
   * The clickable views are kept apart from the target's fields so unbind can still reach them
   * after it nulls those fields.
   */
  private View headerBackClick;
  private View baseAgreeApproveBtnClick;
  private View mainLeaderLlClick;
  private View divisionLeaderLlClick;
  private View signLeaderLlClick;
  private View auditorLlClick;
  private View llTimeContentClick;
  private View applySelectFileIbClick;

  /**
   * The window's decor view is the search root, so setContentView must already have run, or every
   * required lookup fails.
   */
  public WorkAgreeApproveActivity_ViewBinding(WorkAgreeApproveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkAgreeApproveActivity_ViewBinding(final WorkAgreeApproveActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message thrown when R.id.header_back is
    // not found.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'OnClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackClick = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches OnClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight click listeners call the same target.OnClick, so the activity must tell the
        // views apart by v.getId().
        target.OnClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call and throws if the view is
    // not a TextView.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.processMessageLl = Utils.findRequiredViewAsType(source, R.id.process_message_ll, "field 'processMessageLl'", LinearLayout.class);
    target.processMessage = Utils.findRequiredViewAsType(source, R.id.process_message, "field 'processMessage'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.base_agree_approve_btn, "field 'baseAgreeApproveBtn' and method 'OnClick'");
    target.baseAgreeApproveBtn = Utils.castView(view, R.id.base_agree_approve_btn, "field 'baseAgreeApproveBtn'", Button.class);
    baseAgreeApproveBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.documentProcessIdea = Utils.findRequiredViewAsType(source, R.id.document_process_idea, "field 'documentProcessIdea'", EditText.class);
    target.mainLeaderShowTv = Utils.findRequiredViewAsType(source, R.id.main_leader_show_tv, "field 'mainLeaderShowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_leader_ll, "field 'mainLeaderLl' and method 'OnClick'");
    target.mainLeaderLl = Utils.castView(view, R.id.main_leader_ll, "field 'mainLeaderLl'", LinearLayout.class);
    mainLeaderLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.divisionLeaderShowTv = Utils.findRequiredViewAsType(source, R.id.division_leader_show_tv, "field 'divisionLeaderShowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.division_leader_ll, "field 'divisionLeaderLl' and method 'OnClick'");
    target.divisionLeaderLl = Utils.castView(view, R.id.division_leader_ll, "field 'divisionLeaderLl'", LinearLayout.class);
    divisionLeaderLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.signLeaderShowTv = Utils.findRequiredViewAsType(source, R.id.sign_leader_show_tv, "field 'signLeaderShowTv'", TextView.class);
    // The target field is named sign_leader_ll, unlike its camel-case neighbours, and the message
    // string uses that name.
    view = Utils.findRequiredView(source, R.id.sign_leader_ll, "field 'sign_leader_ll' and method 'OnClick'");
    target.sign_leader_ll = Utils.castView(view, R.id.sign_leader_ll, "field 'sign_leader_ll'", LinearLayout.class);
    signLeaderLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.auditorShowTv = Utils.findRequiredViewAsType(source, R.id.auditor_show_tv, "field 'auditorShowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auditor_ll, "field 'auditorLl' and method 'OnClick'");
    target.auditorLl = Utils.castView(view, R.id.auditor_ll, "field 'auditorLl'", LinearLayout.class);
    auditorLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.applyAccessoryRv = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'applyAccessoryRv'", RecyclerView.class);
    target.accessoryLl = Utils.findRequiredViewAsType(source, R.id.accessory_ll, "field 'accessoryLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llTimeContent, "field 'llTimeContent' and method 'OnClick'");
    target.llTimeContent = Utils.castView(view, R.id.llTimeContent, "field 'llTimeContent'", LinearLayout.class);
    llTimeContentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvReportingTime = Utils.findRequiredViewAsType(source, R.id.tvReportingTime, "field 'tvReportingTime'", TextView.class);
    // Only a click listener is bound for this id; no target field receives the view.
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'OnClick'");
    applySelectFileIbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Must run on the same instance that did the binding, since only that instance holds the views
   * in its click fields.
   */
  @Override
  public void unbind() {
    WorkAgreeApproveActivity target = this.target;
    // A second unbind reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so any later unbind call fails fast at the
    // check above.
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
    target.signLeaderShowTv = null;
    target.sign_leader_ll = null;
    target.auditorShowTv = null;
    target.auditorLl = null;
    target.applyAccessoryRv = null;
    target.accessoryLl = null;
    target.llTimeContent = null;
    target.tvReportingTime = null;

    // Each anonymous listener captures the target, so removing it stops the views from keeping the
    // activity reachable.
    headerBackClick.setOnClickListener(null);
    headerBackClick = null;
    baseAgreeApproveBtnClick.setOnClickListener(null);
    baseAgreeApproveBtnClick = null;
    mainLeaderLlClick.setOnClickListener(null);
    mainLeaderLlClick = null;
    divisionLeaderLlClick.setOnClickListener(null);
    divisionLeaderLlClick = null;
    signLeaderLlClick.setOnClickListener(null);
    signLeaderLlClick = null;
    auditorLlClick.setOnClickListener(null);
    auditorLlClick = null;
    llTimeContentClick.setOnClickListener(null);
    llTimeContentClick = null;
    applySelectFileIbClick.setOnClickListener(null);
    applySelectFileIbClick = null;
  }
}
