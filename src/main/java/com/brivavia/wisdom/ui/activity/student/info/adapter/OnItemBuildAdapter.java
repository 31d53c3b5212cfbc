/*
 * Supplies timetable cell text from the name, the teacher value and the room. Cells whose schedule
 * is not active in the current week, signalled by hasClass being false, get a "[非本周]" prefix. A
 * null schedule or an empty name yields "未命名" regardless of week, and onItemUpdate changes
 * nothing.
 */
package com.brivavia.wisdom.ui.activity.student.info.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhuangfei.timetable.listener.ISchedule;
import com.zhuangfei.timetable.model.Schedule;

public class OnItemBuildAdapter implements ISchedule.OnItemBuildListener {

    @Override
    public String getItemText(Schedule schedule, boolean hasClass) {
        if (schedule == null || TextUtils.isEmpty(schedule.getName())) {
            return "未命名";
        } else {
            if (schedule.getRoom() == null) {
                // With no room, the cell shows only the name, prefixed when hasClass is false.
                if (!hasClass)
                    return "[非本周]" + schedule.getName();
                return schedule.getName();
            } else {
                // The teacher value is followed directly by "周". For name N, teacher value T and
                // room R, the text is "N\nT周\nR", or "[非本周]N\nT周\nR" outside the active week.
                String text = schedule.getName() + "\n" + schedule.getTeacher() + "周" + "\n" + schedule.getRoom();
                if (!hasClass)
                    return "[非本周]" + text;
                return text;
            }
        }
    }

    @Override
    public void onItemUpdate(FrameLayout layout, TextView textView, TextView textView1, Schedule schedule, GradientDrawable gradientDrawable) {

    }
}
