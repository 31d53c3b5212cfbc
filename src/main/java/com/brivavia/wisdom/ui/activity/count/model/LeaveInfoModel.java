/*
 * Holds one student leave request as a plain data object, with every value, including times, flags
 * and duration, kept as a String. Each coded field such as classId or state has a matching field
 * with the suffix _dictText that carries its readable text. Nothing here parses, checks or links
 * these values, so any two fields can disagree. Callers must convert the strings and check them
 * before doing any date or number work.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import lombok.Data;

/**
 * Lombok generates a getter and setter for each field, plus equals, hashCode and toString across
 * all fields. Two instances are equal only if every field matches, text fields included. Because
 * fields are used as named, the underscore names produce accessors such as getStudentId_dictText.
 * Renaming any field changes its accessor names, so every caller of those accessors must change
 * too.
 */
@Data
public class LeaveInfoModel {

    /**
     * id
     */
    private String id;
    /**
     * 请假学生
     */
    private String studentId;
    /**
     * 请假学生班级
     */
    private String classId;
    /**
     * 请假学生院系
     */
    private String facultyId;
    /**
     * 请假学生专业
     */
    private String majorId;
    /**
     * 请假开始时间
     */
    private String startTime;
    /**
     * 请假结束时间
     */
    private String endTime;
    /**
     * 请假类型
     */
    private String type;
    /**
     * 二级区分
     */
    private String secondType;
    /**
     * 请假原因
     */
    private String reason;
    /**
     * 是否离校
     */
    private String izLeaveSchool;
    /**
     * 请假状态
     */
    private String state;
    /**
     * 分
     */
    private String minute;
    /**
     * 手机号
     */
    private String phone;
    /**
     * 申请地点
     */
    private String applyPosition;
    /**
     * 去向名称
     */
    private String arrivePosition;
    /**
     * 去向编码
     */
    private String arrivePositionCode;
    /**
     * 详细地址
     */
    private String arriveDetailAddress;
    /**
     * 家长是否同意
     */
    private String parentAgree;
    /**
     * 出行方式
     */
    private String tripMode;
    /**
     * 预计到达时间
     */
    private String arriveTime;
    /**
     * 附件
     */
    private String accessory;
    /**
     * 紧急联系人
     */
    private String emergencyContact;
    /**
     * 是否周期选择
     */
    private String izRepeat;
    /**
     * 重复的星期
     */
    private String repeatWeek;
    /**
     * 开始日期
     */
    private String repeatStartTime;
    /**
     * 结束日期
     */
    private String repeatEndTime;
    /**
     * 创建人
     */
    private String createBy;
    /**
     * 创建日期
     */
    private String createTime;
    /**
     * 更新人
     */
    private String updateBy;
    /**
     * 更新日期
     */
    private String updateTime;
    /**
     * 是否删除
     */
    private String deleted;
    /**
     * 所属部门
     */
    private String sysOrgCode;
    /**
     * 时长
     */
    private String duration;
    /**
     * 学生学号
     */
    private String studentNum;
    /**
     * 学生姓名
     */
    private String studentId_dictText;
    /**
     * 班级名称
     */
    private String classId_dictText;
    /**
     * 院系名称
     */
    private String facultyId_dictText;
    /**
     * 专业
     */
    private String majorId_dictText;
    /**
     * 请假类型
     */
    private String type_dictText;
    /**
     * 是否离校
     */
    private String izLeaveSchool_dictText;
    /**
     * 状态
     */
    private String state_dictText;
    /**
     * 是否循环
     */
    private String izRepeat_dictText;
    /**
     * 身份证
     */
    private String idCard;

}
