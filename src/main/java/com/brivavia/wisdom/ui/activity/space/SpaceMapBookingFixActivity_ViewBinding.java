/*
 * Connects SpaceMapBookingFixActivity to its layout. The constructor looks up each annotated view
 * by id under a root view, the window's decor view by default, and stores it in the activity's
 * fields. It also attaches a click listener to seven views, each forwarding to the activity's
 * click method. unbind reverses this: it clears the fields and listeners, and it may run only
 * once.
 */
package com.brivavia.wisdom.ui.activity.space;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.map.MapViewExt;

public class SpaceMapBookingFixActivity_ViewBinding implements Unbinder {
  private SpaceMapBookingFixActivity target;

  private View viewHeaderRight;

  private View viewHeaderBack;

  private View viewEndTimeContent;

  private View viewJumpTop;

  private View viewFloorContent;

  private View viewMakeReservation;

  private View viewStartTimeContent;

  public SpaceMapBookingFixActivity_ViewBinding(SpaceMapBookingFixActivity target) {
    // Uses the activity's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SpaceMapBookingFixActivity_ViewBinding(final SpaceMapBookingFixActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is missing or of the wrong
    // type, so a layout mismatch shows up when binding.
    target.title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'click'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    // Clickable views are kept in fields so unbind can later remove their listeners.
    viewHeaderRight = view;
    // Every listener forwards to the same click method, which switches on the view id; the
    // debouncing wrapper drops further clicks until the main thread has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'click'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tvFloor, "field 'tvFloor'", TextView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tvActivityName, "field 'tvActivityName'", TextView.class);
    target.tvActivityCount = Utils.findRequiredViewAsType(source, R.id.tvActivityCount, "field 'tvActivityCount'", EditText.class);
    target.tvActivityNote = Utils.findRequiredViewAsType(source, R.id.tvActivityNote, "field 'tvActivityNote'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", EditText.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapViewExt.class);
    target.rlDragHandle = Utils.findRequiredViewAsType(source, R.id.rlDragHandle, "field 'rlDragHandle'", RelativeLayout.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.llActivity, "field 'llActivity'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.baseProposerTv = Utils.findRequiredViewAsType(source, R.id.base_proposer_tv, "field 'baseProposerTv'", TextView.class);
    target.baseApplyDepartmentTv = Utils.findRequiredViewAsType(source, R.id.base_apply_department_tv, "field 'baseApplyDepartmentTv'", TextView.class);
    // These views carry only the click handler; no field in the activity receives them.
    view = Utils.findRequiredView(source, R.id.btnMakeReservation, "method 'click'");
    viewMakeReservation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFloorContent, "method 'click'");
    viewFloorContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStartTimeContent, "method 'click'");
    viewStartTimeContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEndTimeContent, "method 'click'");
    viewEndTimeContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivJumpTop, "method 'click'");
    viewJumpTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SpaceMapBookingFixActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's view references; any later use of them in the
    // activity throws NullPointerException.
    target.title = null;
    target.headerRight = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.headerBack = null;
    target.tvFloor = null;
    target.tvActivityName = null;
    target.tvActivityCount = null;
    target.tvActivityNote = null;
    target.tvContact = null;
    target.mapView = null;
    target.rlDragHandle = null;
    target.llActivity = null;
    target.scrollView = null;
    target.baseProposerTv = null;
    target.baseApplyDepartmentTv = null;

    // Removing the listeners stops the views from holding references back to the activity.
    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewMakeReservation.setOnClickListener(null);
    viewMakeReservation = null;
    viewFloorContent.setOnClickListener(null);
    viewFloorContent = null;
    viewStartTimeContent.setOnClickListener(null);
    viewStartTimeContent = null;
    viewEndTimeContent.setOnClickListener(null);
    viewEndTimeContent = null;
    viewJumpTop.setOnClickListener(null);
    viewJumpTop = null;
  }
}
