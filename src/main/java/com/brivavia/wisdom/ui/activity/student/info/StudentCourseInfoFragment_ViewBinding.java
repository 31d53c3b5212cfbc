/*
 * Generated binding that assigns the fragment's loading view, empty-state layout and timetable by
 * id within the fragment's inflated view, and nulls them again in unbind.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;
import com.zhuangfei.timetable.TimetableView;

public class StudentCourseInfoFragment_ViewBinding implements Unbinder {
  private StudentCourseInfoFragment target;

  /**
   * Each lookup throws if the id is absent or the view type differs.
   */
  public StudentCourseInfoFragment_ViewBinding(StudentCourseInfoFragment target, View source) {
    this.target = target;

    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.timeTableView = Utils.findRequiredViewAsType(source, R.id.time_tableView, "field 'timeTableView'", TimetableView.class);
  }

  @Override
  public void unbind() {
    StudentCourseInfoFragment target = this.target;
    // Calling unbind a second time throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
    target.rlNoData = null;
    target.timeTableView = null;
  }
}
