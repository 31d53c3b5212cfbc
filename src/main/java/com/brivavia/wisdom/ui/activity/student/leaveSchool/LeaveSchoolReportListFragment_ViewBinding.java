/*
 * Binds the leave-school report list fragment's two floating buttons and drop-down menu to its
 * fields, and sends taps on both buttons to its onClick through DebouncingOnClickListener.
 * ButterKnife.bind in onCreateView creates it with the inflated root view, and unbind later clears
 * the fields and detaches the listeners.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.spinner.DropDownMenu;

public class LeaveSchoolReportListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws.
   */
  private LeaveSchoolReportListFragment target;

  /**
   * Held only so unbind can detach the load-more button's listener.
   */
  private View view7f09030c;

  private View view7f09030b;

  public LeaveSchoolReportListFragment_ViewBinding(final LeaveSchoolReportListFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fabLoadMore, "field 'fabLoadMore' and method 'onClick'");
    target.fabLoadMore = Utils.castView(view, R.id.fabLoadMore, "field 'fabLoadMore'", FloatingActionButton.class);
    view7f09030c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The drop-down menu gets no listener here; the fragment's own list views handle its
    // selections.
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.ddmContent, "field 'mDropDownMenu'", DropDownMenu.class);
    view = Utils.findRequiredView(source, R.id.fabFirst, "field 'fabFirst' and method 'onClick'");
    target.fabFirst = Utils.castView(view, R.id.fabFirst, "field 'fabFirst'", FloatingActionButton.class);
    view7f09030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveSchoolReportListFragment target = this.target;
    // Checked before anything is cleared, so a double unbind fails at once instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabLoadMore = null;
    target.mDropDownMenu = null;
    target.fabFirst = null;

    // Removing the listeners drops the views' references back to the fragment.
    view7f09030c.setOnClickListener(null);
    view7f09030c = null;
    view7f09030b.setOnClickListener(null);
    view7f09030b = null;
  }
}
