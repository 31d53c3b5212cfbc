/*
 * Binds ClubDetailActivity's view fields to views in the layout by id and sends clicks on five
 * views to the activity's single onClickView method. The constructor resolves every view once, and
 * unbind undoes the work by nulling the fields and removing the click listeners. Five views are
 * held in private fields so their listeners can be detached later. The approve button is both a
 * field and a click target, while the back, repulse, agree and leave views are only click targets.
 * unbind may run once after construction, and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.sthd.club;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;

public class ClubDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, so a null value means the bindings were
   * already cleared.
   */
  private ClubDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View approveBtnView;

  private View headerBackView;

  private View repulseView;

  private View agreeView;

  private View leaveBtnView;

  @UiThread
  public ClubDetailActivity_ViewBinding(ClubDetailActivity target) {
    // Searches the window's decor view, so every id below must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClubDetailActivity_ViewBinding(final ClubDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, and the quoted text names the field in the message. A layout change therefore
    // fails here during construction rather than later.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.detailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailBottomLl'", LinearLayout.class);
    target.detailConcludeLl = Utils.findRequiredViewAsType(source, R.id.detail_conclude_ll, "field 'detailConcludeLl'", LinearLayout.class);
    // The approve button is looked up once as a plain View, then cast into the typed field and
    // also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApproveBtn' and method 'onClickView'");
    target.baseApproveBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApproveBtn'", Button.class);
    approveBtnView = view;
    // Every debounced listener forwards to the same onClickView, so the activity must tell the
    // buttons apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'detailTitleTv'", TextView.class);
    target.detailDepartTv = Utils.findRequiredViewAsType(source, R.id.detail_depart_tv, "field 'detailDepartTv'", TextView.class);
    target.detailStatusTv = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'detailStatusTv'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tvManager, "field 'tvManager'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tvTeacher, "field 'tvTeacher'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    target.llFileList = Utils.findRequiredViewAsType(source, R.id.detail_accessory_ll, "field 'llFileList'", LinearLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivStatus'", ImageView.class);
    target.detailOpinionLv = Utils.findRequiredViewAsType(source, R.id.detail_opinion_lv, "field 'detailOpinionLv'", NoScrollListView.class);
    target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
    target.detailAccessoryLv = Utils.findRequiredViewAsType(source, R.id.detail_accessory_lv, "field 'detailAccessoryLv'", NoScrollListView.class);
    // This view has no field in the activity and is bound only so its clicks reach onClickView.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClickView'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "method 'onClickView'");
    repulseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "method 'onClickView'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_report_leave_btn, "method 'onClickView'");
    leaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubDetailActivity target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on the view
    // fields that were nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to views that belong to a layout being
    // torn down.
    target.headerTitle = null;
    target.detailBottomLl = null;
    target.detailConcludeLl = null;
    target.baseApproveBtn = null;
    target.detailTitleTv = null;
    target.detailDepartTv = null;
    target.detailStatusTv = null;
    target.tvName = null;
    target.tvType = null;
    target.tvManager = null;
    target.tvPhone = null;
    target.tvTeacher = null;
    target.tvDepartment = null;
    target.tvIntro = null;
    target.llFileList = null;
    target.ivStatus = null;
    target.detailOpinionLv = null;
    target.detailFlowRv = null;
    target.detailAccessoryLv = null;

    // Removing each listener before dropping the view stops the view from holding an anonymous
    // listener that still captures the activity.
    approveBtnView.setOnClickListener(null);
    approveBtnView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    repulseView.setOnClickListener(null);
    repulseView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    leaveBtnView.setOnClickListener(null);
    leaveBtnView = null;
  }
}
