/*
 * Looks up every required view of an AdjustMajorAddFragment layout, stores each in the fragment's
 * field, and routes eight clickable views to the fragment's single onClick method through
 * debouncing listeners. The constructor does all lookups and listener wiring in one pass from the
 * given root view. unbind reverses it: it nulls the fragment's view fields, removes each listener
 * and drops the click views kept here. unbind works once per binding, because it clears the target
 * first and a second call then throws.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.adjust;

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
import com.xuexiang.xui.widget.tabbar.TabControlView;

public class AdjustMajorAddFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private AdjustMajorAddFragment target;

  /**
   * Each *ClickView field keeps one clicked view only so unbind can later remove the listener set
   * on it.
   */
  private View llFlowNodeClickView;

  private View llSelectUserClickView;

  private View rlAimDepartmentClickView;

  private View rlAimClassClickView;

  private View rlAimReasonClickView;

  private View btnApproveClickView;

  private View tvNoticeClickView;

  private View applySelectFileIbClickView;

  /**
   * Every lookup goes through a "required" helper, so a missing id or a view of the wrong class
   * throws here with a message naming the field or method from the description string. A field is
   * never left silently null.
   */
  public AdjustMajorAddFragment_ViewBinding(final AdjustMajorAddFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a click listener.
    View view;
    target.tvProposerTitle = Utils.findRequiredViewAsType(source, R.id.tvProposerTitle, "field 'tvProposerTitle'", TextView.class);
    target.base_proposer_tv = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'base_proposer_tv'", TextView.class);
    target.tvApplyDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tvApplyDepartmentTitle, "field 'tvApplyDepartmentTitle'", TextView.class);
    target.base_apply_department_tv = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'base_apply_department_tv'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
    target.tvCounsellor = Utils.findRequiredViewAsType(source, R.id.tvCounsellor, "field 'tvCounsellor'", TextView.class);
    target.tvSchoolingLength = Utils.findRequiredViewAsType(source, R.id.tvSchoolingLength, "field 'tvSchoolingLength'", TextView.class);
    // A view that is both a field and a click target is fetched once untyped and then cast into
    // the field. The same instance therefore gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.llFlowNode, "field 'llFlowNode' and method 'onClick'");
    target.llFlowNode = Utils.castView(view, R.id.llFlowNode, "field 'llFlowNode'", LinearLayout.class);
    llFlowNodeClickView = view;
    // The debouncing listener drops further clicks until the main thread re-enables them, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight targets call the same target.onClick, which has to tell them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    target.tvFlowNode = Utils.findRequiredViewAsType(source, R.id.tvFlowNode, "field 'tvFlowNode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSelectUser, "field 'llSelectUser' and method 'onClick'");
    target.llSelectUser = Utils.castView(view, R.id.llSelectUser, "field 'llSelectUser'", LinearLayout.class);
    llSelectUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectUser = Utils.findRequiredViewAsType(source, R.id.tvSelectUser, "field 'tvSelectUser'", TextView.class);
    target.tcvGuardianSelect = Utils.findRequiredViewAsType(source, R.id.tcvGuardianSelect, "field 'tcvGuardianSelect'", TabControlView.class);
    target.etHomeLocation = Utils.findRequiredViewAsType(source, R.id.etHomeLocation, "field 'etHomeLocation'", EditText.class);
    target.llGuardianName = Utils.findRequiredViewAsType(source, R.id.llGuardianName, "field 'llGuardianName'", LinearLayout.class);
    target.etGuardianName = Utils.findRequiredViewAsType(source, R.id.etGuardianName, "field 'etGuardianName'", EditText.class);
    target.llGuardianType = Utils.findRequiredViewAsType(source, R.id.llGuardianType, "field 'llGuardianType'", LinearLayout.class);
    target.etGuardianType = Utils.findRequiredViewAsType(source, R.id.etGuardianType, "field 'etGuardianType'", EditText.class);
    target.etGuardianContact = Utils.findRequiredViewAsType(source, R.id.etGuardianContact, "field 'etGuardianContact'", EditText.class);
    target.etStudentContact = Utils.findRequiredViewAsType(source, R.id.etStudentContact, "field 'etStudentContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rlAimDepartment, "field 'rlAimDepartment' and method 'onClick'");
    // Cast to TextView, so the layout element with id rlAimDepartment must be a TextView or a
    // subclass, or castView throws. The same holds for rlAimClass and rlAimReason below.
    target.rlAimDepartment = Utils.castView(view, R.id.rlAimDepartment, "field 'rlAimDepartment'", TextView.class);
    rlAimDepartmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAimClass, "field 'rlAimClass' and method 'onClick'");
    target.rlAimClass = Utils.castView(view, R.id.rlAimClass, "field 'rlAimClass'", TextView.class);
    rlAimClassClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAimReason, "field 'rlAimReason' and method 'onClick'");
    target.rlAimReason = Utils.castView(view, R.id.rlAimReason, "field 'rlAimReason'", TextView.class);
    rlAimReasonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    // The field name differs from the id: the fragment's recyclerView field is bound from
    // apply_accessory_rv.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'recyclerView'", RecyclerView.class);
    // The btnApprove field is bound from the shared id base_approve_btn.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    btnApproveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvNotice and apply_select_file_ib only get click listeners and have no fragment field, so
    // the ClickView fields are their only references here.
    view = Utils.findRequiredView(source, R.id.tvNotice, "method 'onClick'");
    tvNoticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'onClick'");
    applySelectFileIbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdjustMajorAddFragment target = this.target;
    // A second unbind finds target already null and throws instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field work, so the binding no longer holds the fragment
    // even if a later step fails.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy, so those views
    // are not kept alive through the fragment.
    target.tvProposerTitle = null;
    target.base_proposer_tv = null;
    target.tvApplyDepartmentTitle = null;
    target.base_apply_department_tv = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvIdCard = null;
    target.tvDepartment = null;
    target.tvClass = null;
    target.tvStudentNo = null;
    target.tvCounsellor = null;
    target.tvSchoolingLength = null;
    target.llFlowNode = null;
    target.tvFlowNode = null;
    target.llSelectUser = null;
    target.tvSelectUser = null;
    target.tcvGuardianSelect = null;
    target.etHomeLocation = null;
    target.llGuardianName = null;
    target.etGuardianName = null;
    target.llGuardianType = null;
    target.etGuardianType = null;
    target.etGuardianContact = null;
    target.etStudentContact = null;
    target.rlAimDepartment = null;
    target.rlAimClass = null;
    target.rlAimReason = null;
    target.etReason = null;
    target.recyclerView = null;
    target.btnApprove = null;

    // Removing each listener drops the anonymous listener, which holds the fragment through the
    // captured target parameter.
    llFlowNodeClickView.setOnClickListener(null);
    llFlowNodeClickView = null;
    llSelectUserClickView.setOnClickListener(null);
    llSelectUserClickView = null;
    rlAimDepartmentClickView.setOnClickListener(null);
    rlAimDepartmentClickView = null;
    rlAimClassClickView.setOnClickListener(null);
    rlAimClassClickView = null;
    rlAimReasonClickView.setOnClickListener(null);
    rlAimReasonClickView = null;
    btnApproveClickView.setOnClickListener(null);
    btnApproveClickView = null;
    tvNoticeClickView.setOnClickListener(null);
    tvNoticeClickView = null;
    applySelectFileIbClickView.setOnClickListener(null);
    applySelectFileIbClickView = null;
  }
}
