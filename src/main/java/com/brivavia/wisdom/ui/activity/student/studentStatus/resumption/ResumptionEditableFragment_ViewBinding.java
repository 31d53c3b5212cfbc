/*
 * ResumptionEditableFragment_ViewBinding fills a ResumptionEditableFragment's view fields from a
 * source view tree and sends clicks from five views to the fragment's onClick. unbind later undoes
 * both steps. The constructor looks up each view by resource id through ButterKnife's Utils, which
 * throws if a required view is missing or has the wrong type. Each clickable view is also kept in
 * its own field so unbind can detach its listener. Build the binding once with the fragment's
 * inflated view, then call unbind once; a second call throws.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.resumption;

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

public class ResumptionEditableFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; a null value here is how unbind detects that the bindings
   * were already cleared.
   */
  private ResumptionEditableFragment target;

  /**
   * Holds the bottom_report_leave_btn view only so unbind can remove the listener attached to it.
   */
  private View view2131296524;

  /**
   * Holds the clGuardian view for listener removal in unbind; the fragment has no field for it.
   */
  private View view2131297542;

  /**
   * Holds the clStudent view for listener removal in unbind; the fragment has no field for it.
   */
  private View view2131297543;

  /**
   * Holds the bottom_approve_repulse view for listener removal in unbind.
   */
  private View view2131296627;

  /**
   * Holds the bottom_approve_agree view for listener removal in unbind.
   */
  private View view2131296628;

  /**
   * Every id looked up below must exist in source, or construction fails partway with some
   * fragment fields already assigned; the quoted descriptions only feed the error message.
   */
  public ResumptionEditableFragment_ViewBinding(final ResumptionEditableFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class, naming the
    // field in the exception if either step fails.
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsvContent, "field 'nsvContent'", NestedScrollView.class);
    target.llDragView = Utils.findRequiredViewAsType(source, R.id.llDragView, "field 'llDragView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvFormNo = Utils.findRequiredViewAsType(source, R.id.tvFormNo, "field 'tvFormNo'", TextView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvSchoolingLength = Utils.findRequiredViewAsType(source, R.id.tvSchoolingLength, "field 'tvSchoolingLength'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvOriginClass = Utils.findRequiredViewAsType(source, R.id.tvOriginClass, "field 'tvOriginClass'", TextView.class);
    target.tvNowClass = Utils.findRequiredViewAsType(source, R.id.tvNowClass, "field 'tvNowClass'", TextView.class);
    target.tvOriginCounsellor = Utils.findRequiredViewAsType(source, R.id.tvOriginCounsellor, "field 'tvOriginCounsellor'", TextView.class);
    target.tvNowCounsellor = Utils.findRequiredViewAsType(source, R.id.tvNowCounsellor, "field 'tvNowCounsellor'", TextView.class);
    target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
    target.tvHomeLocation = Utils.findRequiredViewAsType(source, R.id.tvHomeLocation, "field 'tvHomeLocation'", TextView.class);
    target.tvGuardianName = Utils.findRequiredViewAsType(source, R.id.tvGuardianName, "field 'tvGuardianName'", TextView.class);
    target.tvRelationship = Utils.findRequiredViewAsType(source, R.id.tvRelationship, "field 'tvRelationship'", TextView.class);
    target.tvGuardianContact = Utils.findRequiredViewAsType(source, R.id.tvGuardianContact, "field 'tvGuardianContact'", TextView.class);
    target.tvStudentContact = Utils.findRequiredViewAsType(source, R.id.tvStudentContact, "field 'tvStudentContact'", TextView.class);
    target.tvApplyReason = Utils.findRequiredViewAsType(source, R.id.tvApplyReason, "field 'tvApplyReason'", TextView.class);
    target.llGuardianSign = Utils.findRequiredViewAsType(source, R.id.llGuardianSign, "field 'llGuardianSign'", LinearLayout.class);
    target.llApplySign = Utils.findRequiredViewAsType(source, R.id.llApplySign, "field 'llApplySign'", LinearLayout.class);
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
    // leaveBtn is both a field and a click target, so the view is found once and then cast, and
    // the stored field and the listener share the same View instance.
    view = Utils.findRequiredView(source, R.id.bottom_report_leave_btn, "field 'leaveBtn' and method 'onClick'");
    target.leaveBtn = Utils.castView(view, R.id.bottom_report_leave_btn, "field 'leaveBtn'", Button.class);
    view2131296524 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one's reset
    // has been posted back to the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same target.onClick, which has to tell the sources
        // apart by the id of p0.
        target.onClick(p0);
      }
    });
    // clGuardian and clStudent are bound for clicks only, with no fragment field; the description
    // says "method" only so the error text matches.
    view = Utils.findRequiredView(source, R.id.clGuardian, "method 'onClick'");
    view2131297542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clStudent, "method 'onClick'");
    view2131297543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two approval buttons also route through onClick and are kept only for detaching their
    // listeners later.
    view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "method 'onClick'");
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "method 'onClick'");
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target first, then the fragment's view fields, then the five listeners; the
   * fragment must not touch these fields after this call.
   */
  @Override
  public void unbind() {
    ResumptionEditableFragment target = this.target;
    // Calling unbind a second time lands here because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views of a destroyed layout, so that
    // tree can be collected; later access through these fields gives a NullPointerException.
    target.nsvContent = null;
    target.llDragView = null;
    target.tvTitle = null;
    target.tvFormNo = null;
    target.tvStudentName = null;
    target.tvGender = null;
    target.tvIdCard = null;
    target.tvSchoolingLength = null;
    target.tvDepartment = null;
    target.tvOriginClass = null;
    target.tvNowClass = null;
    target.tvOriginCounsellor = null;
    target.tvNowCounsellor = null;
    target.tvStudentNo = null;
    target.tvHomeLocation = null;
    target.tvGuardianName = null;
    target.tvRelationship = null;
    target.tvGuardianContact = null;
    target.tvStudentContact = null;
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

    // Removing each listener breaks the link from the view back to the anonymous class that
    // captures target.
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131297542.setOnClickListener(null);
    view2131297542 = null;
    view2131297543.setOnClickListener(null);
    view2131297543 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
  }
}
