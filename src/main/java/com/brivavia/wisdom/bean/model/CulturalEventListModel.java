/*
 * Holds one list entry, to be filled by Gson from JSON. Lombok @Data generates accessors, equals,
 * hashCode and toString. @SerializedName maps snake_case keys onto the camelCase fields, and
 * unannotated fields match keys spelled exactly as the field.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 文化活动列表项
 */
@Data
public class CulturalEventListModel {

    private String id;
    private String attach;
    @SerializedName("major_id")
    private String majorID;
    @SerializedName("academic_id")
    private String academicID;
    /**
     * Typed Object, so Gson accepts any JSON shape here: numbers arrive as Double, objects as maps
     * and arrays as lists, and callers must check the type before casting.
     */
    @SerializedName("class_id")
    private Object classID;
    private String addtime;
    private String adduid;
    private String pnode;
    private String pstate;
    private String start;
    private String end;
    private String title;
    private String addr;
    private String content;
    private String duixiang;
    private String renshu;
    private String danwei;
    @SerializedName("xj_id")
    private String xjID;
    private String xm;
    private String xymc;
    private String bjmc;
    @SerializedName("sp_id")
    private String spID;
    @SerializedName("sp_role_id")
    private String spRoleID;
    @SerializedName("sp_scope")
    private String spScope;
    /**
     * Nested JSON objects are deserialized into their own model classes.
     */
    @SerializedName("academic_info")
    private AcademicInfoModel academicInfo;
    @SerializedName("class_info")
    private ClassInfoModel classInfo;
    /**
     * Has no annotation, so it fills only from a key named exactly addtimeStr and stays null
     * otherwise.
     */
    private String addtimeStr;

}
