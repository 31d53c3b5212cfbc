/*
 * Holds one class record, with identity, audit and management fields as strings plus nested
 * certificate statistics; Lombok generates accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import lombok.Data;

@Data

public class MyOwnClass {
    private String id;
    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String deleted;
    private String sysOrgCode;
    private String facultyId;
    private String facultyId_dictText;
    private String majorId;
    private String name;
    private String fullName;
    private String type;
    private String grade;
    private String studyYear;
    private String serialNumber;
    private String manager;
    private String managerPhone;
    private String deprecated;
    /**
     * Included in the generated equals, hashCode and toString like every other field.
     */
    private ClassCertStatModel statModel;
}
