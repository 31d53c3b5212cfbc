/*
 * Holds one weekly record as plain data: identifiers, student details, a text outcome with problem
 * and measures, process-task fields, and display-text fields paired with coded ones. Lombok's
 * @Data generates getters, setters, equals, hashCode and toString from every field, so adding or
 * removing a field changes all of these methods.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

@Data
public class WeekApprovedModel {

    private String id;//id
    private String createTime;//createTime
    private String createBy;//createBy
    private String assessmentId;//assessmentId
    /**
     * Identifiers, times and durations are all kept as Strings, so callers must parse them before
     * any numeric or date comparison.
     */
    private String studentId;
    private String semesterId;//semesterId
    private String weekId;//weekId
    private String studentNumber;
    private String realname;
    private String facultyId;
    private String classesId;
    private String sex;
    private String phone;
    private String normal;
    private String result;
    private String problem;
    private String measures;
    private String gradeLevel;//gradeLevel
    private String bpmStatus;//bpmStatus
    private String taskId;//taskId
    private String taskDefKey;//taskDefKey
    private String taskName;//taskName
    private String procInsId;//procInsId
    private String procDefId;//procDefId
    private String assignee;//assignee
    private String taskCreateTime;//taskCreateTime
    private String taskStartTime;//taskStartTime
    private String taskEndTime;//taskEndTime
    private String deleteReason;//deleteReason
    private String startUserId;//startUserId
    private String duration;//duration
    private String startTime; //startTime
    private String priority;//priority
    /**
     * Each _dictText field stands beside the field sharing its prefix and is set on its own;
     * nothing here keeps a pair in step.
     */
    private String createBy_dictText;//createBy_dictText
    private String semesterId_dictText;//semesterId_dictText
    private String weekId_dictText;//weekId_dictText
    private String facultyId_dictText;//facultyId_dictText
    private String classesId_dictText;//classesId_dictText
    private String sex_dictText;//sex_dictText
    private String result_dictText;//result_dictText
    private String gradeLevel_dictText;//gradeLevel_dictText
    private String bpmStatus_dictText;//bpmStatus_dictText

    /**
     * For this boolean Lombok names the accessors isSelect() and setSelect(boolean). It starts
     * false and counts in equals and hashCode like the other fields.
     */
    private boolean isSelect;


}
