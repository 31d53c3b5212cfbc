/*
 * Supplies the cell text for timetable items: the schedule name, with the room on a second line
 * when the room is not null. onItemUpdate leaves the cell's views unchanged.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhuangfei.timetable.listener.ISchedule;
import com.zhuangfei.timetable.model.Schedule;

public class OnClassBuildAdapter implements ISchedule.OnItemBuildListener {

    @Override
    public String getItemText(Schedule item, boolean itemIsCurWeek) {
        // A null item or empty name shows the 未命名 placeholder. This check runs first, so the later
        // calls never see a null item.
        if (item == null || TextUtils.isEmpty(item.getName())) {
            return "未命名";
        }
        if (item.getRoom() == null) {
            return item.getName();
        } else {
            return item.getName() + "\n" + item.getRoom();
        }
    }


    @Override
    public void onItemUpdate(FrameLayout container, TextView textView, TextView room, Schedule item, GradientDrawable drawable) {

    }
}
