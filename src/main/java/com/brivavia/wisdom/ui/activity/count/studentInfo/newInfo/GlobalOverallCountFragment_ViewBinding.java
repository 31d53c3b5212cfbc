/*
 * Binds a GlobalOverallCountFragment to its inflated layout. The constructor finds each required
 * view in source, stores six of them in the fragment's fields, and sends clicks on the filter icon
 * and the three top containers to the fragment's single onClick(View). The four clicked views are
 * also kept here, so unbind can remove their listeners after it clears the fragment's fields.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class GlobalOverallCountFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null marks the bindings as cleared.
   */
  private GlobalOverallCountFragment target;

  /**
   * Kept only so unbind can remove the listener. The fragment's own ivFilter field is cleared
   * separately.
   */
  private View ivFilterClickView;

  private View statusTopView;

  private View onCampusTopView;

  private View leaveSchoolTopView;

  /**
   * Each findRequired* call fails when its id is missing from source, so the layout must contain
   * every id used below. The message string names the field or method that needed the view.
   */
  @UiThread
  public GlobalOverallCountFragment_ViewBinding(final GlobalOverallCountFragment target,
      View source) {
    this.target = target;

    View view;
    target.rlTopSearchContent = Utils.findRequiredViewAsType(source, R.id.rlTopSearchContent, "field 'rlTopSearchContent'", RelativeLayout.class);
    // ivFilter is both a field and a click source, so it is looked up once and then cast, not
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    ivFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four listeners call the same onClick, so the fragment can tell the sources apart
        // only by the view passed in.
        target.onClick(clickedView);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.top2RecyclerView = Utils.findRequiredViewAsType(source, R.id.top2RecyclerView, "field 'top2RecyclerView'", RecyclerView.class);
    target.top3RecyclerView = Utils.findRequiredViewAsType(source, R.id.top3RecyclerView, "field 'top3RecyclerView'", RecyclerView.class);
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
    // This container is bound only for its click. The fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.llStatusTopContent, "method 'onClick'");
    statusTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOnCampusTopContent, "method 'onClick'");
    onCampusTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLeaveSchoolTopContent, "method 'onClick'");
    leaveSchoolTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalOverallCountFragment target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTopSearchContent = null;
    target.ivFilter = null;
    target.topRecyclerView = null;
    target.top2RecyclerView = null;
    target.top3RecyclerView = null;
    target.filterRecyclerView = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous listeners.
    ivFilterClickView.setOnClickListener(null);
    ivFilterClickView = null;
    statusTopView.setOnClickListener(null);
    statusTopView = null;
    onCampusTopView.setOnClickListener(null);
    onCampusTopView = null;
    leaveSchoolTopView.setOnClickListener(null);
    leaveSchoolTopView = null;
  }
}
