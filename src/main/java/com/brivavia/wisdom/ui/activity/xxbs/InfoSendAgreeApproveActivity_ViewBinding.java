/*
 * Binds the views of an InfoSendAgreeApproveActivity layout into the activity's fields and
 * forwards clicks on five of them to the activity's OnClick. The constructor looks up each
 * required view by id under the given root and casts it to the field's type. For each clickable
 * view it keeps the raw View in a private field so that unbind can detach its listener later.
 * unbind clears the target first, so a second call throws IllegalStateException instead of running
 * twice.
 */
package com.brivavia.wisdom.ui.activity.xxbs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class InfoSendAgreeApproveActivity_ViewBinding implements Unbinder {
  private InfoSendAgreeApproveActivity target;

  /**
   * These five View references mirror the views that get a DebouncingOnClickListener. They are
   * kept only so unbind can remove those listeners.
   */
  private View viewHeaderBack;

  private View viewBaseAgreeApproveBtn;

  private View viewAuditorLl;

  private View viewLlTimeContent;

  private View viewApplySelectFileIb;

  public InfoSendAgreeApproveActivity_ViewBinding(InfoSendAgreeApproveActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public InfoSendAgreeApproveActivity_ViewBinding(final InfoSendAgreeApproveActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'OnClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    // The debouncing listener drops rapid repeat clicks before calling OnClick. The clicked view
    // is passed on so the activity can tell which view was clicked by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Views bound without a click handler go straight through findRequiredViewAsType, which looks
    // up and casts in one call.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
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
    target.llFlowChoose = Utils.findRequiredViewAsType(source, R.id.llFlowChoose, "field 'llFlowChoose'", LinearLayout.class);
    target.tvFlow = Utils.findRequiredViewAsType(source, R.id.tvFlow, "field 'tvFlow'", TextView.class);
    // apply_select_file_ib has no target field, only a click handler, so it is looked up but never
    // cast or stored on the activity.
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
    InfoSendAgreeApproveActivity target = this.target;
    // Nulling this.target before clearing the fields is what makes a repeated unbind fail here
    // rather than touch the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.baseAgreeApproveBtn = null;
    target.documentProcessIdea = null;
    target.auditorShowTv = null;
    target.auditorLl = null;
    target.applyAccessoryRv = null;
    target.accessoryLl = null;
    target.llTimeContent = null;
    target.tvReportingTime = null;
    target.llFlowChoose = null;
    target.tvFlow = null;

    // These fields are never null at this point because the constructor assigns all five. Removing
    // the listeners stops later clicks from reaching the activity.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewBaseAgreeApproveBtn.setOnClickListener(null);
    viewBaseAgreeApproveBtn = null;
    viewAuditorLl.setOnClickListener(null);
    viewAuditorLl = null;
    viewLlTimeContent.setOnClickListener(null);
    viewLlTimeContent = null;
    viewApplySelectFileIb.setOnClickListener(null);
    viewApplySelectFileIb = null;
  }
}
