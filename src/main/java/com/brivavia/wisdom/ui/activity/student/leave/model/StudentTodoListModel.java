/*
 * Holds one student leave request as a flat, serializable bean of string fields and converts it
 * into a LeaveReportModel for a report view. Lombok's @Data generates the accessors the rest of
 * the app uses to fill and read the fields, and turn2ReportModel reads only a subset of them,
 * choosing among alternative start and end fields.
 */
package com.brivavia.wisdom.ui.activity.student.leave.model;

import com.brivavia.wisdom.ui.activity.qingjia.params.LeaveReportModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Lombok names the accessors for the boolean field isSelect as isSelect() and setSelect(), not
 * getIsSelect().
 */
@Data
public class StudentTodoListModel implements Serializable {

    private String id;
    private String name;
    private String stuNumber;
    private String idCard;
    private String manager;
    private String grade;
    private String classId;
    private String className;
    private String facultyId;
    private String majorId;
    private String status;
    private String type;
    private String leaveName;
    /**
     * Compared with "1" in turn2ReportModel to pick the report's range label.
     */
    private String leaveSchool;
    private String periodicityLeave;
    private String startTime;
    private String endTime;
    private String startDay;
    private String endDay;
    private String hour;
    private String day;
    private String reason;
    private String phone;
    private String arrivePosition;
    private String applyPosition;
    private String parentPhone;
    private String arrivePositionCode;
    private String arriveDetailAddress;
    private String vehiclesNumber;
    private String arriveTime;
    private String repeatWeeklyDays;
    private String repeatWeeklyDaysDesc;
    private String weeklyEndTime;
    private String weeklyStartTime;
    private String internshipType;
    private String accommodation;
    private String accessory;
    private String emergencyContact;
    private String emergencyContactPhone;
    private String leaveSchoolDate;
    private String vacationDestination;
    private String itinerary;
    private String vehicle;
    private String backSchoolDate;
    private String remark;
    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String deleted;
    private String sysOrgCode;
    private String bpmStatus;
    private String accessoryList;
    private String taskId;
    /*抄送人*/
    private List<String> carbonCopyUserList;
    /*安全告知书*/
    private String safetyNotice;
    /*返校报备地点*/
    private String reportBackPlace;
    /*返校报备时间*/
    private String reportBackTime;
    /*返校报备位置*/
    private String reportBackCoord;
    /*是否可以撤销*/
    private boolean revocable=false;
    /*是否选中*/
    private boolean isSelect=false;
    private String sickLeaveLabel;
    private String sickLeaveLabel_dictText;
    /*上个流程类型*/
    private String lastBusinessType;
    /*上个流程编号*/
    private String lastBusinessId;


    /**
     * Builds a new LeaveReportModel on each call and does not modify this object.
     */
    public LeaveReportModel turn2ReportModel() {
        LeaveReportModel leaveReportModel = new LeaveReportModel();
        leaveReportModel.setClassName(ToolUtils.getEmptyCheck(this.className));
        // Calling equals on the literal keeps a null leaveSchool from throwing; null or any value
        // other than "1" gets the in-school label.
        leaveReportModel.setRange("1".equals(this.leaveSchool) ? "离校请假" : "校内请假");
        leaveReportModel.setType(ToolUtils.getEmptyCheck(this.type));
        leaveReportModel.setName(ToolUtils.getEmptyCheck(this.name));
        leaveReportModel.setReason(ToolUtils.getEmptyCheck(this.reason));
        // Each inner call's result is passed as the second argument of the outer call, so
        // startTime is checked first, then startDay, then leaveSchoolDate, with "-" as the
        // innermost argument.
        String start = ToolUtils.getEmptyCheck(this.startTime, ToolUtils.getEmptyCheck(this.startDay, ToolUtils.getEmptyCheck(this.leaveSchoolDate, "-")));
        String end = ToolUtils.getEmptyCheck(this.endTime, ToolUtils.getEmptyCheck(this.endDay, ToolUtils.getEmptyCheck(this.backSchoolDate, "-")));

        leaveReportModel.setStartTime(start);
        leaveReportModel.setEndTime(end);
        // The department is given the faculty id value, not a looked-up name.
        leaveReportModel.setDepartment(ToolUtils.getEmptyCheck(this.facultyId));
        leaveReportModel.setAddTime(ToolUtils.getEmptyCheck(this.createTime));
        // A null or empty arriveTime sets the finish time to the empty string.
        if (!EmptyUtil.isNullOrEmpty(this.arriveTime)) {
            leaveReportModel.setFinishTime(this.arriveTime);
        } else {
            leaveReportModel.setFinishTime("");
        }
        return leaveReportModel;
    }
}
