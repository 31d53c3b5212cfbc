package com.brivavia.wisdom.ui.activity.count.model;

import lombok.Data;

/**
 * 假期返校统计列表实体类
 */
@Data
public class StatisticsVacationBackListModel {
    private String facultyId;          // 系部id
    private String majorId;     // 专业id
    private String grade;         // 年级
    private String classId;           // 班级id
    private String name;           // 学生姓名
    /**
     * Typed as Object, so this and the other Object fields keep whatever type they were given.
     * Check the type before casting.
     */
    private Object studentNum;        // 学号
    private String idCard;
    private String hasLeave;            // 请假
    private String backSchoolOnTime;    // 是否按时返校
    private Object expectedBackSchoolTime;   // 预返校时间
    private Object actualBackSchoolTime;    // 实际返校时间
    private Object leaveSchoolDate;    // 离校日期
    private Object confirmLeaveSchoolTime;   // 确认离校时间
    private Object expectedBackSchoolDate; // 预计返校日期
    private Object vehicle;            // 交通工具
    private Object vehiclesNumber;        // 车辆编号
    private Object vacationDestination;     // 外出目的地
    private Object arriveDetailAddress;    // 到达详细地址
    private Object itinerary;              // 行程路线
    private Object createTime;          // 创建时间
    private Object reason;            // 原因
    private Object phone;               // 手机号
    private Object parentPhone;         // 父母手机号
    private Object emergencyContactPhone;   // 紧急联系人电话
    private Object remark;            // 备注
    /**
     * Lombok builds getClassId_dictText and setClassId_dictText from this exact name. Renaming the
     * field changes them and any mapping that matches by name.
     */
    private String classId_dictText;        // 班级名称
}
