/*
 * Holds one record's fields as a flat, serializable bean with no logic of its own; Lombok's @Data
 * generates getters, setters, equals, hashCode and toString from every field. Many fields have a
 * sibling ending in _dictText, which is an independent String that nothing here keeps in step with
 * its base field.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class CheckDetailModel implements Serializable {

    private String bpmStatus;
    private String bpmStatus_dictText;
    private String sex_dictText;
    private String majorId_dictText;
    private String gradeLevel_dictText;
    private String meetingFlag_dictText;
    private String weekId_dictText;
    private String mainType_dictText;
    private String meetingLevel;
    private String result;
    private String classesId;
    private String measures;
    private String gradeLevel;
    private String problem;
    private String helper;
    private String updateBy;
    private String meetingFlag;
    private String classesId_dictText;
    private String focusTime;
    private String assessmentRemark;
    private String id;
    private String facultyId_dictText;
    private String weekId;
    private String stuNumber;
    private String helper_dictText;
    /**
     * A primitive long, so an unset value reads as 0 rather than null, unlike the String fields.
     */
    private long normal;
    private String majorId;
    private String sex;
    private String focusFlag;
    private String focusFlag_dictText;
    /**
     * Times are plain Strings, so no format or parsing is enforced here.
     */
    private String updateTime;
    private String meetingLevel_dictText;
    private String mainType;
    private String result_dictText;
    private String realname;
    private String semesterId_dictText;
    private String semesterId;
    private String facultyId;
    private String createBy;
    private String createTime;
    private String phone;
    private String reportRemark;
    private String sysOrgCode;
    private String taskId;
    private String taskEndTime;
    /**
     * For a boolean named isSelect, Lombok drops the prefix and generates isSelect() and
     * setSelect(boolean).
     */
    private boolean isSelect;
}
