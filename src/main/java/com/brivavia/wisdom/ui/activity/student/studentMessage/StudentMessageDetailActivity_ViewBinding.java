/*
 * Wires the views of a StudentMessageDetailActivity to its fields and sends clicks on seven of
 * them to the activity's single onClick(View) method. The constructor looks up each id under a
 * root view and casts it to the field's type. For each clickable view it also attaches a
 * debouncing listener and keeps the view in a private field. unbind() reverses this: it nulls the
 * activity's fields and detaches those listeners, and it may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.studentMessage;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentMessageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null and uses that null to refuse a second call.
   */
  private StudentMessageDetailActivity target;

  /**
   * Kept only so unbind() can remove the click listener from the header_back view; the other view*
   * fields below serve the same purpose for their ids.
   */
  private View viewHeaderBack;

  private View viewHeaderRight;

  private View viewLlRelationUrl;

  private View viewLlClass;

  private View viewBtnBack;

  private View viewBtnCancel;

  private View viewBtnEnsure;

  /**
   * Uses the window's decor view as the search root, so every id must already exist in the
   * activity's content; call this after setContentView.
   */
  public StudentMessageDetailActivity_ViewBinding(StudentMessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source, and each cast throws if the view
   * has another type, with the quoted field description in the message. A layout change therefore
   * fails here rather than leaving a null field to fail later.
   */
  public StudentMessageDetailActivity_ViewBinding(final StudentMessageDetailActivity target,
      View source) {
    this.target = target;

    // Holds each clickable view in turn, so the same instance is cast into the field, remembered
    // for unbind(), and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    // Every clickable view forwards to the same target.onClick, so the activity must tell them
    // apart by v.getId(); the debouncing listener filters rapid repeat clicks before they reach
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    viewHeaderRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAddUserTitle = Utils.findRequiredViewAsType(source, R.id.tvAddUserTitle, "field 'tvAddUserTitle'", TextView.class);
    target.tvAddTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvAddTimeTitle, "field 'tvAddTimeTitle'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.llRelationUrl, "field 'llRelationUrl' and method 'onClick'");
    target.llRelationUrl = Utils.castView(view, R.id.llRelationUrl, "field 'llRelationUrl'", LinearLayout.class);
    viewLlRelationUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.contractAccessoryLl = Utils.findRequiredViewAsType(source, R.id.contract_accessory_ll, "field 'contractAccessoryLl'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.llTeacher, "field 'llTeacher'", LinearLayout.class);
    target.teacherRecyclerView = Utils.findRequiredViewAsType(source, R.id.teacherRecyclerView, "field 'teacherRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llClass, "field 'llClass' and method 'onClick'");
    target.llClass = Utils.castView(view, R.id.llClass, "field 'llClass'", LinearLayout.class);
    viewLlClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivClassEnter = Utils.findRequiredViewAsType(source, R.id.ivClassEnter, "field 'ivClassEnter'", ImageView.class);
    target.classRecyclerView = Utils.findRequiredViewAsType(source, R.id.classRecyclerView, "field 'classRecyclerView'", RecyclerView.class);
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
    // The view with id bottom_report_leave_btn is stored in btnBack, so code that reads btnBack
    // gets this button.
    view = Utils.findRequiredView(source, R.id.bottom_report_leave_btn, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.bottom_report_leave_btn, "field 'btnBack'", Button.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
    target.llApprove = Utils.findRequiredViewAsType(source, R.id.llApprove, "field 'llApprove'", LinearLayout.class);
    // In the same way, bottom_approve_repulse is stored in btnCancel, and below
    // bottom_approve_agree is stored in btnEnsure.
    view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.bottom_approve_repulse, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(view, R.id.bottom_approve_agree, "field 'btnEnsure'", Button.class);
    viewBtnEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.viewClassLine = Utils.findRequiredView(source, R.id.viewClassLine, "field 'viewClassLine'");
  }

  @Override
  public void unbind() {
    StudentMessageDetailActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views once the binding is
    // released.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvTitle = null;
    target.tvAddUserTitle = null;
    target.tvAddTimeTitle = null;
    target.tvNumber = null;
    target.webView = null;
    target.llRelationUrl = null;
    target.tvAddress = null;
    target.recyclerView = null;
    target.contractAccessoryLl = null;
    target.llContent = null;
    target.llTeacher = null;
    target.teacherRecyclerView = null;
    target.llClass = null;
    target.ivClassEnter = null;
    target.classRecyclerView = null;
    target.llBottomAction = null;
    target.btnBack = null;
    target.llAction = null;
    target.llApprove = null;
    target.btnCancel = null;
    target.btnEnsure = null;
    target.viewClassLine = null;

    // The anonymous listeners capture target, so detaching them stops these views from keeping the
    // activity reachable and from calling onClick after unbind.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;
    viewLlRelationUrl.setOnClickListener(null);
    viewLlRelationUrl = null;
    viewLlClass.setOnClickListener(null);
    viewLlClass = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnEnsure.setOnClickListener(null);
    viewBtnEnsure = null;
  }
}
