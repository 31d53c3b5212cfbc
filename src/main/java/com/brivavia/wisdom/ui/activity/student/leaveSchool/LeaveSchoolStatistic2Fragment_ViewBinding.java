/*
 * Connects LeaveSchoolStatistic2Fragment to its inflated layout by assigning fabSwitchScreen,
 * fabFirst and tvTitle, and by routing clicks on both buttons to the fragment's onClick. unbind
 * reverses this by clearing the fields and detaching the listeners, and it may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class LeaveSchoolStatistic2Fragment_ViewBinding implements Unbinder {
  private LeaveSchoolStatistic2Fragment target;

  /**
   * Each button is kept so that unbind can remove its click listener.
   */
  private View view7f09030d;

  private View view7f09030b;

  public LeaveSchoolStatistic2Fragment_ViewBinding(final LeaveSchoolStatistic2Fragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
    target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
    view7f09030d = view;
    // ButterKnife's debouncing listener forwards the click to target.onClick, where the button id
    // chooses the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabFirst, "field 'fabFirst' and method 'onClick'");
    target.fabFirst = Utils.castView(view, R.id.fabFirst, "field 'fabFirst'", FloatingActionButton.class);
    view7f09030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveSchoolStatistic2Fragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabSwitchScreen = null;
    target.fabFirst = null;
    target.tvTitle = null;

    view7f09030d.setOnClickListener(null);
    view7f09030d = null;
    view7f09030b.setOnClickListener(null);
    view7f09030b = null;
  }
}
