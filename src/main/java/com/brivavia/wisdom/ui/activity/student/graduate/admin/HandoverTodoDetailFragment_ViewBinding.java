/*
 * Looks up each view the detail fragment uses from its inflated root and stores it in the
 * fragment's fields, failing at bind time if any id is absent or of the wrong type. Five clickable
 * views (the upload image, the agree and reject buttons, and the phone and counsellor-contact
 * rows) all send their clicks to the fragment's single onClickView handler, which receives the
 * clicked view and must branch on its id. Those five views are also kept here so that unbind can
 * detach their listeners. The constructor runs once after inflation, and unbind must run exactly
 * once before the fragment's views are discarded.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class HandoverTodoDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields receive the views; unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private HandoverTodoDetailFragment target;

  /**
   * The clickable views are held apart from the fragment's fields so unbind can still reach them
   * after those fields are nulled.
   */
  private View ivUploadImageView;

  private View bottomApproveAgreeView;

  private View bottomApproveRepulseView;

  private View llPhoneView;

  private View llCounsellorContactView;

  /**
   * source is the root to search; every required lookup throws IllegalStateException naming the
   * field or method when the id is missing, so a layout change shows up here instead of as a later
   * NullPointerException.
   */
  public HandoverTodoDetailFragment_ViewBinding(final HandoverTodoDetailFragment target,
      View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tvHeadTitle, "field 'tvHeadTitle'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
    target.tvCounsellor = Utils.findRequiredViewAsType(source, R.id.tvCounsellor, "field 'tvCounsellor'", TextView.class);
    target.tvCounsellorContact = Utils.findRequiredViewAsType(source, R.id.tvCounsellorContact, "field 'tvCounsellorContact'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    // The layout id detail_status_iv differs from the field name ivDetailStatus, so renaming
    // either side means updating this line.
    target.ivDetailStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivDetailStatus'", ImageView.class);
    // The lookup and cast are split here, unlike the fields above, because the untyped view is
    // also needed to attach a listener; the description names both the field and the method so a
    // missing view is reported for both uses.
    View view = Utils.findRequiredView(source, R.id.ivUploadImage, "field 'ivUploadImage' and method 'onClickView'");
    target.ivUploadImage = Utils.castView(view, R.id.ivUploadImage, "field 'ivUploadImage'", ImageView.class);
    ivUploadImageView = view;
    // DebouncingOnClickListener suppresses further debounced clicks until a reset posted to the
    // main thread has run, so a quick double tap reaches onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.clStudentContent = Utils.findRequiredViewAsType(source, R.id.clStudentContent, "field 'clStudentContent'", ConstraintLayout.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tvContent4, "field 'tvContent4'", TextView.class);
    target.tvContent5 = Utils.findRequiredViewAsType(source, R.id.tvContent5, "field 'tvContent5'", TextView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    // The agree and reject buttons go to the same onClickView as the upload image, so that method
    // tells the three apart by view id.
    view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "field 'bottom_approve_agree' and method 'onClickView'");
    target.bottom_approve_agree = Utils.castView(view, R.id.bottom_approve_agree, "field 'bottom_approve_agree'", Button.class);
    bottomApproveAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "field 'bottom_approve_repulse' and method 'onClickView'");
    target.bottom_approve_repulse = Utils.castView(view, R.id.bottom_approve_repulse, "field 'bottom_approve_repulse'", Button.class);
    bottomApproveRepulseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // llPhone and llCounsellorContact have no field in the fragment; the view is held only here,
    // for its listener and for unbind.
    view = Utils.findRequiredView(source, R.id.llPhone, "method 'onClickView'");
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCounsellorContact, "method 'onClickView'");
    llCounsellorContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    HandoverTodoDetailFragment target = this.target;
    // A second call throws because target was cleared on the first, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.tvCreateTime = null;
    target.tvNotice = null;
    target.tvName = null;
    target.tvState = null;
    target.tvGender = null;
    target.tvPhone = null;
    target.tvIdCard = null;
    target.tvDepartment = null;
    target.tvClassName = null;
    target.tvStudentNo = null;
    target.tvCounsellor = null;
    target.tvCounsellorContact = null;
    target.tvApplyTime = null;
    target.ivDetailStatus = null;
    target.ivUploadImage = null;
    target.clStudentContent = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
    target.tvContent5 = null;
    target.clContent = null;
    target.recyclerView = null;
    target.llAction = null;
    target.bottomAction = null;
    target.bottom_approve_agree = null;
    target.bottom_approve_repulse = null;

    // Listeners are removed through the views kept in this class because the fragment's fields are
    // already null at this point, and the two rows never had a field.
    ivUploadImageView.setOnClickListener(null);
    ivUploadImageView = null;
    bottomApproveAgreeView.setOnClickListener(null);
    bottomApproveAgreeView = null;
    bottomApproveRepulseView.setOnClickListener(null);
    bottomApproveRepulseView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llCounsellorContactView.setOnClickListener(null);
    llCounsellorContactView = null;
  }
}
