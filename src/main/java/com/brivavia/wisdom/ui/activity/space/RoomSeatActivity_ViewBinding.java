/*
 * Binds RoomSeatActivity's view fields to views found by id in a root view, wires click listeners
 * to the activity's handler methods, and undoes both in unbind(). Every lookup is required, so the
 * layout must be set before construction. unbind() may be called only once.
 */
package com.brivavia.wisdom.ui.activity.space;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.SeatTable;

public class RoomSeatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private RoomSeatActivity target;

  /**
   * These clickable views are kept only so unbind() can detach their listeners.
   */
  private View startTimeView;
  private View endTimeView;
  private View headerBackView;
  private View btnCheckView;

  public RoomSeatActivity_ViewBinding(RoomSeatActivity target) {
    // Searches from the window's decor view, so the activity's content view has to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public RoomSeatActivity_ViewBinding(final RoomSeatActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field or method in that error.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_start_time, "field 'mTvStartTime' and method 'selectStartTime'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_activity_start_time, "field 'mTvStartTime'", TextView.class);
    startTimeView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStartTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_end_time, "field 'mTvEndTime' and method 'selectEndTime'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_activity_end_time, "field 'mTvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEndTime(p0);
      }
    });
    target.mLayoutCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'mLayoutCheck'", LinearLayout.class);
    target.mSeatTable = Utils.findRequiredViewAsType(source, R.id.seat_table, "field 'mSeatTable'", SeatTable.class);
    target.tvAreaSelect = Utils.findRequiredViewAsType(source, R.id.tvAreaSelect, "field 'tvAreaSelect'", TextView.class);
    // The back header and the check button both go to viewClick, which has to tell them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'viewClick'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'viewClick'");
    btnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomSeatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mLayoutCheck = null;
    target.mSeatTable = null;
    target.tvAreaSelect = null;

    // Listeners are cleared after the fields, so the retained views stop calling into the
    // activity.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    btnCheckView.setOnClickListener(null);
    btnCheckView = null;
  }
}
