/*
 * Plain data holder for one record: Lombok's @Data generates getters, setters, equals, hashCode
 * and toString for every field, so a new field needs no extra code.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import lombok.Data;

@Data
public class LeaveSchoolApplyListModel {
    private String id;
    private String studentId;
    private String studentName;
    private String studentNum;
    private String facultyName;
    private String className;
    private String handoverType;
    private String handoverState;
    private String semesterId;
    /**
     * These counts are Strings like every other field, so callers must parse them before doing any
     * arithmetic.
     */
    private String handoverItemNum;
    private String completeNum;
    private String notCompleteNum;
    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String deleted;
    private String dormApplyId;
    private String handoverType_dictText;
    private String handoverState_dictText;
    private String semesterId_dictText;
    private String createBy_dictText;
}
