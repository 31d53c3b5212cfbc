/*
 * Binds SolicitationApproveActivity's annotated fields to the views in its layout and sends clicks
 * on seven of those views to the activity's OnClick. Each clickable view is looked up once and
 * then used for two things: it is cast into its field, and it gets a debouncing listener. Its
 * reference is also stored here so unbind can remove the listener. Views that are only read, such
 * as text views, the checkbox, the edit box and the recycler, are looked up and typed in one step.
 * unbind clears every field and listener, and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.solicitation;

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

public class SolicitationApproveActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and nulled there. A null value marks the bindings as already cleared.
   */
  private SolicitationApproveActivity target;

  /**
   * Each of these seven view fields holds a view that has a listener calling target.OnClick. They
   * exist only so unbind can detach those listeners.
   */
  private View headerBackView;

  private View agreeApproveBtnView;

  private View mainLeaderView;

  private View divisionLeaderView;

  private View auditorView;

  private View timeContentView;

  /**
   * Unlike the others, this view has no field on the activity and is kept only for its click
   * listener.
   */
  private View selectFileView;

  public SolicitationApproveActivity_ViewBinding(SolicitationApproveActivity target) {
    // This overload searches the activity window's decor view, so every id below must be somewhere
    // in that window's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public SolicitationApproveActivity_ViewBinding(final SolicitationApproveActivity target,
      View source) {
    this.target = target;

    View view;
    // The same View reference is cast into the field and then given the listener, so the field and
    // the clickable view are one object.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'OnClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // These views are only displayed or read, so findRequiredViewAsType does the lookup and the
    // type check in one call, and no listener is attached.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.processMessageLl = Utils.findRequiredViewAsType(source, R.id.process_message_ll, "field 'processMessageLl'", LinearLayout.class);
    target.processMessage = Utils.findRequiredViewAsType(source, R.id.process_message, "field 'processMessage'", CheckBox.class);
    // The approve button's handler is debounced like the rest, so a fast double tap produces a
    // single OnClick call.
    view = Utils.findRequiredView(source, R.id.base_agree_approve_btn, "field 'baseAgreeApproveBtn' and method 'OnClick'");
    target.baseAgreeApproveBtn = Utils.castView(view, R.id.base_agree_approve_btn, "field 'baseAgreeApproveBtn'", Button.class);
    agreeApproveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.documentProcessIdea = Utils.findRequiredViewAsType(source, R.id.document_process_idea, "field 'documentProcessIdea'", EditText.class);
    // Each of the three leader or auditor rows binds a TextView for display and a clickable
    // LinearLayout, and only the layout gets a listener.
    target.mainLeaderShowTv = Utils.findRequiredViewAsType(source, R.id.main_leader_show_tv, "field 'mainLeaderShowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_leader_ll, "field 'mainLeaderLl' and method 'OnClick'");
    target.mainLeaderLl = Utils.castView(view, R.id.main_leader_ll, "field 'mainLeaderLl'", LinearLayout.class);
    mainLeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.divisionLeaderShowTv = Utils.findRequiredViewAsType(source, R.id.division_leader_show_tv, "field 'divisionLeaderShowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.division_leader_ll, "field 'divisionLeaderLl' and method 'OnClick'");
    target.divisionLeaderLl = Utils.castView(view, R.id.division_leader_ll, "field 'divisionLeaderLl'", LinearLayout.class);
    divisionLeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.auditorShowTv = Utils.findRequiredViewAsType(source, R.id.auditor_show_tv, "field 'auditorShowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auditor_ll, "field 'auditorLl' and method 'OnClick'");
    target.auditorLl = Utils.castView(view, R.id.auditor_ll, "field 'auditorLl'", LinearLayout.class);
    auditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.applyAccessoryRv = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'applyAccessoryRv'", RecyclerView.class);
    target.accessoryLl = Utils.findRequiredViewAsType(source, R.id.accessory_ll, "field 'accessoryLl'", LinearLayout.class);
    // For this id, the layout id and the field name are the same string, llTimeContent.
    view = Utils.findRequiredView(source, R.id.llTimeContent, "field 'llTimeContent' and method 'OnClick'");
    target.llTimeContent = Utils.castView(view, R.id.llTimeContent, "field 'llTimeContent'", LinearLayout.class);
    timeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvReportingTime = Utils.findRequiredViewAsType(source, R.id.tvReportingTime, "field 'tvReportingTime'", TextView.class);
    target.auditorHintTv = Utils.findRequiredViewAsType(source, R.id.auditor_hint_tv, "field 'auditorHintTv'", TextView.class);
    // The description names only the method, because apply_select_file_ib is required for its
    // click but is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'OnClick'");
    selectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SolicitationApproveActivity target = this.target;
    // target is read and nulled before the fields are cleared, so a second unbind throws instead
    // of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These eighteen assignments match the eighteen fields set in the constructor. A field added
    // there needs a matching line here.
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
    target.auditorHintTv = null;

    // Listeners are removed before the references are dropped, so no retained view keeps calling
    // into a finished activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    agreeApproveBtnView.setOnClickListener(null);
    agreeApproveBtnView = null;
    mainLeaderView.setOnClickListener(null);
    mainLeaderView = null;
    divisionLeaderView.setOnClickListener(null);
    divisionLeaderView = null;
    auditorView.setOnClickListener(null);
    auditorView = null;
    timeContentView.setOnClickListener(null);
    timeContentView = null;
    // The last clickable view is cleared here, which leaves this binding holding no references to
    // views.
    selectFileView.setOnClickListener(null);
    selectFileView = null;
  }
}
