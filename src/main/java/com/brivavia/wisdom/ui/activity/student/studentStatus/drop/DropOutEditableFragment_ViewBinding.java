/*
 * Wires the drop-out form fragment's layout into the fragment's view fields and sends its clicks
 * to the fragment. The constructor looks up each required view by id under the source root, casts
 * it to the field's type and stores it on the target. Seven clickable views get debouncing
 * listeners, and each one forwards to the fragment's single onClick. The binder keeps its own
 * references to those seven views so it can detach them later. unbind reverses all of this and
 * must be called once after construction; a second call throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.drop;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class DropOutEditableFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set in the constructor, and unbind clears it and uses the null
   * to detect a repeated call.
   */
  private DropOutEditableFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the same view is also stored on the
   * fragment as leaveBtn.
   */
  private View bottomReportLeaveBtnView;

  /**
   * This and the five views after it have no field on the fragment; they are click targets only,
   * held here so their listeners can be detached.
   */
  private View clGuardianView;

  private View clStudentView;

  private View llGuardianSignView;

  private View llApplySignView;

  private View bottomApproveRepulseView;

  private View bottomApproveAgreeView;

  /**
   * Each lookup throws if the id is missing under source or the view is not of the expected class.
   * The quoted string only names the field or method in that error message. Lookups run in the
   * order written, so the first failure ends binding with the later fields still unset.
   */
  public DropOutEditableFragment_ViewBinding(final DropOutEditableFragment target, View source) {
    this.target = target;

    // Temporary holder, reused for every view that needs a listener as well as, or instead of, a
    // typed field.
    View view;
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsvContent, "field 'nsvContent'", NestedScrollView.class);
    target.llDragView = Utils.findRequiredViewAsType(source, R.id.llDragView, "field 'llDragView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvFormNo = Utils.findRequiredViewAsType(source, R.id.tvFormNo, "field 'tvFormNo'", TextView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvSchoolingLength = Utils.findRequiredViewAsType(source, R.id.tvSchoolingLength, "field 'tvSchoolingLength'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.tvCounsellor = Utils.findRequiredViewAsType(source, R.id.tvCounsellor, "field 'tvCounsellor'", TextView.class);
    target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
    target.tvHomeLocation = Utils.findRequiredViewAsType(source, R.id.tvHomeLocation, "field 'tvHomeLocation'", TextView.class);
    target.tvGuardianName = Utils.findRequiredViewAsType(source, R.id.tvGuardianName, "field 'tvGuardianName'", TextView.class);
    target.tvRelationship = Utils.findRequiredViewAsType(source, R.id.tvRelationship, "field 'tvRelationship'", TextView.class);
    target.tvGuardianContact = Utils.findRequiredViewAsType(source, R.id.tvGuardianContact, "field 'tvGuardianContact'", TextView.class);
    target.tvStudentContact = Utils.findRequiredViewAsType(source, R.id.tvStudentContact, "field 'tvStudentContact'", TextView.class);
    target.tvApplyReason = Utils.findRequiredViewAsType(source, R.id.tvApplyReason, "field 'tvApplyReason'", TextView.class);
    target.llDropOutApply = Utils.findRequiredViewAsType(source, R.id.llDropOutApply, "field 'llDropOutApply'", LinearLayout.class);
    target.cbPersonApply = Utils.findRequiredViewAsType(source, R.id.cbPersonApply, "field 'cbPersonApply'", CheckBox.class);
    target.cbTeacherApply = Utils.findRequiredViewAsType(source, R.id.cbTeacherApply, "field 'cbTeacherApply'", CheckBox.class);
    target.recyclerViewUploadFile = Utils.findRequiredViewAsType(source, R.id.recyclerViewUploadFile, "field 'recyclerViewUploadFile'", MaxRecyclerView.class);
    target.tvParentSignTitle = Utils.findRequiredViewAsType(source, R.id.tvParentSignTitle, "field 'tvParentSignTitle'", TextView.class);
    target.ivParentSign = Utils.findRequiredViewAsType(source, R.id.ivParentSign, "field 'ivParentSign'", ImageView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tvAddTime, "field 'tvAddTime'", TextView.class);
    target.tvFormNotice = Utils.findRequiredViewAsType(source, R.id.tvFormNotice, "field 'tvFormNotice'", TextView.class);
    target.recyclerViewDepartmentSign = Utils.findRequiredViewAsType(source, R.id.recyclerViewDepartmentSign, "field 'recyclerViewDepartmentSign'", MaxRecyclerView.class);
    target.recyclerViewOfficeSign = Utils.findRequiredViewAsType(source, R.id.recyclerViewOfficeSign, "field 'recyclerViewOfficeSign'", MaxRecyclerView.class);
    target.recyclerViewSchoolSign = Utils.findRequiredViewAsType(source, R.id.recyclerViewSchoolSign, "field 'recyclerViewSchoolSign'", MaxRecyclerView.class);
    target.includeBottomContent = Utils.findRequiredViewAsType(source, R.id.includeBottomContent, "field 'includeBottomContent'", LinearLayout.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
    // The leave button is found once as a plain View and then cast to Button for the field, so the
    // field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.bottom_report_leave_btn, "field 'leaveBtn' and method 'onClick'");
    target.leaveBtn = Utils.castView(view, R.id.bottom_report_leave_btn, "field 'leaveBtn'", Button.class);
    bottomReportLeaveBtnView = view;
    // DebouncingOnClickListener shares its enabled state across all such listeners, so a rapid
    // second tap on any bound view is dropped until the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no field on the fragment, so onClick can only tell it apart by its view id.
    view = Utils.findRequiredView(source, R.id.clGuardian, "method 'onClick'");
    clGuardianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clStudent, "method 'onClick'");
    clStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGuardianSign, "method 'onClick'");
    llGuardianSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llApplySign, "method 'onClick'");
    llApplySignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reject and agree buttons go through the same onClick as every other bound view, so that
    // method must switch on the view id.
    view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "method 'onClick'");
    bottomApproveRepulseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "method 'onClick'");
    bottomApproveAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a
    // repeated call sees null and throws instead of nulling fields a second time.
    DropOutEditableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any fragment code that touches these view fields after unbinding gets
    // null rather than a view from a destroyed hierarchy.
    target.nsvContent = null;
    target.llDragView = null;
    target.tvTitle = null;
    target.tvFormNo = null;
    target.tvStudentName = null;
    target.tvGender = null;
    target.tvIdCard = null;
    target.tvSchoolingLength = null;
    target.tvDepartment = null;
    target.tvClass = null;
    target.tvCounsellor = null;
    target.tvStudentNo = null;
    target.tvHomeLocation = null;
    target.tvGuardianName = null;
    target.tvRelationship = null;
    target.tvGuardianContact = null;
    target.tvStudentContact = null;
    target.tvApplyReason = null;
    target.llDropOutApply = null;
    target.cbPersonApply = null;
    target.cbTeacherApply = null;
    target.recyclerViewUploadFile = null;
    target.tvParentSignTitle = null;
    target.ivParentSign = null;
    target.tvAddTime = null;
    target.tvFormNotice = null;
    target.recyclerViewDepartmentSign = null;
    target.recyclerViewOfficeSign = null;
    target.recyclerViewSchoolSign = null;
    target.includeBottomContent = null;
    target.llAction = null;
    target.leaveBtn = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures the fragment, and a view that outlives the binding would otherwise keep the
    // fragment reachable.
    bottomReportLeaveBtnView.setOnClickListener(null);
    bottomReportLeaveBtnView = null;
    clGuardianView.setOnClickListener(null);
    clGuardianView = null;
    clStudentView.setOnClickListener(null);
    clStudentView = null;
    llGuardianSignView.setOnClickListener(null);
    llGuardianSignView = null;
    llApplySignView.setOnClickListener(null);
    llApplySignView = null;
    bottomApproveRepulseView.setOnClickListener(null);
    bottomApproveRepulseView = null;
    bottomApproveAgreeView.setOnClickListener(null);
    bottomApproveAgreeView = null;
  }
}
