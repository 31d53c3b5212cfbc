/*
 * Builds timetable cell text like OnClassBuildAdapter, but prefixes items outside the current week
 * with [非本周]. When a room is set, it also puts the getTeacher value, followed by 周, between the
 * name and the room.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhuangfei.timetable.listener.ISchedule;
import com.zhuangfei.timetable.model.Schedule;

public class OnItemBuildAdapter implements ISchedule.OnItemBuildListener {

    @Override
    public String getItemText(Schedule item, boolean itemIsCurWeek) {
        // The placeholder wins over the week prefix, so a null or unnamed item never gets [非本周].
        if (item == null || TextUtils.isEmpty(item.getName())) {
            return "未命名";
        }
        if (item.getRoom() == null) {
            if (!itemIsCurWeek) {
                return "[非本周]" + item.getName();
            }
            return item.getName();
        } else {
            // Name N, teacher T and room R give "N", "T周" and "R" on three lines. For another
            // week, the prefix joins the first line as "[非本周]N".
            String val = item.getName() + "\n" + item.getTeacher() + "周\n" + item.getRoom();
            if (!itemIsCurWeek) {
                val = "[非本周]" + val;
            }
            return val;
        }
    }


    @Override
    public void onItemUpdate(FrameLayout container, TextView textView, TextView room, Schedule item, GradientDrawable drawable) {
    }
}
