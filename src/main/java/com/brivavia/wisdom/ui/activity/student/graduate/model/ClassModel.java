/*
 * Lombok data holder for a class record with audit, faculty, major and dictionary-text fields plus
 * a selection flag; Gson maps the JSON key facultyId_dictText onto facultyIDDictText.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ClassModel {
    private String id;
    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String deleted;
    private String sysOrgCode;
    private String facultyId;
    private String majorId;
    private String name;
    private String fullName;
    private String type;
    private String grade;
    private String studyYear;
    private String serialNumber;
    private String  manager;
    private String managerPhone;
    private String deprecated;
    @SerializedName("facultyId_dictText")
    private String facultyIDDictText;
    @SerializedName("")
    private String majorIDDictText;
    private String deprecatedDictText;
    /**
     * Starts false, and neither constructor sets it.
     */
    private boolean isSelect = false;

    public ClassModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public ClassModel(String id, String name, String fullName) {
        this.id = id;
        this.name = name;
        this.fullName = fullName;
    }
}
