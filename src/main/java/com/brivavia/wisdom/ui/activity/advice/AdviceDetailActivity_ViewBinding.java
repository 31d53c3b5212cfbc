/*
 * Binds the advice detail screen's views to AdviceDetailActivity's @BindView fields and sends taps
 * on five views to its onClickView method. The constructor finds each view by id under a root,
 * casts views that are both fields and click sources, and attaches ButterKnife debouncing
 * listeners. The five clickable views are kept in this object's own fields. unbind() must be
 * called once to clear the activity's fields and detach those listeners; a second call throws.
 */
package com.brivavia.wisdom.ui.activity.advice;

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

public class AdviceDetailActivity_ViewBinding implements Unbinder {
  private AdviceDetailActivity target;

  /**
   * These references exist only so that unbind() can remove the listeners it attached.
   */
  private View headerRightView;

  private View approveBtnView;

  private View headerBackView;

  private View approveRepulseView;

  private View approveAgreeView;

  /**
   * Uses the decor view as the search root, so setContentView must already have run or the
   * required lookups throw.
   */
  public AdviceDetailActivity_ViewBinding(AdviceDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public AdviceDetailActivity_ViewBinding(final AdviceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is missing or the view's type
    // differs, naming the field in the message.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    // header_right is both a stored field and a click source, so it is looked up once, cast to
    // TextView for the field, and kept for unbind().
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClickView'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightView = view;
    // The debouncing listener ignores rapid repeat taps; all five listeners forward to the same
    // onClickView, which branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.detailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailBottomLl'", LinearLayout.class);
    target.detailConcludeLl = Utils.findRequiredViewAsType(source, R.id.detail_conclude_ll, "field 'detailConcludeLl'", LinearLayout.class);
    // base_approve_btn follows the same pattern and is cast to Button.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApproveBtn' and method 'onClickView'");
    target.baseApproveBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApproveBtn'", Button.class);
    approveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'detailTitleTv'", TextView.class);
    target.detailDepartTv = Utils.findRequiredViewAsType(source, R.id.detail_depart_tv, "field 'detailDepartTv'", TextView.class);
    target.detailStatusTv = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'detailStatusTv'", TextView.class);
    target.detailStatusIv = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'detailStatusIv'", ImageView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    target.tvModelName = Utils.findRequiredViewAsType(source, R.id.tvModelName, "field 'tvModelName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.detailAccessoryLl = Utils.findRequiredViewAsType(source, R.id.detail_accessory_ll, "field 'detailAccessoryLl'", LinearLayout.class);
    // Both recycler views are cast to MaxRecyclerView, so layout views of another type would fail
    // here.
    target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", MaxRecyclerView.class);
    target.bottomReportLeaveBtn = Utils.findRequiredViewAsType(source, R.id.bottom_report_leave_btn, "field 'bottomReportLeaveBtn'", Button.class);
    target.llOpinion = Utils.findRequiredViewAsType(source, R.id.llOpinion, "field 'llOpinion'", LinearLayout.class);
    target.recyclerViewReplay = Utils.findRequiredViewAsType(source, R.id.recyclerViewReplay, "field 'recyclerViewReplay'", MaxRecyclerView.class);
    // header_back is bound for clicks only, with no activity field.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClickView'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // bottom_approve_repulse and bottom_approve_agree have no activity field, but each must exist
    // in the layout or binding throws, and their taps still reach onClickView.
    view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "method 'onClickView'");
    approveRepulseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "method 'onClickView'");
    approveAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AdviceDetailActivity target = this.target;
    // Reading target into a local and then nulling the field makes any later call fail at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no views once it is unbound.
    target.headerTitle = null;
    target.headerRight = null;
    target.detailBottomLl = null;
    target.detailConcludeLl = null;
    target.baseApproveBtn = null;
    target.detailTitleTv = null;
    target.detailDepartTv = null;
    target.detailStatusTv = null;
    target.detailStatusIv = null;
    target.tvApplyTime = null;
    target.tvModelName = null;
    target.tvContent = null;
    target.detailAccessoryLl = null;
    target.recyclerViewFileList = null;
    target.bottomReportLeaveBtn = null;
    target.llOpinion = null;
    target.recyclerViewReplay = null;

    // Detaching each listener releases the anonymous class that holds target, so the views stop
    // referencing the activity.
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    approveBtnView.setOnClickListener(null);
    approveBtnView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    approveRepulseView.setOnClickListener(null);
    approveRepulseView = null;
    approveAgreeView.setOnClickListener(null);
    approveAgreeView = null;
  }
}
