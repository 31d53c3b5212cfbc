/*
 * Wires views of YinJianDetailAdjust to its fields and routes four clicks to its single
 * onViewClicked method: the agree, repulse and bottom report buttons plus the header back button.
 * That method must tell them apart by view id. The one-argument constructor binds against the
 * activity's decor view, and unbind reverses every assignment. This class implements Unbinder
 * directly and has no base binding to call.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;

/**
 * Holds the target between construction and unbind; a null value afterwards marks the bindings as
 * cleared.
 */
public class YinJianDetailAdjust_ViewBinding implements Unbinder {
  private YinJianDetailAdjust target;

  /**
   * These views are kept only so unbind can detach their click listeners. header_back has a
   * listener but no field on the target.
   */
  private View headerBackView;

  private View btQdView;

  private View btnRepulseView;

  private View btnEnsureView;

  /**
   * Uses the window's decor view, so it must run after setContentView has installed the layout.
   */
  public YinJianDetailAdjust_ViewBinding(YinJianDetailAdjust target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every findRequired call throws when its id is absent, and the typed forms also throw when the
   * view has the wrong class. The layout must therefore provide all of these ids before the
   * activity can open.
   */
  public YinJianDetailAdjust_ViewBinding(final YinJianDetailAdjust target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.tvSy = Utils.findRequiredViewAsType(source, R.id.tv_sy, "field 'tvSy'", TextView.class);
    target.tvYydw = Utils.findRequiredViewAsType(source, R.id.tv_yydw, "field 'tvYydw'", TextView.class);
    // etYyfl is bound as a TextView, so only TextView methods are available on it.
    target.etYyfl = Utils.findRequiredViewAsType(source, R.id.et_yyfl, "field 'etYyfl'", TextView.class);
    target.tvYjlb = Utils.findRequiredViewAsType(source, R.id.tv_yjlb, "field 'tvYjlb'", TextView.class);
    target.listFile = Utils.findRequiredViewAsType(source, R.id.list_file, "field 'listFile'", NoScrollListView.class);
    // For each clickable field, the raw view is looked up once, cast for the field and kept for
    // later listener removal.
    view = Utils.findRequiredView(source, R.id.bottom_approve_agree, "field 'btQd' and method 'onViewClicked'");
    target.btQd = Utils.castView(view, R.id.bottom_approve_agree, "field 'btQd'", Button.class);
    btQdView = view;
    // All clicks share onViewClicked. The debouncing listener ignores a further click until the
    // main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_approve_repulse, "field 'btnRepulse' and method 'onViewClicked'");
    target.btnRepulse = Utils.castView(view, R.id.bottom_approve_repulse, "field 'btnRepulse'", Button.class);
    btnRepulseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bottom_report_leave_btn id feeds btnEnsure, so the field name and id name differ; change
    // them together with the layout.
    view = Utils.findRequiredView(source, R.id.bottom_report_leave_btn, "field 'btnEnsure' and method 'onViewClicked'");
    target.btnEnsure = Utils.castView(view, R.id.bottom_report_leave_btn, "field 'btnEnsure'", Button.class);
    btnEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Divider views and their rows exist for indexes 2, 4, 5 and 6 only.
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2_name, "field 'viewLine2'");
    target.viewLine4 = Utils.findRequiredView(source, R.id.view_line4_name, "field 'viewLine4'");
    target.viewLine5 = Utils.findRequiredView(source, R.id.view_line5_name, "field 'viewLine5'");
    target.viewLine6 = Utils.findRequiredView(source, R.id.view_line6_name, "field 'viewLine6'");
    target.llLl2name = Utils.findRequiredViewAsType(source, R.id.ll_ll2_name, "field 'llLl2name'", LinearLayout.class);
    target.llLl4name = Utils.findRequiredViewAsType(source, R.id.ll_ll4_name, "field 'llLl4name'", LinearLayout.class);
    target.llLl5name = Utils.findRequiredViewAsType(source, R.id.ll_ll5_name, "field 'llLl5name'", LinearLayout.class);
    target.llLl6name = Utils.findRequiredViewAsType(source, R.id.ll_ll6_name, "field 'llLl6name'", LinearLayout.class);
    // There are seven opinion labels, indexes 0 to 6, each paired with the MaxRecyclerView of the
    // same index bound below.
    target.tvOpinion0 = Utils.findRequiredViewAsType(source, R.id.opinion_list0_type_name, "field 'tvOpinion0'", TextView.class);
    target.tvOpinion1 = Utils.findRequiredViewAsType(source, R.id.opinion_list1_type_name, "field 'tvOpinion1'", TextView.class);
    target.tvOpinion2 = Utils.findRequiredViewAsType(source, R.id.opinion_list2_type_name, "field 'tvOpinion2'", TextView.class);
    target.tvOpinion3 = Utils.findRequiredViewAsType(source, R.id.opinion_list3_type_name, "field 'tvOpinion3'", TextView.class);
    target.tvOpinion4 = Utils.findRequiredViewAsType(source, R.id.opinion_list4_type_name, "field 'tvOpinion4'", TextView.class);
    target.tvOpinion5 = Utils.findRequiredViewAsType(source, R.id.opinion_list5_type_name, "field 'tvOpinion5'", TextView.class);
    target.tvOpinion6 = Utils.findRequiredViewAsType(source, R.id.opinion_list6_type_name, "field 'tvOpinion6'", TextView.class);
    target.recyclerView0 = Utils.findRequiredViewAsType(source, R.id.recyclerView_list0, "field 'recyclerView0'", MaxRecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView_list1, "field 'recyclerView1'", MaxRecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView_list2, "field 'recyclerView2'", MaxRecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView_list3, "field 'recyclerView3'", MaxRecyclerView.class);
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recyclerView_list4, "field 'recyclerView4'", MaxRecyclerView.class);
    target.recyclerView5 = Utils.findRequiredViewAsType(source, R.id.recyclerView_list5, "field 'recyclerView5'", MaxRecyclerView.class);
    target.recyclerView6 = Utils.findRequiredViewAsType(source, R.id.recyclerView_list6, "field 'recyclerView6'", MaxRecyclerView.class);
    target.tvDetailApplyTitle = Utils.findRequiredViewAsType(source, R.id.detail_apply_title_tv, "field 'tvDetailApplyTitle'", TextView.class);
    target.tvDetailApplyDepart = Utils.findRequiredViewAsType(source, R.id.detail_apply_depart_tv, "field 'tvDetailApplyDepart'", TextView.class);
    target.tvDetailStatus = Utils.findRequiredViewAsType(source, R.id.detail_status_tv, "field 'tvDetailStatus'", TextView.class);
    // contract_accessory_ll backs llFileList. Several ids here do not match their field names, so
    // search by id when editing the layout.
    target.llFileList = Utils.findRequiredViewAsType(source, R.id.contract_accessory_ll, "field 'llFileList'", LinearLayout.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
    target.llApprove = Utils.findRequiredViewAsType(source, R.id.llApprove, "field 'llApprove'", LinearLayout.class);
    // Bound only for its click, so there is no target field to clear later.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    YinJianDetailAdjust target = this.target;
    // Calling unbind twice throws rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds views after unbinding. A field added
    // above needs a matching line here.
    target.headerTitle = null;
    target.tvSj = null;
    target.tvSy = null;
    target.tvYydw = null;
    target.etYyfl = null;
    target.tvYjlb = null;
    target.listFile = null;
    target.btQd = null;
    target.btnRepulse = null;
    target.btnEnsure = null;
    target.viewLine2 = null;
    target.viewLine4 = null;
    target.viewLine5 = null;
    target.viewLine6 = null;
    target.llLl2name = null;
    target.llLl4name = null;
    target.llLl5name = null;
    target.llLl6name = null;
    target.tvOpinion0 = null;
    target.tvOpinion1 = null;
    target.tvOpinion2 = null;
    target.tvOpinion3 = null;
    target.tvOpinion4 = null;
    target.tvOpinion5 = null;
    target.tvOpinion6 = null;
    target.recyclerView0 = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.recyclerView4 = null;
    target.recyclerView5 = null;
    target.recyclerView6 = null;
    target.tvDetailApplyTitle = null;
    target.tvDetailApplyDepart = null;
    target.tvDetailStatus = null;
    target.llFileList = null;
    target.bottomAction = null;
    target.llAction = null;
    target.llApprove = null;

    // Listeners are removed from the stored views, which stay in the layout, so clicks after
    // unbind reach nothing.
    btQdView.setOnClickListener(null);
    btQdView = null;
    btnRepulseView.setOnClickListener(null);
    btnRepulseView = null;
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
