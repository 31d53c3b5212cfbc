/*
 * Holds one student's dormitory record in String fields that Gson fills from JSON; Lombok's @Data
 * generates the accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;
import lombok.Data;

@Data
public class StudentDormModel {

    private String stuName;
    private String certificateNo;
    /**
     * Gson matches unannotated fields to JSON keys by exact name, so underscored names like this
     * must keep the key's spelling.
     */
    private String park_dictText;
    private String buildingNo_dictText;
    private String roomNo_dictText;
    private String bedNo;
    private String gender;
    private String delFlag;
    private String phoneNo;
    private String comeback;
    private String path;
    private String updateBy;
    private String buildingNo;
    private String graduate;
    private String id;
    private String yearSystem;
    private String park;
    private String roomType;
    private String email;
    private String academy;
    private String lat;
    private String profession;
    private String roomNo;
    private String stuID;
    private String lng;
    private String dormitoryExpense;
    private String stuClass;
    private String photo;
    private String updateTime;
    /**
     * Maps the JSON key gender_dictText onto this camelCase field, so renaming the field keeps the
     * mapping.
     */
    @SerializedName(value = "gender_dictText")
    private String genderDictText;
    private String createBy;
    private String createTime;
    private String sysOrgCode;
    /**
     * Same key mapping, for roomType_dictText.
     */
    @SerializedName(value = "roomType_dictText")
    private String roomTypeDictText;
    private String stuGrade;

}
