/*
 * Connects the statistics list activity's header, indicator and pager views to its fields and
 * sends taps on the back and right header views to the activity's onClick. Lookups use the given
 * root view; the one-argument form uses the activity window's decor view. Every lookup is
 * required, so a missing id or wrong type fails while the binding is being built. The two
 * clickable views are kept so unbind can detach their listeners after nulling the target's fields.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LeaveSchoolStatisticListActivity_ViewBinding implements Unbinder {
  private LeaveSchoolStatisticListActivity target;

  /**
   * Holds the header_back view so unbind can clear its listener.
   */
  private View view2131297143;

  /**
   * Holds the header_right view for the same reason.
   */
  private View view2131297145;

  public LeaveSchoolStatisticListActivity_ViewBinding(LeaveSchoolStatisticListActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public LeaveSchoolStatisticListActivity_ViewBinding(final LeaveSchoolStatisticListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    view2131297143 = view;
    // The debouncing listener drops taps that come too close together before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    view2131297145 = view;
    // Shares the same onClick, which switches on the view id to choose between finishing and
    // opening the analysis screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.baseVg = Utils.findRequiredViewAsType(source, R.id.base_vg, "field 'baseVg'", ScrollableViewPager.class);
  }

  @Override
  public void unbind() {
    LeaveSchoolStatisticListActivity target = this.target;
    // Blocks a second unbind, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.baseVg = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the activity.
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
  }
}
