package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

/**
 * Lombok derives accessors, equals, hashCode and toString from all seventeen fields, so each
 * setter call changes equality.
 */
@Data
public class AddWeekCheckModel {

    /**
     * assessmentRemark : 评估备注
     * gradeLevel : 年级水平
     * helper : 是否求助
     * id : 主键
     * ids : 条件检索
     * measures : 指导措施
     * meetingFlag : 是否开会
     * meetingLevel : 班会水平
     * normal : 情绪是否正常
     * phone : 联系方式
     * problem : 存在问题
     * reportRemark : 本周报备
     * result : 评估结果
     * semesterId : 学期id
     * stuNumber : 学号
     * weekId : 周id
     */

    private String addFlag;
    /**
     * Flags and ids stay strings; nothing here checks format, null or empty.
     */
    private String assessmentRemark;
    private String gradeLevel;
    private String helper;
    private String id;
    private String ids;
    private String measures;
    private String meetingFlag;
    private String meetingLevel;
    private String normal;
    private String phone;
    private String problem;
    private String reportRemark;
    private String result;
    private String semesterId;
    private String stuNumber;
    private String weekId;
}
