/*
 * Finds each view of StudentTodoDetailActivity by id in a root view, casts it and stores it in the
 * matching activity field. Clicks on the back and upload views go to onClickView through
 * debouncing listeners. The one-argument constructor uses the window's decor view as the root.
 * unbind reverses all of this: it nulls every field and detaches both listeners, and it can run
 * only once, since a second call throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.student;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class StudentTodoDetailActivity_ViewBinding implements Unbinder {
  private StudentTodoDetailActivity target;

  /**
   * Keeps the two clickable views so that unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View headerBackView;

  private View uploadBtnView;

  public StudentTodoDetailActivity_ViewBinding(StudentTodoDetailActivity target) {
    // Uses the whole window's decor view, so every bound id must exist somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public StudentTodoDetailActivity_ViewBinding(final StudentTodoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent. Its description names both the field and the
    // click method so the failure points at the right binding.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // Passes the click to the activity's shared handler, which tells the two views apart by id.
    // The listener type filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTodoNotice = Utils.findRequiredViewAsType(source, R.id.tvTodoNotice, "field 'tvTodoNotice'", TextView.class);
    target.llProcessDetail = Utils.findRequiredViewAsType(source, R.id.llProcessDetail, "field 'llProcessDetail'", LinearLayout.class);
    target.tvFeePay = Utils.findRequiredViewAsType(source, R.id.tvFeePay, "field 'tvFeePay'", TextView.class);
    target.llNotPayReason = Utils.findRequiredViewAsType(source, R.id.llNotPayReason, "field 'llNotPayReason'", LinearLayout.class);
    target.tvNotPayReason = Utils.findRequiredViewAsType(source, R.id.tvNotPayReason, "field 'tvNotPayReason'", TextView.class);
    target.llReasonDetail = Utils.findRequiredViewAsType(source, R.id.llReasonDetail, "field 'llReasonDetail'", LinearLayout.class);
    target.tvReasonDetail = Utils.findRequiredViewAsType(source, R.id.tvReasonDetail, "field 'tvReasonDetail'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tvSubmitTime, "field 'tvSubmitTime'", TextView.class);
    target.recyclerViewFile = Utils.findRequiredViewAsType(source, R.id.recyclerViewFile, "field 'recyclerViewFile'", RecyclerView.class);
    // As with the back view, the view is looked up once and used both for the field and for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.uploadBtn, "field 'uploadBtn' and method 'onClickView'");
    target.uploadBtn = Utils.castView(view, R.id.uploadBtn, "field 'uploadBtn'", TextView.class);
    uploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    target.ivDetailStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivDetailStatus'", ImageView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.llProcessFlow = Utils.findRequiredViewAsType(source, R.id.llProcessFlow, "field 'llProcessFlow'", LinearLayout.class);
    // Bound as MaxRecyclerView, so the layout must use that type for this id or the cast fails.
    target.studentApproveRecyclerView = Utils.findRequiredViewAsType(source, R.id.studentApproveRecyclerView, "field 'studentApproveRecyclerView'", MaxRecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentTodoDetailActivity target = this.target;
    // Clearing target before the field resets makes a repeated unbind fail fast instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvTodoNotice = null;
    target.llProcessDetail = null;
    target.tvFeePay = null;
    target.llNotPayReason = null;
    target.tvNotPayReason = null;
    target.llReasonDetail = null;
    target.tvReasonDetail = null;
    target.tvSubmitTime = null;
    target.recyclerViewFile = null;
    target.uploadBtn = null;
    target.etReason = null;
    target.ivDetailStatus = null;
    target.tvEndTime = null;
    target.llProcessFlow = null;
    target.studentApproveRecyclerView = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;
  }
}
