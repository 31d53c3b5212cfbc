/*
 * Carries one major as Gson maps it from JSON; Lombok generates accessors, equals, hashCode and
 * toString.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class MajorModel {
    private String id;
    private String facultyId;
    private String name;
    private String code;
    private String facultyCode;
    private String izEnroll;
    private Object year;
    private Object majorOneCode;
    private Object majorSecondCode;
    private Object remark;
    private Object createBy;
    private Object createTime;
    private Object updateBy;
    private Object updateTime;
    private long deleted;
    private Object sysOrgCode;
    /**
     * Gson fills this from the JSON key facultyId_dictText rather than from the field name.
     */
    @SerializedName(value="facultyId_dictText")
    private String facultyIDDictText;
    @SerializedName(value="izEnroll_dictText")
    private String izEnrollDictText;
    /**
     * Sets only id and name; all other fields stay null, and deleted stays 0.
     */
    public MajorModel(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
