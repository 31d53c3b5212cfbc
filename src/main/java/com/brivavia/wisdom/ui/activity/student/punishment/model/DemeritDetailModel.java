/*
 * Holds one demerit record's details as plain fields with no logic of its own; Lombok's @Data
 * supplies getters, setters, equals, hashCode and toString, so every field takes part in equality
 * and printing.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.model;

import java.util.List;

import lombok.Data;

/**
 * Lombok derives accessor names from field names as written, so majorId_dictText gets
 * getMajorId_dictText and setMajorId_dictText.
 */
@Data
public class DemeritDetailModel {
    private String regulationsId;

    private String reason;

    private String sexDictText;

    private String majorId_dictText;

    private String studentNumber;

    private String idCard;

    private String noticeEnclosure;

    /**
     * Though named as a list, this is a single String, as are the other fields ending in List
     * except the two List<String> fields near the end.
     */
    private String enclosureList;

    private String punishmentReason;

    private String type;

    private String defenseEnclosure;

    private String subTitle;

    private String enclosure;

    private String id;

    private String regulationsInfo;

    private String facultyId_dictText;

    private String majorId;

    private String level;

    private String defenseStatus;

    /**
     * Times are kept as unparsed Strings; nothing here checks their format.
     */
    private String decisionEnclosureTime;

    private String appealEnclosureList;

    private String appealEnclosure;

    private String studentName;

    private String sysOrgCode;

    private String punishmentAddReqVOList;

    private String punishmentType;

    private String appealTime;

    private String noticeEnclosureList;

    private String bpmStatus;

    private String inspectionEndTime;

    private String appealStatus;

    private String punishmentStatus_dictText;

    private String remark;

    private String studentId;

    private String classId;

    private String updateBy;

    private String punishmentType_dictText;

    private String classId_dictText;

    private String punishmentStatus;

    private String defenseTime;

    private String castNumber;

    private String sex;

    private String updateTime;

    private String createBy_dictText;

    private String facultyId;

    private String createBy;

    private String deleted;

    private String decisionEnclosureList;

    private String createTime;

    private String decisionEnclosure;

    private String defenseEnclosureList;

    /**
     * Starts as null until set, since no initializer is given.
     */
    private List<String> feedbackStrList;
    private String dormitory;

    private String grade;

    private List<String> recordNotificationList;
}
