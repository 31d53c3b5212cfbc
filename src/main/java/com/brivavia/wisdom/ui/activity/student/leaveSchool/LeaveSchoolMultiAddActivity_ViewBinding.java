/*
 * Connects a LeaveSchoolMultiAddActivity to its layout, filling its seven annotated view fields
 * and wiring click listeners on the four ids listed in the activity's @OnClick. ButterKnife.bind
 * in onCreate creates this object. unbind undoes both steps once and throws if called again.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class LeaveSchoolMultiAddActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as released.
   */
  private LeaveSchoolMultiAddActivity target;

  private View headerBackView;

  private View btnApproveView;

  private View rlScheduleView;

  private View rlStartTimeView;

  /**
   * Uses the decor view as the search root, so a missing id throws IllegalStateException while the
   * activity is being created.
   */
  public LeaveSchoolMultiAddActivity_ViewBinding(LeaveSchoolMultiAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveSchoolMultiAddActivity_ViewBinding(final LeaveSchoolMultiAddActivity target,
      View source) {
    this.target = target;

    View view;
    // header_back is both a field and a click source, so it is found untyped once, cast, and the
    // same view gets the listener.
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
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tvSchedule, "field 'tvSchedule'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    btnApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlSchedule and rlStartTime have no field in the activity; they are kept here only so that
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.rlSchedule, "method 'onClick'");
    rlScheduleView = view;
    // Each listener forwards to onClick, whose switch on v.getId() picks the schedule or date
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlStartTime, "method 'onClick'");
    rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before the rest makes a second call fail at the null check.
    LeaveSchoolMultiAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvSchedule = null;
    target.tvStartTime = null;
    target.etRemark = null;
    target.btnApprove = null;

    // Listeners are removed because they capture the activity and would otherwise keep it
    // reachable from the views.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    btnApproveView.setOnClickListener(null);
    btnApproveView = null;
    rlScheduleView.setOnClickListener(null);
    rlScheduleView = null;
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
  }
}
