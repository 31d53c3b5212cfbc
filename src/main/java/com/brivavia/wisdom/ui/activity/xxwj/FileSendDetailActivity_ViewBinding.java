/*
 * Connects FileSendDetailActivity's annotated fields and click method to its views. The
 * constructor looks up each id in a source view, casts it to the field's type and stores it on the
 * activity. The four clickable views get debounced listeners that forward to onClickView. unbind
 * later nulls every field and removes those listeners, and it may be called only once per
 * instance.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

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

/**
 * Holds the activity until unbind, plus each clicked view, so their listeners can be detached
 * later.
 */
public class FileSendDetailActivity_ViewBinding implements Unbinder {
  private FileSendDetailActivity target;

  private View headerBackView;
  private View bottomApproveAgreeView;
  private View bottomApproveRepulseView;
  private View baseApproveBtnView;

  /**
   * Uses the window's decor view as the lookup root, so it can find the views only after
   * setContentView has run.
   */
  public FileSendDetailActivity_ViewBinding(FileSendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileSendDetailActivity_ViewBinding(final FileSendDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error that required lookups raise when the id is
    // absent or has the wrong type.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    // The view is kept so that unbind can remove the listener set on the next line.
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // Views without click handling are found and cast in one call and are not kept by this class.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    // The agree and reject buttons are wired the same way as the back header, each forwarding to
    // the single onClickView, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "field 'bottom_approve_agree' and method 'onClickView'");
    target.bottom_approve_agree = Utils.castView(view, R.id.bottom_approve_agree, "field 'bottom_approve_agree'", Button.class);
    bottomApproveAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "field 'bottom_approve_repulse' and method 'onClickView'");
    target.bottom_approve_repulse = Utils.castView(view, R.id.bottom_approve_repulse, "field 'bottom_approve_repulse'", Button.class);
    bottomApproveRepulseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'tvDetailTitle'", TextView.class);
    target.tvDepart = Utils.findRequiredViewAsType(source, R.id.detail_depart_tv, "field 'tvDepart'", TextView.class);
    target.tvStates = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'tvStates'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tvAddTime, "field 'tvAddTime'", TextView.class);
    target.llNbyj = Utils.findRequiredViewAsType(source, R.id.llNbyj, "field 'llNbyj'", LinearLayout.class);
    target.tvNbyj = Utils.findRequiredViewAsType(source, R.id.tvNbyj, "field 'tvNbyj'", TextView.class);
    target.detailAccessoryLl = Utils.findRequiredViewAsType(source, R.id.detail_accessory_ll, "field 'detailAccessoryLl'", LinearLayout.class);
    target.detailAccessoryLv = Utils.findRequiredViewAsType(source, R.id.detail_accessory_lv, "field 'detailAccessoryLv'", NoScrollListView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivStatus'", ImageView.class);
    target.detailOpinionLv = Utils.findRequiredViewAsType(source, R.id.detail_opinion_lv, "field 'detailOpinionLv'", NoScrollListView.class);
    target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
    target.llOpinion = Utils.findRequiredViewAsType(source, R.id.llOpinion, "field 'llOpinion'", LinearLayout.class);
    target.detailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailBottomLl'", LinearLayout.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
    target.detail_conclude_ll = Utils.findRequiredViewAsType(source, R.id.detail_conclude_ll, "field 'detail_conclude_ll'", LinearLayout.class);
    // The conclude bar's approve button shares the same handler, which is why onClickView treats
    // it like the agree button.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'base_approve_btn' and method 'onClickView'");
    target.base_approve_btn = Utils.castView(view, R.id.base_approve_btn, "field 'base_approve_btn'", Button.class);
    baseApproveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FileSendDetailActivity target = this.target;
    // A cleared target marks an earlier unbind, so a second call fails at once instead of
    // dereferencing null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.bottom_approve_agree = null;
    target.bottom_approve_repulse = null;
    target.tvDetailTitle = null;
    target.tvDepart = null;
    target.tvStates = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvAddTime = null;
    target.llNbyj = null;
    target.tvNbyj = null;
    target.detailAccessoryLl = null;
    target.detailAccessoryLv = null;
    target.ivStatus = null;
    target.detailOpinionLv = null;
    target.detailFlowRv = null;
    target.llOpinion = null;
    target.detailBottomLl = null;
    target.llAction = null;
    target.detail_conclude_ll = null;
    target.base_approve_btn = null;

    // Removing the listeners breaks the link from each view back to the activity held by the
    // anonymous listener.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    bottomApproveAgreeView.setOnClickListener(null);
    bottomApproveAgreeView = null;
    bottomApproveRepulseView.setOnClickListener(null);
    bottomApproveRepulseView = null;
    baseApproveBtnView.setOnClickListener(null);
    baseApproveBtnView = null;
  }
}
