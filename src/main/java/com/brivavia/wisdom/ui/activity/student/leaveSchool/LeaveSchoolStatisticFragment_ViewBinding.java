/*
 * Connects the statistic fragment's layout views to its fields and sends taps on both floating
 * action buttons to the fragment's onClick through debouncing listeners. The constructor finds
 * each required view in the source hierarchy, casts it to its declared type and stores it on the
 * target. It also keeps the two clickable views so that unbind can detach their listeners. unbind
 * clears target first, so a second call throws instead of running twice.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;

public class LeaveSchoolStatisticFragment_ViewBinding implements Unbinder {
  private LeaveSchoolStatisticFragment target;

  /**
   * Holds the fabSwitchScreen view so unbind can remove its click listener.
   */
  private View view2131297037;

  /**
   * Holds the fabFirst view for the same reason.
   */
  private View view2131297035;

  public LeaveSchoolStatisticFragment_ViewBinding(final LeaveSchoolStatisticFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fabSwitchScreen, "field 'fabSwitchScreen' and method 'onClick'");
    target.fabSwitchScreen = Utils.castView(view, R.id.fabSwitchScreen, "field 'fabSwitchScreen'", FloatingActionButton.class);
    view2131297037 = view;
    // Both buttons call the same target.onClick, so the fragment must tell the taps apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabFirst, "field 'fabFirst' and method 'onClick'");
    target.fabFirst = Utils.castView(view, R.id.fabFirst, "field 'fabFirst'", FloatingActionButton.class);
    view2131297035 = view;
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
    LeaveSchoolStatisticFragment target = this.target;
    // A null target means unbind already ran; it is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabSwitchScreen = null;
    target.fabFirst = null;
    target.tvTitle = null;

    // Removing the listener ends the view's link to the fragment, because the anonymous listener
    // captures target.
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
  }
}
