/*
 * ButterKnife view binding for the leave report screen: the constructor finds each required view
 * by id, stores the text views into the activity's fields and attaches debouncing click listeners
 * that forward to the activity's onClick. ButterKnife.bind(this) in the activity creates it with
 * the window's decor view as the root. unbind nulls the activity's fields, detaches every listener
 * and throws if called a second time.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LeaveReportInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private LeaveReportInfoActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener later.
   */
  private View headerBackView;

  private View headerRightView;

  private View llTimeSelectView;

  private View llMajorSelectView;

  private View llClassSelectView;

  private View rlTypeSelectView;

  public LeaveReportInfoActivity_ViewBinding(LeaveReportInfoActivity target) {
    // The decor view is the root, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  public LeaveReportInfoActivity_ViewBinding(LeaveReportInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout, so a
    // layout change fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the view to the
    // activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvSubmitCount = Utils.findRequiredViewAsType(source, R.id.tvSubmitCount, "field 'tvSubmitCount'", TextView.class);
    target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tvTimeCount, "field 'tvTimeCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDateTimeRange = Utils.findRequiredViewAsType(source, R.id.tvDateTimeRange, "field 'tvDateTimeRange'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tvLeaveType, "field 'tvLeaveType'", TextView.class);
    // Views that only carry a click handler get no activity field; only the listener reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.llTimeSelect, "method 'onClick'");
    llTimeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMajorSelect, "method 'onClick'");
    llMajorSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClassSelect, "method 'onClick'");
    llClassSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTypeSelect, "method 'onClick'");
    rlTypeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveReportInfoActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvSubmitCount = null;
    target.tvTimeCount = null;
    target.tvTime = null;
    target.tvDateTimeRange = null;
    target.tvMajor = null;
    target.tvClass = null;
    target.tvLeaveType = null;

    // Detaching the listeners drops their reference to the old activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    llTimeSelectView.setOnClickListener(null);
    llTimeSelectView = null;
    llMajorSelectView.setOnClickListener(null);
    llMajorSelectView = null;
    llClassSelectView.setOnClickListener(null);
    llClassSelectView = null;
    rlTypeSelectView.setOnClickListener(null);
    rlTypeSelectView = null;
  }
}
