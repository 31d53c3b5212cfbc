/*
 * Connects NoticeSendDetailActivity's fields to the views in its layout and sends clicks from four
 * of those views to the activity's onClickView. The constructor looks up each view by id, checks
 * its type and stores it on the activity. For the four clickable views it also attaches a listener
 * and keeps the view in a field of its own. unbind() reverses all of this: it nulls the activity's
 * fields and removes those four listeners, and calling it a second time throws.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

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

public class NoticeSendDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind() has run; unbind() treats null as "already cleared".
   */
  private NoticeSendDetailActivity target;

  /**
   * These four fields are kept only so unbind() can remove the click listeners from the same view
   * objects it added them to.
   */
  private View headerBackView;

  private View bottomApproveAgreeView;

  private View bottomApproveRepulseView;

  private View baseApproveBtnView;

  /**
   * With no source view given, lookups start at the window's decor view, so this constructor only
   * works after the activity has called setContentView.
   */
  public NoticeSendDetailActivity_ViewBinding(NoticeSendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeSendDetailActivity_ViewBinding(final NoticeSendDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, so a layout without header_back
    // fails here instead of leaving a null field. The description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
    // castView throws if the found view is not a TextView.
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been processed, which stops a double tap from running onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    // Both approve buttons and base_approve_btn below go to the same onClickView as header_back,
    // so that method must tell them apart by v.getId().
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
    // Lookups from here to detail_conclude_ll get no listener; they only fill activity fields, and
    // each still throws if the id is absent or the view has the wrong type.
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
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'base_approve_btn' and method 'onClickView'");
    target.base_approve_btn = Utils.castView(view, R.id.base_approve_btn, "field 'base_approve_btn'", Button.class);
    baseApproveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeSendDetailActivity target = this.target;
    // A second unbind() fails fast here, before it would otherwise hit the already-nulled view
    // fields below and throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes later calls take the exception path above.
    this.target = null;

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

    // The anonymous listeners capture the activity, so they are detached to stop the views from
    // holding a reference to it after unbinding.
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
