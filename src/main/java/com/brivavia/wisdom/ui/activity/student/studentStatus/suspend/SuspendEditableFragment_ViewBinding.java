/*
 * Connects SuspendEditableFragment to its inflated layout by looking up each view by id and
 * storing it in the fragment's fields, and later undoes that in unbind. Seven of the views get
 * click listeners, and all seven forward to the single target.onClick. Four of those seven are
 * also stored in fields. The other three are click targets only. The constructor must run against
 * a root view that contains every id used here. unbind may run only once, and after it the
 * fragment holds null in every bound field.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.suspend;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class SuspendEditableFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind, so a null here means the bindings are
   * already released and a second unbind throws.
   */
  private SuspendEditableFragment target;

  /**
   * Holds the llGuardianSign view, kept only so unbind can detach its click listener.
   */
  private View view7f080488;

  /**
   * Holds the llApplySign view for listener removal in unbind.
   */
  private View view7f080483;

  /**
   * Holds the bottom_approve_agree view; it has no fragment field, so this reference is the only
   * way unbind can reach it.
   */
  private View view7f080471;

  /**
   * Holds the bottom_report_leave_btn view, also exposed to the fragment as leaveBtn.
   */
  private View view7f080360;

  /**
   * Holds the clGuardian view, a click target with no fragment field.
   */
  private View view7f080367;

  /**
   * Holds the bottom_approve_repulse view, a click target with no fragment field.
   */
  private View view7f080421;

  /**
   * Holds the clStudent view, a click target with no fragment field.
   */
  private View view7f080427;

  /**
   * Each required lookup throws if the id is absent under source or the view has another type, and
   * the quoted description names the field or method in that error. Adding a view to the fragment
   * therefore means adding it to the layout as well.
   */
  public SuspendEditableFragment_ViewBinding(final SuspendEditableFragment target, View source) {
    this.target = target;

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
    target.llSuspendTime = Utils.findRequiredViewAsType(source, R.id.llSuspendTime, "field 'llSuspendTime'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvApplyReason = Utils.findRequiredViewAsType(source, R.id.tvApplyReason, "field 'tvApplyReason'", TextView.class);
    // Views that are both a field and a click target are found once as a plain View and then cast,
    // so the typed field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.llGuardianSign, "field 'llGuardianSign' and method 'onClick'");
    target.llGuardianSign = Utils.castView(view, R.id.llGuardianSign, "field 'llGuardianSign'", LinearLayout.class);
    view7f080488 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled. The fragment's onClick receives every one of the seven views and must branch on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llApplySign, "field 'llApplySign' and method 'onClick'");
    target.llApplySign = Utils.castView(view, R.id.llApplySign, "field 'llApplySign'", LinearLayout.class);
    view7f080483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The field is named leaveBtn while its id is bottom_report_leave_btn, so error messages
    // report leaveBtn for a missing bottom_report_leave_btn.
    view = Utils.findRequiredView(source, R.id.bottom_report_leave_btn, "field 'leaveBtn' and method 'onClick'");
    target.leaveBtn = Utils.castView(view, R.id.bottom_report_leave_btn, "field 'leaveBtn'", Button.class);
    view7f080360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are bound for clicks only. Nothing in the fragment points at them, so
    // removing one from the layout fails here rather than in the fragment.
    view = Utils.findRequiredView(source, R.id.clGuardian, "method 'onClick'");
    view7f080367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clStudent, "method 'onClick'");
    view7f080427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reject and agree buttons reach the same onClick as the rest and differ only by id.
    view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "method 'onClick'");
    view7f080421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "method 'onClick'");
    view7f080471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the clearing below still has
    // a reference to work with.
    SuspendEditableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding no views from a destroyed layout; any later
    // access to them in the fragment sees null.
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
    target.llSuspendTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvApplyReason = null;
    target.llGuardianSign = null;
    target.llApplySign = null;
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

    // Listeners are detached before the references are dropped. Each anonymous listener captures
    // target, so a view that outlives this binding would otherwise keep the fragment reachable.
    view7f080488.setOnClickListener(null);
    view7f080488 = null;
    view7f080483.setOnClickListener(null);
    view7f080483 = null;
    view7f080360.setOnClickListener(null);
    view7f080360 = null;
    view7f080367.setOnClickListener(null);
    view7f080367 = null;
    view7f080427.setOnClickListener(null);
    view7f080427 = null;
    view7f080421.setOnClickListener(null);
    view7f080421 = null;
    view7f080471.setOnClickListener(null);
    view7f080471 = null;
  }
}
