/*
 * Connects ModifyMajorDetailActivity to its layout. The constructor looks up each view by resource
 * id and stores it in a field of the activity. It also gives five views debounced click listeners,
 * and each of them calls the activity's onClickView with the clicked view. The binding keeps its
 * own references to those five clickable views so that unbind can later detach their listeners.
 * unbind clears the activity's bound fields and those listeners, and it throws if it is called a
 * second time.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.modify;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;

public class ModifyMajorDetailActivity_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and cleared by unbind; a null value marks a binding that has already
   * been released.
   */
  private ModifyMajorDetailActivity target;
  /**
   * These views are kept only so unbind can remove the listeners added in the constructor.
   * header_back and the three bottom views have no field in the activity, so these are this
   * class's only references to them.
   */
  private View baseApproveBtnView;

  private View headerBackView;

  private View bottomApproveRepulseView;

  private View bottomApproveAgreeView;

  private View bottomReportLeaveBtnView;

  /**
   * Binds against the window's decor view, so every id below is searched in the whole window. It
   * must run after the activity's content view has been set, or the required lookups fail.
   */
  public ModifyMajorDetailActivity_ViewBinding(ModifyMajorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyMajorDetailActivity_ViewBinding(final ModifyMajorDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field when the id is missing from source,
    // so a layout without one of these ids stops the binding here instead of leaving a null field.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.detailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailBottomLl'", LinearLayout.class);
    target.detailConcludeLl = Utils.findRequiredViewAsType(source, R.id.detail_conclude_ll, "field 'detailConcludeLl'", LinearLayout.class);
    // base_approve_btn is both a field and a click target, so it is looked up once, cast
    // separately and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApproveBtn' and method 'onClickView'");
    target.baseApproveBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApproveBtn'", Button.class);
    baseApproveBtnView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has been
    // processed, so a double tap calls onClickView once. onClickView must tell the five sources
    // apart by the id of the view it gets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'detailTitleTv'", TextView.class);
        target.detailDepartTv = Utils.findRequiredViewAsType(source, R.id.detail_depart_tv, "field 'detailDepartTv'", TextView.class);
        target.detailStatusTv = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'detailStatusTv'", TextView.class);
        target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The field name does not match its id: llFileList holds detail_accessory_ll.
        target.llFileList = Utils.findRequiredViewAsType(source, R.id.detail_accessory_ll, "field 'llFileList'", LinearLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivStatus'", ImageView.class);
    target.detailOpinionLv = Utils.findRequiredViewAsType(source, R.id.detail_opinion_lv, "field 'detailOpinionLv'", NoScrollListView.class);
    target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
    target.detailAccessoryLv = Utils.findRequiredViewAsType(source, R.id.detail_accessory_lv, "field 'detailAccessoryLv'", NoScrollListView.class);
    // header_back only triggers onClickView and has no field in the activity. The local view
    // variable is reused for each click target.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClickView'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "method 'onClickView'");
    bottomApproveRepulseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "method 'onClickView'");
    bottomApproveAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    view = Utils.findRequiredView(source, R.id.bottom_report_leave_btn, "method 'onClickView'");
    bottomReportLeaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyMajorDetailActivity target = this.target;
        // A second unbind throws here before any field is touched, because the first call nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerTitle = null;
    target.detailBottomLl = null;
    target.detailConcludeLl = null;
    target.baseApproveBtn = null;
    target.detailTitleTv = null;
    target.detailDepartTv = null;
    target.detailStatusTv = null;
    target.tvMajor = null;
    target.tvClass = null;
    target.tvName = null;
    target.tvReason = null;
    target.recyclerView = null;
    target.llFileList = null;
    target.ivStatus = null;
    target.detailOpinionLv = null;
    target.detailFlowRv = null;
    target.detailAccessoryLv = null;
    // Removing the listeners drops the anonymous listener objects, each of which holds the
    // activity through target.
    baseApproveBtnView.setOnClickListener(null);
    baseApproveBtnView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    bottomApproveRepulseView.setOnClickListener(null);
    bottomApproveRepulseView = null;
    bottomApproveAgreeView.setOnClickListener(null);
    bottomApproveAgreeView = null;
    bottomReportLeaveBtnView.setOnClickListener(null);
    bottomReportLeaveBtnView = null;
  }
}
