/*
 * Connects ExternalDetailActivity's annotated fields and its onClickView handler to the views of a
 * layout, and releases them again. The constructor finds each required view by id in source, which
 * defaults to the window's decor view, and stores it in the matching target field. It also wraps
 * five clickable views in debouncing listeners that all forward to onClickView. Those five views
 * are kept in their own fields so unbind can detach the listeners; unbind then nulls every field
 * and may be called only once.
 */
package com.brivavia.wisdom.ui.activity.zoudu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;

public class ExternalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private ExternalDetailActivity target;

  /**
   * Each of these five fields keeps a view that received a click listener, only so unbind can
   * remove that listener.
   */
  private View view7f0900eb;

  private View view7f090377;

  private View view7f09011c;

  private View view7f09011b;

  private View view7f090126;

  /**
   * Binds against the whole window, so the content view must already be set when this runs.
   */
  public ExternalDetailActivity_ViewBinding(ExternalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExternalDetailActivity_ViewBinding(final ExternalDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, makes the lookup throw; the quoted text names the
    // field in that error message.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.detailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailBottomLl'", LinearLayout.class);
    target.detailConcludeLl = Utils.findRequiredViewAsType(source, R.id.detail_conclude_ll, "field 'detailConcludeLl'", LinearLayout.class);
    // base_approve_btn is both a bound field and a click target, so it is looked up untyped first,
    // then cast, and its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApproveBtn' and method 'onClickView'");
    target.baseApproveBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApproveBtn'", Button.class);
    view7f0900eb = view;
    // The debouncing listener ignores further clicks on any debounced view until a posted task
    // re-enables clicking, so a quick double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'detailTitleTv'", TextView.class);
    target.detailDepartTv = Utils.findRequiredViewAsType(source, R.id.detail_depart_tv, "field 'detailDepartTv'", TextView.class);
    target.detailStatusTv = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'detailStatusTv'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvParentPhone = Utils.findRequiredViewAsType(source, R.id.tvParentPhone, "field 'tvParentPhone'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.llFileList = Utils.findRequiredViewAsType(source, R.id.detail_accessory_ll, "field 'llFileList'", LinearLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivStatus'", ImageView.class);
    target.detailOpinionLv = Utils.findRequiredViewAsType(source, R.id.detail_opinion_lv, "field 'detailOpinionLv'", NoScrollListView.class);
    target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
    target.detailAccessoryLv = Utils.findRequiredViewAsType(source, R.id.detail_accessory_lv, "field 'detailAccessoryLv'", NoScrollListView.class);
    // The views from here on are click targets only, with no field in the activity, so only the
    // listener and the kept reference are set.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClickView'");
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "method 'onClickView'");
    view7f09011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "method 'onClickView'");
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // Like the other listeners, this one passes the clicked view so onClickView can switch on its
    // id.
    view = Utils.findRequiredView(source, R.id.bottom_report_leave_btn, "method 'onClickView'");
    view7f090126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExternalDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views.
    target.headerTitle = null;
    target.detailBottomLl = null;
    target.detailConcludeLl = null;
    target.baseApproveBtn = null;
    target.detailTitleTv = null;
    target.detailDepartTv = null;
    target.detailStatusTv = null;
    target.tvName = null;
    target.tvType = null;
    target.tvLocation = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDuration = null;
    target.tvParentPhone = null;
    target.tvContent = null;
    target.llFileList = null;
    target.ivStatus = null;
    target.detailOpinionLv = null;
    target.detailFlowRv = null;
    target.detailAccessoryLv = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // kept view is released.
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f09011c.setOnClickListener(null);
    view7f09011c = null;
    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
    view7f090126.setOnClickListener(null);
    view7f090126 = null;
  }
}
