/*
 * Attaches StudentWorkbenchFragment's annotated fields to views in the inflated layout, and routes
 * clicks on four views to the fragment's onClick through debouncing listeners. The constructor
 * does all the binding. unbind clears the fragment's fields and removes the listeners, and it may
 * run only once.
 */
package com.brivavia.wisdom.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class StudentWorkbenchFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind fails the null check and throws.
   */
  private StudentWorkbenchFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewHeadRightIc;

  private View viewHeadRightScanIc;

  private View viewClCollect;

  private View viewClGuide;

  public StudentWorkbenchFragment_ViewBinding(final StudentWorkbenchFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing from the layout; the quoted text names the
    // field or method in that error.
    target.headTitleTv = Utils.findRequiredViewAsType(source, R.id.head_title_tv, "field 'headTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_right_ic, "field 'headRightIc' and method 'onClick'");
    target.headRightIc = Utils.castView(view, R.id.head_right_ic, "field 'headRightIc'", ImageView.class);
    viewHeadRightIc = view;
    // The debouncing listener filters rapid repeat clicks before the fragment's onClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_scan_ic, "field 'headQrIc' and method 'onClick'");
    target.headQrIc = Utils.castView(view, R.id.head_right_scan_ic, "field 'headQrIc'", ImageView.class);
    viewHeadRightScanIc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTopContent = Utils.findRequiredViewAsType(source, R.id.llTopContent, "field 'llTopContent'", LinearLayout.class);
    target.mrvCustom = Utils.findRequiredViewAsType(source, R.id.mrvCustom, "field 'mrvCustom'", MaxRecyclerView.class);
    target.workbenchKingRv = Utils.findRequiredViewAsType(source, R.id.workbench_king_rv, "field 'workbenchKingRv'", MaxRecyclerView.class);
    target.workbenchAppsMrv = Utils.findRequiredViewAsType(source, R.id.workbench_apps_mrv, "field 'workbenchAppsMrv'", MaxRecyclerView.class);
    // clCollect and clGuide have no fragment field; they are looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.clCollect, "method 'onClick'");
    viewClCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clGuide, "method 'onClick'");
    viewClGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StudentWorkbenchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitleTv = null;
    target.headRightIc = null;
    target.headQrIc = null;
    target.llTopContent = null;
    target.mrvCustom = null;
    target.workbenchKingRv = null;
    target.workbenchAppsMrv = null;

    // Removing the listeners stops these views from keeping a reference to the fragment through
    // their callbacks.
    viewHeadRightIc.setOnClickListener(null);
    viewHeadRightIc = null;
    viewHeadRightScanIc.setOnClickListener(null);
    viewHeadRightScanIc = null;
    viewClCollect.setOnClickListener(null);
    viewClCollect = null;
    viewClGuide.setOnClickListener(null);
    viewClGuide = null;
  }
}
