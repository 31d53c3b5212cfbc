/*
 * Groups one check record's fields in a Lombok @Data object with generated accessors, equals,
 * hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

@Data
public class AddCheckModel {

    private String assessmentRemark;
    private String gradeLevel;
    private String helper;
    private String id;
    private String measures;
    private String meetingFlag;
    private String meetingLevel;
    /**
     * As a primitive long, this field reads 0, not null, when it is never set.
     */
    private long normal;
    private String phone;
    private String problem;
    private String reportRemark;
    private String result;
    private String semesterId;
    private String stuNumber;
    private String stuNumbers;
}
