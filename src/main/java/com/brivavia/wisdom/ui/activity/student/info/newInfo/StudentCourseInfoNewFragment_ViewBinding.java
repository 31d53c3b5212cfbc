/*
 * Connects the course fragment's three view fields to views in its inflated layout by id, and sets
 * them back to null on unbind.
 */
package com.brivavia.wisdom.ui.activity.student.info.newInfo;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;
import com.zhuangfei.timetable.TimetableView;

public class StudentCourseInfoNewFragment_ViewBinding implements Unbinder {
    private StudentCourseInfoNewFragment target;

    public StudentCourseInfoNewFragment_ViewBinding(StudentCourseInfoNewFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change fails at bind time.
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.timeTableView = Utils.findRequiredViewAsType(source, R.id.time_tableView, "field 'timeTableView'", TimetableView.class);
    }

    @Override
    public void unbind() {
        StudentCourseInfoNewFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadView = null;
        target.rlNoData = null;
        target.timeTableView = null;
    }
}
