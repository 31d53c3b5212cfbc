/*
 * Connects a LeaveSchoolReportListActivity to its layout. The constructor fills seven view fields
 * and puts click listeners on five of them: back, header right, approve, delete and the load-more
 * button. All five listeners forward to the activity's onClick(View), which must tell them apart
 * by id. unbind clears the fields, removes the listeners and may run only once.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.spinner.DropDownMenu;

public class LeaveSchoolReportListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private LeaveSchoolReportListActivity target;

  /**
   * Each of these five views is also stored in an activity field; the copy here lets unbind detach
   * its listener after those fields are cleared.
   */
  private View headerBackView;

  private View headerRightView;

  private View btnApproveView;

  private View btnDeleteView;

  private View fabLoadMoreView;

  /**
   * Searches the whole decor view; any id absent from the inflated layout throws
   * IllegalStateException during binding.
   */
  public LeaveSchoolReportListActivity_ViewBinding(LeaveSchoolReportListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveSchoolReportListActivity_ViewBinding(final LeaveSchoolReportListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    // Unlike in the other leave-school screens, header_right here is a click source as well as a
    // field, so it goes through findRequiredView and castView like header_back.
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name differs from the layout id: mDropDownMenu is found under R.id.ddmContent. It
    // has no listener, and a view of the wrong class makes binding throw.
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.ddmContent, "field 'mDropDownMenu'", DropDownMenu.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    btnApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_delete_btn, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.base_delete_btn, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // castView checks that the view really is a FloatingActionButton before the field is assigned.
    view = Utils.findRequiredView(source, R.id.fabLoadMore, "field 'fabLoadMore' and method 'onClick'");
    target.fabLoadMore = Utils.castView(view, R.id.fabLoadMore, "field 'fabLoadMore'", FloatingActionButton.class);
    fabLoadMoreView = view;
    // Debounced like the others, so quick repeated taps on load-more reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared right after the null check, so a second unbind throws instead of
    // repeating the work.
    LeaveSchoolReportListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that reads them after unbind sees
    // null.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.mDropDownMenu = null;
    target.btnApprove = null;
    target.btnDelete = null;
    target.fabLoadMore = null;

    // Removing each listener drops the views' only reference back to the activity through this
    // binding.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    btnApproveView.setOnClickListener(null);
    btnApproveView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    fabLoadMoreView.setOnClickListener(null);
    fabLoadMoreView = null;
  }
}
