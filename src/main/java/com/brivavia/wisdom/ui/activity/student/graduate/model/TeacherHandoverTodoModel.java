/*
 * Holds one teacher handover to-do record as plain fields. Lombok generates getters, setters,
 * equals, hashCode and toString over every field.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class TeacherHandoverTodoModel {

    private String title;
    private String approveCertificateUrl;
    private String approveCertificateUrlList;
    private String approveRemark;
    private String approveTime;
    private String approveUser;
    private String className;
    private String createBy;
    private String createTime;
    private String curProcessState;
    private String facultyName;
    private String grade;
    private String handlerForm;
    private String handoverId;
    private String handoverName;
    private String handoverObjId;
    private String id;
    private String idCard;
    private String majorName;
    private String manager;
    private String managerPhone;
    private String matterName;
    private String name;
    private String needCertificate;
    private String phone;
    private List<StudentProgressModel> processList;
    private String sex;
    private String studentNum;
    private String studyYear;
    private String updateBy;
    private String updateTime;
    /**
     * Lombok keeps the underscore in the accessor names, giving getSex_dictText and
     * setSex_dictText.
     */
    private String sex_dictText;
    private String needCertificate_dictText;
    private String handoverId_dictText;


}
