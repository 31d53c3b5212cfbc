/*
 * Holds one student's semester registration progress record as string fields plus a list of
 * progress steps, with no logic of its own.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.model;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field.
 */
@Data
public class RegisterStudentProgressModel {
    private String semesterTitle;
    private String semRegState;//审核状态Value
    private String reason;
    private String accessoryList;
    private String sex_dictText;//性别
    private String idCard;
    private String izReturnSchool;//校内复学申请
    private String className;//班级
    private String remark;
    private String notCompleteReason_dictText;//未办结手续原因
    private String izPaid;//学费是否已缴清
    private String semRegProgressId;
    private String izPaid_dictText;//学费是否已缴清
    private String semRegType;
    /**
     * Each _dictText field holds display text paired with the raw value field of the same base
     * name, such as sex and sex_dictText.
     */
    private String semRegType_dictText;
    private String izReturnSchool_dictText;
    private String classManagerPhone;//班主任电话
    private String sex;//性别value
    private String notCompleteReason;//未办结手续原因Value
    /**
     * Stays null until a setter assigns it.
     */
    private List<ProgressModel> progressList;
    private String classManagerName;//班主任名字
    private String semRegState_dictText;//审核状态
    private String phone;
    private String createTime;
    private String studentName;
    private String grade;//年级
    private String facultyName;//院系
    private String majorName;//专业
    private String studentNum;
    private String accessory;
}
