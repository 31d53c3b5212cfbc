/*
 * Connects StudentRegisterDoneActivity's annotated fields to views in its layout. The one-argument
 * constructor searches from the window's decor view. The two-argument constructor finds each view
 * by id, checks its type, assigns it, and gives the back header a debounced listener that forwards
 * to onClickView. unbind reverses this one time: it drops the target, nulls every bound field and
 * removes the back listener. A second call throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class StudentRegisterDoneActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null. The null value also marks the binding as already cleared.
   */
  private StudentRegisterDoneActivity target;

  /**
   * The back header view is kept separately, so unbind can still detach its listener after the
   * target's fields are nulled.
   */
  private View headerBackView;

  public StudentRegisterDoneActivity_ViewBinding(StudentRegisterDoneActivity target) {
    // Uses the decor view as the search root, so it must run after setContentView, or the lookups
    // below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public StudentRegisterDoneActivity_ViewBinding(final StudentRegisterDoneActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names both the field and the
    // click method that need this view.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
    // castView throws if the view found is not a TextView.
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on back calls onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The remaining fields need only a typed lookup with no listener. Each one throws if its view
    // is missing or has a different type.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.uploadBtn = Utils.findRequiredViewAsType(source, R.id.uploadBtn, "field 'uploadBtn'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvRegisterType = Utils.findRequiredViewAsType(source, R.id.tvRegisterType, "field 'tvRegisterType'", TextView.class);
    target.tvRegisterStatus = Utils.findRequiredViewAsType(source, R.id.tvRegisterStatus, "field 'tvRegisterStatus'", TextView.class);
    target.clNotRegisterNotice = Utils.findRequiredViewAsType(source, R.id.clNotRegisterNotice, "field 'clNotRegisterNotice'", ConstraintLayout.class);
    target.tvStudentNo = Utils.findRequiredViewAsType(source, R.id.tvStudentNo, "field 'tvStudentNo'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    target.tvTermRegister = Utils.findRequiredViewAsType(source, R.id.tvTermRegister, "field 'tvTermRegister'", TextView.class);
    target.llNotPayReason = Utils.findRequiredViewAsType(source, R.id.llNotPayReason, "field 'llNotPayReason'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.llReasonDetail = Utils.findRequiredViewAsType(source, R.id.llReasonDetail, "field 'llReasonDetail'", LinearLayout.class);
    target.tvReasonDetail = Utils.findRequiredViewAsType(source, R.id.tvReasonDetail, "field 'tvReasonDetail'", TextView.class);
    target.ivDetailStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivDetailStatus'", ImageView.class);
    // Looked up as MaxRecyclerView, so the layout must use that class for this id, not a plain
    // RecyclerView.
    target.studentApproveRecyclerView = Utils.findRequiredViewAsType(source, R.id.studentApproveRecyclerView, "field 'studentApproveRecyclerView'", MaxRecyclerView.class);
    target.llFileContent = Utils.findRequiredViewAsType(source, R.id.llFileContent, "field 'llFileContent'", LinearLayout.class);
    target.recyclerViewFile = Utils.findRequiredViewAsType(source, R.id.recyclerViewFile, "field 'recyclerViewFile'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentRegisterDoneActivity target = this.target;
    // Guards against a second unbind: once target is null the bindings are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling the fields stops the activity from holding references into its old view tree.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.uploadBtn = null;
    target.tvName = null;
    target.tvRegisterType = null;
    target.tvRegisterStatus = null;
    target.clNotRegisterNotice = null;
    target.tvStudentNo = null;
    target.tvDepartment = null;
    target.tvClassName = null;
    target.tvTerm = null;
    target.tvTermRegister = null;
    target.llNotPayReason = null;
    target.tvReason = null;
    target.llReasonDetail = null;
    target.tvReasonDetail = null;
    target.ivDetailStatus = null;
    target.studentApproveRecyclerView = null;
    target.llFileContent = null;
    target.recyclerViewFile = null;

    // Detaching the listener removes the view's last reference back to the activity through the
    // click callback.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
