/*
 * Supplies cell text to the timetable library: the schedule name, with the room on a second line
 * when the room is not null. A null schedule or an empty name yields "未命名". hasClass does not
 * affect the text, and onItemUpdate leaves the cell styling as the library drew it.
 */
package com.brivavia.wisdom.ui.activity.student.info.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhuangfei.timetable.listener.ISchedule;
import com.zhuangfei.timetable.model.Schedule;

public class OnClassBuildAdapter implements ISchedule.OnItemBuildListener {

    @Override
    public String getItemText(Schedule schedule, boolean hasClass) {
        if (schedule == null || TextUtils.isEmpty(schedule.getName())) {
            return "未命名";
        } else {
            // Only null is checked, so an empty room still adds a newline after the name.
            if (schedule.getRoom() == null) {
                return schedule.getName();
            } else {
                return schedule.getName() + "\n" + schedule.getRoom();
            }
        }
    }

    @Override
    public void onItemUpdate(FrameLayout layout, TextView textView, TextView textView1, Schedule schedule, GradientDrawable gradientDrawable) {

    }
}
