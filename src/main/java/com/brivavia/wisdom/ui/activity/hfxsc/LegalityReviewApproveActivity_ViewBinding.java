/*
 * Connects an approval screen's layout to its activity: each required view is looked up by id
 * under a root view, cast to the field's widget type and stored on the activity. Seven clickable
 * views get debounced listeners that all forward to the activity's single OnClick handler, which
 * must tell the views apart by the clicked view. The binding keeps its own references to those
 * clickable views so that unbind can later clear every activity field, detach each listener and
 * refuse a second call.
 */
package com.brivavia.wisdom.ui.activity.hfxsc;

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
import com.brivavia.wisdom.view.RequiredTextView;

public class LegalityReviewApproveActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind; a null value is what marks the
   * bindings as already cleared.
   */
  private LegalityReviewApproveActivity target;

  /**
   * This field and the six below hold only the views that received click listeners, so unbind can
   * detach them after the activity's fields are gone.
   */
  private View viewHeaderBack;

  private View viewBaseAgreeApproveBtn;

  private View viewMainLeaderLl;

  private View viewDivisionLeaderLl;

  private View viewAuditorLl;

  private View viewLlTimeContent;

  private View viewApplySelectFileIb;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups below fail.
   */
  public LegalityReviewApproveActivity_ViewBinding(LegalityReviewApproveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LegalityReviewApproveActivity_ViewBinding(final LegalityReviewApproveActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the id is missing from the
    // layout, naming both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'OnClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    // A debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click goes to the same OnClick method with the clicked view, so adding a
        // clickable view means adding its id to that method's dispatch.
        target.OnClick(v);
      }
    });
    // Combines the lookup and the cast; a view whose runtime type does not match the requested
    // class causes an exception instead of a wrong field value.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.processMessageLl = Utils.findRequiredViewAsType(source, R.id.process_message_ll, "field 'processMessageLl'", LinearLayout.class);
    target.processMessage = Utils.findRequiredViewAsType(source, R.id.process_message, "field 'processMessage'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.base_agree_approve_btn, "field 'baseAgreeApproveBtn' and method 'OnClick'");
    target.baseAgreeApproveBtn = Utils.castView(view, R.id.base_agree_approve_btn, "field 'baseAgreeApproveBtn'", Button.class);
    viewBaseAgreeApproveBtn = view;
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
    viewMainLeaderLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.divisionLeaderShowTv = Utils.findRequiredViewAsType(source, R.id.division_leader_show_tv, "field 'divisionLeaderShowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.division_leader_ll, "field 'divisionLeaderLl' and method 'OnClick'");
    target.divisionLeaderLl = Utils.castView(view, R.id.division_leader_ll, "field 'divisionLeaderLl'", LinearLayout.class);
    viewDivisionLeaderLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.auditorShowTv = Utils.findRequiredViewAsType(source, R.id.auditor_show_tv, "field 'auditorShowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auditor_ll, "field 'auditorLl' and method 'OnClick'");
    target.auditorLl = Utils.castView(view, R.id.auditor_ll, "field 'auditorLl'", LinearLayout.class);
    viewAuditorLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvFileListTitle = Utils.findRequiredViewAsType(source, R.id.tvFileListTitle, "field 'tvFileListTitle'", TextView.class);
    // Bound as the project's own RequiredTextView type, so the layout must declare that class for
    // this id.
    target.tvRequiredFileListTitle = Utils.findRequiredViewAsType(source, R.id.tvRequiredFileListTitle, "field 'tvRequiredFileListTitle'", RequiredTextView.class);
    target.applyAccessoryRv = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'applyAccessoryRv'", RecyclerView.class);
    target.accessoryLl = Utils.findRequiredViewAsType(source, R.id.accessory_ll, "field 'accessoryLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llTimeContent, "field 'llTimeContent' and method 'OnClick'");
    target.llTimeContent = Utils.castView(view, R.id.llTimeContent, "field 'llTimeContent'", LinearLayout.class);
    viewLlTimeContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvReportingTime = Utils.findRequiredViewAsType(source, R.id.tvReportingTime, "field 'tvReportingTime'", TextView.class);
    // This view has no field on the activity; only its listener is bound, and the reference kept
    // here exists just so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'OnClick'");
    viewApplySelectFileIb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LegalityReviewApproveActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding no longer refers to the activity once unbind
    // starts.
    this.target = null;

    // Nulling the activity's fields lets the views be collected even while the activity object is
    // still referenced.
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
    target.tvFileListTitle = null;
    target.tvRequiredFileListTitle = null;
    target.applyAccessoryRv = null;
    target.accessoryLl = null;
    target.llTimeContent = null;
    target.tvReportingTime = null;

    // Each listener captures the activity, so removing it from the view breaks that reference; the
    // view is then dropped from the binding as well.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewBaseAgreeApproveBtn.setOnClickListener(null);
    viewBaseAgreeApproveBtn = null;
    viewMainLeaderLl.setOnClickListener(null);
    viewMainLeaderLl = null;
    viewDivisionLeaderLl.setOnClickListener(null);
    viewDivisionLeaderLl = null;
    viewAuditorLl.setOnClickListener(null);
    viewAuditorLl = null;
    viewLlTimeContent.setOnClickListener(null);
    viewLlTimeContent = null;
    viewApplySelectFileIb.setOnClickListener(null);
    viewApplySelectFileIb = null;
  }
}
