/*
 * Carries one record of string fields, such as student, class, company and destination values,
 * with no logic of its own; Lombok generates its accessors, equality and text form, and
 * Serializable lets it be written as a byte stream.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class HandoverFormByqxInfo implements Serializable {
    /**
     * Every field, scores, dates and flags included, is a String, so nothing here checks format or
     * range, and null means unset.
     */
    private String admissionScore;
    private String companyScale;
    /**
     * Some fields have a same-named partner ending in _dictText; they stay independent strings, so
     * setting one never changes the other.
     */
    private String companyScale_dictText;
    private String admittedSchoolName;
    private String idCard;
    private String companyName;
    private String isSelfEmployed;
    private String masterType;
    private String industry;
    private String industry_dictText;
    private String classId;
    private String destinationType_dictText;
    private String educationLevel;
    private String updateBy;
    private String companyNature;
    private String companyNature_dictText;
    private String destinationType;
    private String graduateYear;
    private String isSelfEmployed_dictText;
    private String id;
    private String isFlexibleEmployment_dictText;
    private String isFlexibleEmployment;
    private String employmentDate;
    private String masterType_dictText;
    private String updateTime;
    private String educationLevel_dictText;
    private String educationChannel_dictText;
    private String jobPosition;
    private String startupProjectName;
    private String facultyId;
    private String createBy;
    private String handoverId;
    private String admittedMajorName;
    private String deleted;
    private String createTime;
    private String educationChannel;
    private String studentName;
    private String objId;
    private String sysOrgCode;
    private String unemploymentReason;
    private String unemploymentReason_dictText;
    private String studentNum;
    private String handoverApplyId;
    private String remark;
}
