/*
 * Looks up every view field of StudentLeaveSchoolStatusDialog under the inflated dialog layout and
 * assigns it to the dialog. Unlike the activity binding, it attaches no click listeners, because
 * the dialog sets those itself. unbind sets every field back to null and throws if the bindings
 * were already cleared.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

/**
 * Only the target is kept, since there are no listeners to remove later.
 */
public class StudentLeaveSchoolStatusDialog_ViewBinding implements Unbinder {
  private StudentLeaveSchoolStatusDialog target;

  /**
   * The source is the layout view that the dialog passes to ButterKnife.bind(this, view).
   */
  public StudentLeaveSchoolStatusDialog_ViewBinding(StudentLeaveSchoolStatusDialog target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has an incompatible
    // type, with the field named in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tvSchedule, "field 'tvSchedule'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvTrainRoute = Utils.findRequiredViewAsType(source, R.id.tvTrainRoute, "field 'tvTrainRoute'", TextView.class);
    target.tvTransport = Utils.findRequiredViewAsType(source, R.id.tvTransport, "field 'tvTransport'", TextView.class);
    target.tvTrainNum = Utils.findRequiredViewAsType(source, R.id.tvTrainNum, "field 'tvTrainNum'", TextView.class);
    target.tvArrivePlace = Utils.findRequiredViewAsType(source, R.id.tvArrivePlace, "field 'tvArrivePlace'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tvArriveTime, "field 'tvArriveTime'", TextView.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tvReturnTime, "field 'tvReturnTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvEName = Utils.findRequiredViewAsType(source, R.id.tvEName, "field 'tvEName'", TextView.class);
    target.tvEContact = Utils.findRequiredViewAsType(source, R.id.tvEContact, "field 'tvEContact'", TextView.class);
    target.llPromise = Utils.findRequiredViewAsType(source, R.id.llPromise, "field 'llPromise'", LinearLayout.class);
    target.btnSafety = Utils.findRequiredViewAsType(source, R.id.btnSafety, "field 'btnSafety'", Button.class);
    // viewLine is kept as a plain View, so no type cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.btnEnsure = Utils.findRequiredViewAsType(source, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
  }

  @Override
  public void unbind() {
    StudentLeaveSchoolStatusDialog target = this.target;
    // Clearing target first makes a second call throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any later access to these fields in the dialog finds null.
    target.tvName = null;
    target.tvClass = null;
    target.tvStartTime = null;
    target.tvSchedule = null;
    target.tvMobile = null;
    target.tvTrainRoute = null;
    target.tvTransport = null;
    target.tvTrainNum = null;
    target.tvArrivePlace = null;
    target.tvEndTime = null;
    target.tvArriveTime = null;
    target.tvReturnTime = null;
    target.tvRemark = null;
    target.tvEName = null;
    target.tvEContact = null;
    target.llPromise = null;
    target.btnSafety = null;
    target.viewLine = null;
    target.btnEnsure = null;
  }
}
