/*
 * Holds one record as plain string fields plus a selection flag, with no logic of its own;
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString that callers use.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

@Data
public class WeekUploadListModel {

    private String id;
    private String createTime;
    private String createBy;
    private String assessmentId;
    private String studentId;
    private String semesterId;
    private String weekId;
    private String studentNumber;
    private String realname;
    private String classesId;
    private String facultyId;
    private String sex;
    private String phone;
    private String normal;
    private String result;
    private String problem;
    private String measures;
    private String gradeLevel;
    private String bpmStatus;
    private String assessmentRemark;
    /**
     * Each field ending in _dictText holds a second string beside the field its prefix names, such
     * as classesId; mainType and meetingLevel appear only in this form.
     */
    private String classesId_dictText;
    private String createBy_dictText;
    private String semesterId_dictText;
    private String weekId_dictText;
    private String result_dictText;
    private String bpmStatus_dictText;
    private String facultyId_dictText;
    private String gradeLevel_dictText;
    private String meetingFlag_dictText;
    private String mainType_dictText;
    private String meetingLevel_dictText;
    private String meetingFlag;
    private String reportRemark;
    private String sex_dictText;
    private String helper;
    private String helper_dictText;

    private String stuNumber;

    /**
     * Lombok drops the is prefix for a boolean field, so the accessors are isSelect() and
     * setSelect(boolean); it starts false and counts in equals and hashCode.
     */
    private boolean isSelect;

}
