/*
 * Binds the views of a CheckTodoDetailFragment, found under a given root view, into the fragment's
 * fields: name, state and contact texts, a status image and an upload image, content containers, a
 * RecyclerView and a bottom action bar. Five views send clicks to the fragment's onClickView: the
 * phone row, the counsellor contact row, the upload image and the two approve buttons. They are
 * kept in private fields so unbind can remove their listeners. Unbind clears the fragment's fields
 * first and the listeners second, and it works only once.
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

public class CheckTodoDetailFragment_ViewBinding implements Unbinder {
  private CheckTodoDetailFragment target;

  private View llPhoneView;

  private View llCounsellorContactView;

  private View ivUploadImageView;

  private View bottomApproveRepulseView;

  private View bottomApproveAgreeView;

  /**
   * There is no one-argument form here, so the caller passes the root, normally the fragment's
   * inflated layout. Every id below must be present in it, or the lookup throws with the quoted
   * description.
   */
  public CheckTodoDetailFragment_ViewBinding(final CheckTodoDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    // Each clickable view is found once as a plain View. That same object is cast for the field,
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.llPhone, "field 'llPhone' and method 'onClickView'");
    target.llPhone = Utils.castView(view, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    // Every click binding goes to the one onClickView, which receives the clicked View, so it can
    // tell the five sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
    target.tvCounsellor = Utils.findRequiredViewAsType(source, R.id.tvCounsellor, "field 'tvCounsellor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCounsellorContact, "field 'llCounsellorContact' and method 'onClickView'");
    target.llCounsellorContact = Utils.castView(view, R.id.llCounsellorContact, "field 'llCounsellorContact'", LinearLayout.class);
    llCounsellorContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvCounsellorContact = Utils.findRequiredViewAsType(source, R.id.tvCounsellorContact, "field 'tvCounsellorContact'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    // The id and field names differ here: id detail_status_iv fills ivDetailStatus, and the
    // description string names the field so that a lookup failure points to it.
    target.ivDetailStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivDetailStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivUploadImage, "field 'ivUploadImage' and method 'onClickView'");
    target.ivUploadImage = Utils.castView(view, R.id.ivUploadImage, "field 'ivUploadImage'", ImageView.class);
    ivUploadImageView = view;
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
    view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "field 'bottom_approve_repulse' and method 'onClickView'");
    target.bottom_approve_repulse = Utils.castView(view, R.id.bottom_approve_repulse, "field 'bottom_approve_repulse'", Button.class);
    bottomApproveRepulseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The agree button has a click binding but no field. The fragment can reach it only through
    // the View passed to onClickView, and unbind has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "method 'onClickView'");
    bottomApproveAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckTodoDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields are cleared, so the check above fails on any later call,
    // even one made after an exception below.
    this.target = null;

    // Drops each of the 26 view references held by the fragment, so the fragment no longer holds
    // the old layout's views after unbind.
    target.tvName = null;
    target.tvState = null;
    target.tvGender = null;
    target.llPhone = null;
    target.tvPhone = null;
    target.tvIdCard = null;
    target.tvDepartment = null;
    target.tvClassName = null;
    target.tvStudentNo = null;
    target.tvCounsellor = null;
    target.llCounsellorContact = null;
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
    target.bottom_approve_repulse = null;

    // Listener removal covers all five clickable views, including the agree button that has no
    // field; each private reference is nulled after its listener is detached.
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llCounsellorContactView.setOnClickListener(null);
    llCounsellorContactView = null;
    ivUploadImageView.setOnClickListener(null);
    ivUploadImageView = null;
    bottomApproveRepulseView.setOnClickListener(null);
    bottomApproveRepulseView = null;
    bottomApproveAgreeView.setOnClickListener(null);
    bottomApproveAgreeView = null;
  }
}
