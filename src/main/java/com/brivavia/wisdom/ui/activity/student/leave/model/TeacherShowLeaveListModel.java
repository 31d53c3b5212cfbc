/*
 * Plain data holder for one leave request record. Lombok @Data generates getters, setters, equals,
 * hashCode and toString over every field, so renaming a field renames its generated accessors for
 * all callers. Values are stored as given, with no parsing or checks.
 */
package com.brivavia.wisdom.ui.activity.student.leave.model;

import lombok.Data;

/*
 * 支撑老师界面显示
 *
* */
@Data
public class TeacherShowLeaveListModel {
    private String reason;
    private String idCard;
    private String priority;
    private String itinerary;
    private String type;
    private String vacationDestination;
    private String arriveDetailAddress;
    private String periodicityLeave;
    private String applyPosition;
    private String id;
    private String day;
    private String stuNumber;
    private String taskDefKey;
    private String majorId;
    private String startDay;
    private String emergencyContact;
    /**
     * Lombok names this boolean's accessors isCollect() and setCollect(), dropping the is prefix;
     * the value starts false.
     */
    private boolean isCollect = false;
    private String procDefId;
    private String emergencyContactPhone;
    private String arrivePosition;
    private String phone;
    private String grade;
    private String repeatWeeklyDays;
    private String name;
    private String taskCreateTime;
    private String sysOrgCode;
    private String taskName;
    private String arrivePositionCode;
    private String leaveSchoolDate;
    private String status;
    private String bpmStatus;
    private String leaveSchool;
    private String repeatWeeklyDaysDesc;
    private String remark;
    private String className;
    private String parentPhone;
    private String vehicle;
    /**
     * Unlike date strings such as startDay, the five time fields hold a LeaveTimeShowModel object,
     * which stays null until set.
     */
    private LeaveTimeShowModel arriveTime;
    private String classId;
    private String hour;
    private String updateBy;
    private String assignee;
    private String endDay;
    private LeaveTimeShowModel startTime;
    private String vehiclesNumber;
    private String leaveName;
    private String internshipType;
    private String manager;
    private LeaveTimeShowModel updateTime;
    private String procInstId;
    private String backSchoolDate;
    private String facultyId;
    private String createBy;
    /**
     * Held as a String rather than a boolean, so any check on it compares text.
     */
    private String deleted;
    private LeaveTimeShowModel createTime;
    private String accommodation;
    private LeaveTimeShowModel endTime ;
    private String accessory;
    private String taskId;
    /**
     * Holds a single String, not a collection, despite the name.
     */
    private String accessoryList;
    private String safetyNotice;

    //扩展
    private boolean isSelect = false;
}
