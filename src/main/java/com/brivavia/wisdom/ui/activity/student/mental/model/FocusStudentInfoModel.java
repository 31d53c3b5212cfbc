/*
 * Plain data holder for one student record in an assessment and focus-tracking context, carrying
 * raw ids and codes alongside the matching display text in the fields ending in _dictText. Every
 * field is a String, including dates and totals, so this class does no parsing, conversion or
 * validation.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field. Names with an
 * underscore keep it in the accessor, so gradeLevel_dictText becomes getGradeLevel_dictText and
 * setGradeLevel_dictText.
 */
@Data
public class FocusStudentInfoModel {
    /**
     * Any field may be null, since nothing here sets defaults. Counts such as evaluationToal and
     * toHelpTaskTotal, and times such as taskBeginTime, stay text, so callers must convert them
     * before comparing or doing arithmetic. For example, "10" sorts before "9" as text.
     */
    private String id;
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
     * 测评id
     */
    private String assessmentId;
    /**
     * 学生名字
     */
    private String realname;
    /**
     * 学号
     */
    private String stuNumber;
    /**
     * 电话
     */
    private String phone;
    /**
     * 年级
     */
    private String gradeLevel;
    /**
     * 辅导老师id
     */
    private String helper;
    /**
     * 院系id
     */
    private String facultyId;
    /**
     * 班级id
     */
    private String classesId;
    /**
     * 所属类别
     */
    private String mainType;
    /**
     * 性别
     */
    private String sex;
    /**
     * 问题
     */
    private String problem;
    /**
     * 测评之后对该生的结论
     */
    private String result;
    /**
     * 对应解决措施
     */
    private String measures;
    /**
     * 测评后对该学生的备注信息
     */
    private String assessmentRemark;
    /**
     * 会诊结论标记
     */
    private String meetingFlag;
    /**
     * 会诊级别
     */
    private String meetingLevel;
    /**
     * 总备注
     */
    private String reportRemark;
    /**
     * 备注信息-正常人员
     */
    private String normal;
    /**
     * 辅导任务id
     */
    private String taskId;
    /**
     * 任务开始时间
     */
    private String taskBeginTime;
    /**
     * 任务结束时间
     */
    private String taskEndTime;
    /**
     * 评估总数
     */
    private String evaluationToal;
    /**
     * 异常评估总数
     */
    private String evaluationAbnormalTotal;
    /**
     * 重点关注 或者 普通关注
     */
    private String focusFlag;
    /**
     * 学期id
     */
    private String semesterId;
    /**
     * 周id
     */
    private String weekId;
    /**
     * 移除关注的用户
     */
    private String rmFocusUser;
    /**
     * 移除关注时间
     */
    private String rmFocusTime;
    /**
     * 年级字典名称
     */
    private String gradeLevel_dictText;
    /**
     * 辅导老师 字典
     */
    private String helper_dictText;
    /**
     * 院系字典文本
     */
    private String facultyId_dictText;
    /**
     * 班级名称
     */
    private String classesId_dictText;
    /**
     * 类别字典
     */
    private String mainType_dictText;
    /**
     * 性别字典
     */
    private String sex_dictText;
    /**
     * 评估之后结论字典
     */
    private String result_dictText;
    /**
     * 会诊结论备注
     */
    private String meetingFlag_dictText;
    /**
     * 学期字典
     */
    private String semesterId_dictText;
    /**
     * 未完成 协助任务
     */
    private String toHelpTaskTotal;
    /**
     * 已完成 协助任务
     */
    private String doneHelpTaskTotal;
}
