/*
 * Looks up the class-manager fragment's views in an inflated layout, stores them in the fragment's
 * fields and routes clicks from four views to the fragment's single onClick handler. The
 * constructor does all binding at once. Each required lookup throws if its id is absent or the
 * view has the wrong type, and the quoted text names the failing field or method. The views that
 * get listeners are also kept here, so that unbind can detach them after clearing the fragment's
 * fields and make the binding unusable.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class GlobalOverallCountClassManagerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private GlobalOverallCountClassManagerFragment target;

  /**
   * Held only so unbind can remove this view's listener; the listener captures the fragment, so
   * leaving it attached would keep the fragment reachable from the view.
   */
  private View ivFilterView;

  private View llStatusTopContentView;

  private View llOnCampusTopContentView;

  private View llLeaveSchoolTopContentView;

  public GlobalOverallCountClassManagerFragment_ViewBinding(
      final GlobalOverallCountClassManagerFragment target, View source) {
    this.target = target;

    target.rlTopSearchContent = Utils.findRequiredViewAsType(source, R.id.rlTopSearchContent, "field 'rlTopSearchContent'", RelativeLayout.class);
    View view;
    // ivFilter is both a field and a click source, so it is found once as a plain View, cast for
    // the field, then reused for the listener.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterView = view;
    // Every click source here calls the same onClick, which must tell them apart by the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.top2RecyclerView = Utils.findRequiredViewAsType(source, R.id.top2RecyclerView, "field 'top2RecyclerView'", RecyclerView.class);
    target.top3RecyclerView = Utils.findRequiredViewAsType(source, R.id.top3RecyclerView, "field 'top3RecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    // These three rows are bound for clicks only; the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.llStatusTopContent, "method 'onClick'");
    llStatusTopContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOnCampusTopContent, "method 'onClick'");
    llOnCampusTopContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLeaveSchoolTopContent, "method 'onClick'");
    llLeaveSchoolTopContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GlobalOverallCountClassManagerFragment target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTopSearchContent = null;
    target.ivFilter = null;
    target.topRecyclerView = null;
    target.top2RecyclerView = null;
    target.top3RecyclerView = null;
    target.filterRecyclerView = null;

    // Listeners are detached before the references are dropped, because afterward this object can
    // no longer reach the views.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    llStatusTopContentView.setOnClickListener(null);
    llStatusTopContentView = null;
    llOnCampusTopContentView.setOnClickListener(null);
    llOnCampusTopContentView = null;
    llLeaveSchoolTopContentView.setOnClickListener(null);
    llLeaveSchoolTopContentView = null;
  }
}
