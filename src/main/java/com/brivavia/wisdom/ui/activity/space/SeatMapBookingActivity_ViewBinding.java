/*
 * Binds SeatMapBookingActivity's annotated view fields to views found by id and routes clicks on
 * the back header, the right header and the floor area to its click method; unbind() clears all of
 * this again. Every lookup is required, so the layout must contain each id before construction.
 */
package com.brivavia.wisdom.ui.activity.space;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.map.MapView;

public class SeatMapBookingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here makes a repeated unbind() throw.
   */
  private SeatMapBookingActivity target;

  /**
   * Held only so unbind() can remove their click listeners.
   */
  private View headerRightView;
  private View headerBackView;
  private View floorContentView;

  public SeatMapBookingActivity_ViewBinding(SeatMapBookingActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SeatMapBookingActivity_ViewBinding(final SeatMapBookingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'click'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'click'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tvFloor, "field 'tvFloor'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.rlDragHandle = Utils.findRequiredViewAsType(source, R.id.rlDragHandle, "field 'rlDragHandle'", RelativeLayout.class);
    // The floor area has no field in the activity; it is looked up only to receive clicks, and its
    // id sends click() to the floor-selection branch.
    view = Utils.findRequiredView(source, R.id.rlFloorContent, "method 'click'");
    floorContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeatMapBookingActivity target = this.target;
    // A second call finds target already null and fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.headerRight = null;
    target.headerBack = null;
    target.tvFloor = null;
    target.mapView = null;
    target.rlDragHandle = null;

    // Removing the listeners stops the retained views from calling click() on a finished activity.
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    floorContentView.setOnClickListener(null);
    floorContentView = null;
  }
}
