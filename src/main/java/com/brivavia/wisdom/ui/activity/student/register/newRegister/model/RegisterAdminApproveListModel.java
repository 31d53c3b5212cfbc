package com.brivavia.wisdom.ui.activity.student.register.newRegister.model;

import lombok.Data;

/**
 * Lombok generates the accessors, equals, hashCode and toString, so every field, including the
 * selection flag, takes part in equality.
 */
@Data
public class RegisterAdminApproveListModel {

    /**
     * 学期
     */
    private String semesterId;
    /**
     * 学期报到流程id
     */
    private String semRegProgressId;

    /**
     * 学期注册id
     */
    private String semRegId;

    /**
     * 学生id
     */
    private String studentId;

    /**
     * 学生姓名
     */
    private String studentName;

    /**
     * 学号
     */
    private String studentNum;

    /**
     * 学院
     */
    private String facultyName;

    /**
     * 班级
     */
    private String className;

    /**
     * 是否按时缴费：0否 1是
     */
    private String izPaid;

    /**
     * 注册理由
     */
    private String reason;

    /**
     * 系统驳回原因
     */
    private String remark;

    /**
     * 节点类型
     */
    private String nodeType;

    /**
     * 未完成的原因
     */
    private String notCompleteReason;

    /**
     * 手机号
     */
    private String phone;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 0审核中 1待提交 2已驳回 3已完成 4已离校
     */
    private String state;

    private String anntId;

    /**
     * 1.正常注册2.保留注册
     */
    private String semRegType_dictText;

    private String semesterId_dictText;
    /**
     * 是否按时缴费：0否 1是
     */
    private String izPaid_dictText;
    /**
     * 节点类型
     */
    private String nodeType_dictText;
    /**
     * 0审核中 1待提交 2已驳回 3已完成 4已离校
     */
    private String state_dictText;

    private String notCompleteReason_dictText;
    /**
     * Lombok names the accessors isSelect() and setSelect() for this primitive boolean. It starts
     * false, is never null, and changing it changes equals and hashCode.
     */
    private boolean isSelect = false;


}
