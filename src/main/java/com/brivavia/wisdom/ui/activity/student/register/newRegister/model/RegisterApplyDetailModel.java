/*
 * Holds one registration record's fields as plain data. Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString, so the class has no logic of its own.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.model;

import java.util.List;

import lombok.Data;

@Data
public class RegisterApplyDetailModel {
    private String semesterTitle;
    /**
     * Coded fields like this one have a matching _dictText field for display text. Each is set on
     * its own, and nothing here keeps the pair in sync.
     */
    private String semRegState;
    private String reason;
    private String accessoryList;
    private String sex_dictText;
    private String idCard;
    private String izReturnSchool;
    private String className;
    private String remark;
    private String notCompleteReason_dictText;
    private String izPaid;
    private ProgressModel auditProgress;
    private String semRegProgressId;
    private String izPaid_dictText;
    private String semRegType;
    private String semRegType_dictText;
    private String izReturnSchool_dictText;
    private ProgressModel confirmProgress;
    private String classManagerPhone;
    private String sex;
    private String notCompleteReason;
    private String notRegisterReason;
    private String classManagerName;
    private String semRegState_dictText;
    private String phone;
    private String createTime;
    private String studentName;
    private String grade;
    private String facultyName;
    private String majorName;
    private String studentNum;
    private String accessory;
    private String studyYear;
    private String studyYear_dictText;

    /**
     * Held apart from the single auditProgress and confirmProgress values; this class never links
     * them.
     */
    private List<ProgressModel> progressList;
}
