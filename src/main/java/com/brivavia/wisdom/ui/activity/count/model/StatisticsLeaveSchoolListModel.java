/*
 * Holds one student's leave-school record for a statistics list: faculty, major, grade and class
 * identifiers, name and student number, departure and return status and dates, travel details,
 * contact numbers, remark and ID card number. Every field, dates and times included, is a String,
 * so any format checking or parsing happens outside this type.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, plus a
 * no-argument constructor, because no field is final and no constructor is declared.
 */
@Data
public class StatisticsLeaveSchoolListModel {

    /**
     * 院系
     */
    private String facultyId;

    /**
     * 专业
     */
    private String majorId;

    /**
     * 年级
     */
    private String grade;

    /**
     * 班级
     */
    private String classId;

    /**
     * 姓名
     */
    private String name;

    /**
     * 学号
     */
    private String studentNum;

    /**
     * 状态
     */
    private String status;

    /**
     * 离校状态
     */
    private String leaveStatus;

    /**
     * 返校状态
     */
    private String backSchoolStatus;

    /**
     * 离校日期
     */
    private String leaveSchoolDate;

    /**
     * 确认离校时间
     */
    private String confirmLeaveSchoolTime;

    /**
     * 预计返校日期
     */
    private String expectedBackSchoolDate;

    /**
     * 返校日期
     */
    private String backSchoolDate;

    /**
     * 交通工具
     */
    private String vehicle;

    /**
     * 交通工具班次号码
     */
    private String vehiclesNumber;


    /**
     * 休假目的地
     */
    private String vacationDestination;


    /**
     * 到达目的地详细地址
     */
    private String arriveDetailAddress;

    /**
     * 行程安排
     */
    private String itinerary;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 离校原因
     */
    private String reason;

    /**
     * 本人联系方式
     */
    private String phone;

    /**
     * 家长联系方式
     */
    private String parentPhone;

    /**
     * 紧急人联系方式
     */
    private String emergencyContactPhone;

    /**
     * 备注
     */
    private String remark;

    /**
     * 班级
     */
    private String classId_dictText;

    /**
     * 身份证号
     */
    private String idCard;
}
