/*
 * Plain data holder for one student record row in a list, with a selection flag; Lombok @Data
 * generates accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

/**
 * For the boolean isSelect, Lombok generates isSelect() and setSelect(), not getIsSelect().
 */
@Data
public class ChangeFocusFlagListModel {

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
    /**
     * Each _dictText field holds the display label for the raw code or id field of the same name.
     */
    private String semesterId_dictText;
    private String bpmStatus_dictText;
    private String facultyId_dictText;
    private String classId_dictText;

    /**
     * 是否选中
     */
    private boolean isSelect;
}
