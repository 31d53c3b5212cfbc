/*
 * Connects a MentalFormAddActivity to its inflated layout: the constructor looks up each required
 * view by id, stores six of them in the activity's fields, and sends clicks on the approve button,
 * the header back view and the picture-select view to the activity's single onViewClicked handler.
 * unbind reverses this by nulling those fields and detaching the three click listeners, and it can
 * run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class MentalFormAddActivity_ViewBinding implements Unbinder {
  private MentalFormAddActivity target;

  /**
   * Kept here so unbind can detach listeners later; the back and picture views have no field on
   * the activity at all.
   */
  private View baseApplyBtnView;
  private View headerBackView;
  private View leaveApplySelectPictureView;

  /**
   * Looks views up under the window's decor view, so the activity's content view must already be
   * set when this runs.
   */
  public MentalFormAddActivity_ViewBinding(MentalFormAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing from the layout or has the wrong type, so
   * the layout must contain every id used here.
   */
  public MentalFormAddActivity_ViewBinding(final MentalFormAddActivity target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApplyBtn' and method 'onViewClicked'");
    target.baseApplyBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApplyBtn'", Button.class);
    baseApplyBtnView = view;
    // Every clickable view forwards to the same onViewClicked, which must tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    target.rbApply = Utils.findRequiredViewAsType(source, R.id.rbApply, "field 'rbApply'", RadioButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Bound only for its click; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_apply_select_picture_ib, "method 'onViewClicked'");
    leaveApplySelectPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MentalFormAddActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.baseApplyBtn = null;
    target.tvClassName = null;
    target.tvMajor = null;
    target.rbApply = null;
    target.recyclerView = null;

    // Detaching the listeners drops their reference to the activity, so the views no longer hold
    // it.
    baseApplyBtnView.setOnClickListener(null);
    baseApplyBtnView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    leaveApplySelectPictureView.setOnClickListener(null);
    leaveApplySelectPictureView = null;
  }
}
