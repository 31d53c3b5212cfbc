/*
 * Connects ClubInspectDetailActivity's annotated fields and its click handler to views inside a
 * given root view. The constructor looks up each view by id, casts it to the field type and
 * assigns it to the activity. For the five click targets it installs a DebouncingOnClickListener
 * that forwards to onClickView, and keeps each of those views in a field so that unbind can detach
 * the listener. unbind clears every bound field and listener, and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubInspect;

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

public class ClubInspectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ClubInspectDetailActivity target;

  /**
   * These view fields exist only so that unbind can remove their click listeners.
   */
  private View view7f0900eb;

  private View view7f090377;

  private View view7f09011c;

  private View view7f09011b;

  private View view7f090126;

  /**
   * Searches the window's decor view, so the activity must already have called setContentView.
   */
  public ClubInspectDetailActivity_ViewBinding(ClubInspectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClubInspectDetailActivity_ViewBinding(final ClubInspectDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.detailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailBottomLl'", LinearLayout.class);
    target.detailConcludeLl = Utils.findRequiredViewAsType(source, R.id.detail_conclude_ll, "field 'detailConcludeLl'", LinearLayout.class);
    // This button is both a bound field and a click target, so it is found once and then cast, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'baseApproveBtn' and method 'onClickView'");
    target.baseApproveBtn = Utils.castView(view, R.id.base_approve_btn, "field 'baseApproveBtn'", Button.class);
    view7f0900eb = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view to
    // onClickView, which switches on its id.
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
    target.tvRegisterDesc = Utils.findRequiredViewAsType(source, R.id.tvRegisterDesc, "field 'tvRegisterDesc'", TextView.class);
    target.llFileList = Utils.findRequiredViewAsType(source, R.id.detail_accessory_ll, "field 'llFileList'", LinearLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_iv, "field 'ivStatus'", ImageView.class);
    target.detailOpinionLv = Utils.findRequiredViewAsType(source, R.id.detail_opinion_lv, "field 'detailOpinionLv'", NoScrollListView.class);
    target.detailFlowRv = Utils.findRequiredViewAsType(source, R.id.detail_flow_rv, "field 'detailFlowRv'", MaxRecyclerView.class);
    target.detailAccessoryLv = Utils.findRequiredViewAsType(source, R.id.detail_accessory_lv, "field 'detailAccessoryLv'", NoScrollListView.class);
    // The back, reject, agree and leave views are bound only for clicks and are not assigned to
    // activity fields.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClickView'");
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "method 'onClickView'");
    view7f09011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "method 'onClickView'");
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_report_leave_btn, "method 'onClickView'");
    view7f090126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClubInspectDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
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
    target.tvRegisterDesc = null;
    target.llFileList = null;
    target.ivStatus = null;
    target.detailOpinionLv = null;
    target.detailFlowRv = null;
    target.detailAccessoryLv = null;

    // Removing each listener drops the view's reference back to the activity through the anonymous
    // listener.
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
