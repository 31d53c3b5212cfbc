/*
 * Holds one student's leave and return-to-school record as plain string fields, used as a row of a
 * SmartTable statistics table titled by the class annotation. Lombok supplies the accessors, and
 * only fields marked with SmartColumn are shown as table columns.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field here.
 */
@Data
@SmartTable(name = "学生信息统计")
public class FutureBackSchoolStudentListModel {

    /**
     * Fields without SmartColumn, such as these four ids, stay in the model but are not shown as
     * columns.
     */
    private String facultyId;
    private String majorId;
    private String grade;
    private String classId;
    /**
     * Only this column sets an explicit width.
     */
    @SmartColumn(id = 1, name = "学生姓名", width = 30)
    private String name;
    @SmartColumn(id = 2, name = "学号")
    private String studentNum;
    //请假状态
    @SmartColumn(id = 3, name = "是否请假")
    private String leaveCons;
    private String idCard;
    private String status;
    //离返校状态
    @SmartColumn(id = 3, name = "是否在校")
    private String leaveStatus;
    /**
     * Times and dates are kept as strings, so this model does no parsing or formatting.
     */
    @SmartColumn(id = 4, name = "预计返校时间")
    private String expectedBackSchoolTime;
    @SmartColumn(id = 5, name = "返校时间")
    private String actualBackSchoolTime;
    //返校状态
    private String backSchoolStatus;
    //离校日期
    private String leaveSchoolDate;
    //确认离校时间
    private String confirmLeaveSchoolTime;
    //预计返校日期
    private String expectedBackSchoolDate;
    //返校日期
    private String backSchoolDate;
    //交通工具
    private String vehicle;
    //车次
    private String vehiclesNumber;
    //放假目的地
    private String vacationDestination;
    //放假详细地址
    private String arriveDetailAddress;
    //行程
    private String itinerary;
    //创建时间
    private String createTime;
    //原因
    private String reason;
    //手机号
    private String phone;
    //家长电话
    private String parentPhone;
    //紧急联系人电话
    private String emergencyContactPhone;
}
