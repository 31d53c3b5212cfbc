/*
 * Holds one student's leave record as plain strings and marks eight fields as SmartTable columns,
 * ordered by each column id rather than by field order.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field.
 */
@Data
@SmartTable(name = "学生信息统计")
public class FutureLeaveSchoolStudentListModel {
    /**
     * Fields without a SmartColumn annotation, like these four, hold data but get no table column.
     */
    private String facultyId;
    private String majorId;
    private String grade;
    private String classId;
    @SmartColumn(id = 1, name = "学生姓名", width = 30)
    private String name;
    @SmartColumn(id = 2, name = "学号")
    private String studentNum;
    private String idCard;
    @SmartColumn(id = 4, name = "请假状态")
    private String status;//请假状态
    @SmartColumn(id = 5, name = "离校状态")
    private String leaveStatus;
    private String backSchoolStatus;
    private String leaveSchoolDate;
    @SmartColumn(id = 7, name = "离校时间")
    private String confirmLeaveSchoolTime;
    private String expectedBackSchoolDate;//回校日期
    private String backSchoolDate;
    private String vehicle;
    private String vehiclesNumber;
    private String vacationDestination;
    private String arriveDetailAddress;
    private String itinerary;
    private String createTime;
    private String reason;//请假理由
    private String phone;
    private String parentPhone;
    private String emergencyContactPhone;
    @SmartColumn(id = 8, name = "备注", width = 30)
    private String remark;
    /**
     * Declared late but given id 3, so it shows third, between student number and leave status.
     */
    @SmartColumn(id = 3, name = "请假类型")
    private String type;
    @SmartColumn(id = 6, name = "预计离校时间")
    private String estimatedLeaveTime;


}
