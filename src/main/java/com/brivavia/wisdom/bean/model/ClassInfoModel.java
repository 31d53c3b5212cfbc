/*
 * Holds one class record in the shape Gson reads and writes, extending SearchCondition, with
 * Lombok supplying accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;
import com.brivavia.wisdom.bean.info.SearchCondition;

import lombok.Data;
import lombok.ToString;

/**
 * By Lombok's defaults, inherited SearchCondition fields are left out of toString, equals and
 * hashCode.
 */
@ToString
@Data
public class ClassInfoModel extends SearchCondition {
    private String id;
    /**
     * SerializedName binds snake_case JSON keys to camelCase fields; unannotated fields keep their
     * own names.
     */
    @SerializedName("academic_id")
    private String academicID;
    @SerializedName("major_id")
    private String majorID;
    private String title;
    private String type;
    private String xz;
    @SerializedName("full_title")
    private String fullTitle;
    @SerializedName("major_code")
    private String majorCode;
    private String code;
    private String grade;
    private String admin;
    private String phone;
    private String deprecated;
    private String addtime;
    private String updatetime;
}
