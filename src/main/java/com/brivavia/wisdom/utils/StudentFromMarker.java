/*
 * Chart marker for the origin statistics that takes all its behaviour from LeaveTypeRankMarker and
 * only passes the Context up.
 */
package com.brivavia.wisdom.utils;

import android.content.Context;

import com.brivavia.wisdom.ui.activity.count.leave.newLeave.LeaveTypeRankMarker;

/**
 * 生源地统计图的详情标记，与请假类型排行的标记相同：显示所点柱子对应项的名称和各项数量
 */
public class StudentFromMarker extends LeaveTypeRankMarker {

    public StudentFromMarker(Context context) {
        super(context);
    }
}
