/*
 * Plain data holder for a handover record, with Lombok's @Data generating accessors, equals,
 * hashCode and toString, so the fields are only read and written as String properties.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import lombok.Data;

/**
 * 交接信息
 *
 */
@Data
public class HandoverInfoModel {
    private String id;
    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;
    /**
     * Kept as a String rather than a boolean, so callers must compare text values themselves.
     */
    private String deleted;
    private String sysOrgCode;
    private String studentId;//学生id
    private String classId;//班级id
    private String majorId;
    private String facultyId;
    private String grade;
    private String receiveWay;//领取方式
    private String surrogateName;//代理人
    private String surrogatePhone;//代理人电话
    private String surrogateIDCardFont;//代理人身份证正面
    private String surrogateIDCardBack;//代理人身份证反面
    private String signatureOwn;//本人签名
    private String idCardFont;//身份证正面
    private String idCardBack;//身份证反面
    private String recipientName;//收件人
    private String recipientPhone;//收件人手机号
    private String recipientAddress;//收件人地址
    private String signature;//签名
    private String signingTime;//签署时间
    private String issuer;
    private String state;
    private String completeHandover;//是否完成交接
    private String studentNum;//学号
    private String studentName;//学生名称
    private String idCard;//身份证号
    private String notCompleteMatterName;//未完成事项名称
    /**
     * Paired with state by name; like every field here it is a plain String with no conversion.
     */
    private String state_dictText;
    private String completeHandover_dictText;

    /**
     * Lombok skips generating getId because this method already exists.
     */
    public String getId() {
        return id;
    }
}
