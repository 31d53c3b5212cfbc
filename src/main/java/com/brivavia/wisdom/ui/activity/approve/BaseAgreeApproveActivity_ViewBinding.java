/*
 * Connects BaseAgreeApproveActivity's annotated fields to the views in its layout and routes taps
 * to its single OnClick method. The constructor looks up each view by id under the source view,
 * casts it to the field's type and stores it on the activity. Seven of those views also get a
 * click listener, and each of them is kept in a field here. unbind reverses this by clearing the
 * activity's fields and then detaching those listeners, so it must run at most once, after the
 * constructor.
 */
package com.brivavia.wisdom.ui.activity.approve;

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

public class BaseAgreeApproveActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind uses the null value to detect a second
   * call.
   */
  private BaseAgreeApproveActivity target;

  /**
   * Each view field keeps a view that was given a click listener, so unbind can still reach that
   * view after the activity's own field is cleared.
   */
  private View viewHeaderBack;

  private View viewBaseAgreeApproveBtn;

  private View viewMainLeaderLl;

  private View viewDivisionLeaderLl;

  private View viewAuditorLl;

  private View viewLlTimeContent;

  private View viewApplySelectFileIb;

  public BaseAgreeApproveActivity_ViewBinding(BaseAgreeApproveActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across all content set
    // by setContentView; calling this before the layout is set makes every required lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  public BaseAgreeApproveActivity_ViewBinding(final BaseAgreeApproveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under the source; the quoted text is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'OnClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    // Every listener forwards to the same OnClick, which tells the views apart by id; the
    // debouncing base class drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Views without a click handler are found and cast in one step; a view of a different type
    // makes the cast throw, naming the field.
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
    // This view only gets a listener and has no field on the activity, so unbind only detaches its
    // listener.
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
    BaseAgreeApproveActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so it no longer holds these views after unbinding.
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

    // Removing each listener breaks the link from the view back to the activity through its
    // anonymous listener; the saved view fields are needed because the activity's fields were just
    // nulled.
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
