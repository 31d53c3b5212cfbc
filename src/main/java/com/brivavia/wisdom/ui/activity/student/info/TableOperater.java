package com.brivavia.wisdom.ui.activity.student.info;

import android.content.Context;

import com.zhuangfei.timetable.TimetableView;
import com.zhuangfei.timetable.listener.ISchedule;
import com.zhuangfei.timetable.operater.SimpleOperater;

/**
 * Timetable operater of the student course screens: builds the table as usual and, when given a
 * build listener, lets it write each cell's text.
 */
public class TableOperater extends SimpleOperater {
    private final ISchedule.OnItemBuildListener buildListener;

    public TableOperater() {
        this(null);
    }

    public TableOperater(ISchedule.OnItemBuildListener buildListener) {
        this.buildListener = buildListener;
    }

    @Override
    public void init(Context context, TimetableView view) {
        super.init(context, view);
        if (buildListener != null) {
            view.callback(buildListener);
        }
    }
}
