/*
 * Holds one student's graduation handover record, with identity, placement, contact, approval and
 * process-state fields plus a list of progress entries; Lombok's @Data generates getters, setters,
 * equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import java.util.List;

import lombok.Data;

@Data
public class StudentBaseInfo {
    private String handoverObjId;

    private String name;

    private String studentNum;

    private String facultyName;

    private String majorName;

    private String className;

    private String grade;

    private String idCard;

    private String sex;

    private String phone;

    private String studyYear;

    private String manager;

    private String managerPhone;

    /**
     * Lombok keeps the underscore in accessor names, giving getSex_dictText and setSex_dictText.
     */
    private String sex_dictText;

    private String studyYear_dictText;

    private String createTime;

    private String updateTime;

    private String curProcessState;

    private String curProcessState_dictText;

    private String approveUser;

    private String approveRemark;

    private String approveTime;

    private String approveUser_dictText;

    private String handlerForm;

    private String needCertificate;

    private String needCertificate_dictText;

    /**
     * No initializer, so this stays null until set.
     */
    private List<StudentProgressModel> processList;
}
