package com.brivavia.wisdom.ui.kotlin

import com.brivavia.wisdom.ui.activity.student.schedule.DailyScheduleList

import java.time.LocalTime

/**
 * 日程活动数据比较器
 */
class DailyScheduleTimeComparator : Comparator<DailyScheduleList> {

    /**
     * compareValues sorts null first, so missing or unparseable start times come before any valid
     * "HH:mm" time.
     */
    override fun compare(o1: DailyScheduleList, o2: DailyScheduleList): Int {
        // 无法解析的开始时间按 null 处理
        return compareValues(
            o1.startTime?.let { runCatching { LocalTime.parse(it) }.getOrNull() },
            o2.startTime?.let { runCatching { LocalTime.parse(it) }.getOrNull() }
        )
    }

}
