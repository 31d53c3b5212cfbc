/*
 * Data holder for a grade-level change record. Lombok @Data writes the getters, setters, equals,
 * hashCode and toString. For the boolean isSelect it makes isSelect() and setSelect(boolean).
 * Because equals includes isSelect, ticking a row changes its equality and hash.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

/**
 * 降级学生列表项（change_gradelevel 的分页记录，也是新增/修改后返回的记录）。
 */
@Data
public class ChangeStudentGradeLevelListModel {

    private String id;
    private String semesterId;
    private String mainId;
    private String stuNumber;
    private String idcardNumber;
    private String realname;
    private String reason;
    private String bpmStatus;
    private String facultyId;
    private String classId;
    private String taskId;
    private String oldGradeLevel;
    private String newGradeLevel;
    private String semesterId_dictText;
    private String bpmStatus_dictText;
    private String facultyId_dictText;
    private String classId_dictText;
    private String oldGradeLevel_dictText;
    private String newGradeLevel_dictText;

    /**
     * 是否选中
     */
    private boolean isSelect;
}
