/*
 * Holds the values of a demerit form: type, punishment type, remark, enclosure, a list of selected
 * students, and one student's identity, class, major, faculty and dormitory details, with
 * accessors generated by Lombok.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.model;

import java.util.List;

import lombok.Data;

@Data
public class DemeritFormCountAddParams {
    private String type;
    private String punishmentType;
    private String remark;
    private String enclosure;
    private List<StudentSelectInfo> punishmentAddReqVOList;
    private String studentId;
    private String studentName;
    private String classId;
    private String idCard;
    private String className;
    private String majorId;
    private String majorName;
    private String facultyId;
    private String facultyName;
    private String sex;
    private String studentNumber;
    private String dormitory;
    private String park;
    private String buildNo;
    private String roomNo;

    /**
     * Starts as the string "1", not null, so a new instance already reports index 1.
     */
    private String curIndex = "1";
    private List<String> feedbackList;
    private List<String> notificationList;
}
