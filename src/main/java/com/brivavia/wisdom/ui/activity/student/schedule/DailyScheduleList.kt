package com.brivavia.wisdom.ui.activity.student.schedule

import java.io.Serializable

/**
 * 课程表，考试任务实体类
 */
data class DailyScheduleList(
    val id: String = "",
    val taskName: String? = null, // 课程名称 | 考试名称
    val belongDate: String? = null,
    val date: String? = null,
    val startTime: String? = null, // 开始时间
    val endTime: String? = null, // 结束时间
    val detail: String? = null, // 任务介绍 | 考试科目
    val courseName: String? = null,
    val roomName: String? = null,
    val relationalBusinessType: String? = null,
    val relationalBusinessTypeName: String? = null,
    val businessId: String? = null,
    val businessName: String? = null,
) : Serializable
