/*
 * Plain data holder for one grade-level change detail: the student, the old and new grade level,
 * the workflow status and audit fields. Coded values sit beside _dictText display labels, and
 * Lombok @Data generates the accessors.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

@Data
public class ChangeStudentGradeLevelDetailModel {

    private String stuNumber;
    private String reason;
    private String bpmStatus;
    private String bpmStatus_dictText;
    /**
     * The audit fields are typed Object, so no type is fixed and callers must check or cast before
     * use.
     */
    private Object updateTime;
    private String idcardNumber;
    /**
     * newGradeLevel and oldGradeLevel hold codes, and their readable forms are in the matching
     * _dictText fields.
     */
    private String newGradeLevel;
    private String oldGradeLevel_dictText;
    private String realname;
    private String semesterId_dictText;
    private String semesterId;
    private String facultyId;
    private Object createBy;
    private String classId;
    private Object createTime;
    private Object updateBy;
    private Object sysOrgCode;
    private String classId_dictText;
    private String newGradeLevel_dictText;
    private String id;
    private String mainId;
    private String oldGradeLevel;
    private String facultyId_dictText;
}
