// Stand-in for the TimetableView library (not served): the callbacks of a timetable view.
package com.zhuangfei.timetable.listener;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhuangfei.timetable.model.Schedule;

import java.util.List;

public interface ISchedule {

    /** A tap on a cell; the list holds every schedule placed at that day and section. */
    interface OnItemClickListener {
        void onItemClick(View v, List<Schedule> scheduleList);
    }

    /** Gives a cell its text and lets the caller restyle it after it is built. */
    interface OnItemBuildListener {
        String getItemText(Schedule schedule, boolean isCurWeek);

        void onItemUpdate(FrameLayout layout, TextView textView, TextView countTextView, Schedule schedule,
                          GradientDrawable gradientDrawable);
    }
}
