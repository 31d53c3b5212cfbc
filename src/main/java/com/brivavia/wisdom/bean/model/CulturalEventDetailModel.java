/*
 * Holds one event record that Gson parses from JSON, with Lombok generating accessors, equals,
 * hashCode and toString. The nested academic, class and review entries bind to their own model
 * types.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class CulturalEventDetailModel {
    
    private String id;
    private String attach;
    /**
     * Gson reads the snake_case JSON key into this camelCase field. Unannotated fields match by
     * their own names under Gson's default naming.
     */
    @SerializedName("major_id")
    private String majorID;
    @SerializedName("academic_id")
    private String academicID;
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
    private String addtimeStr;
    @SerializedName("academic_info")
    private AcademicInfoModel academicInfo;
    @SerializedName("class_info")
    private ClassInfoModel classInfo;
    private Object academicInfo2;
    private Object lastMajor;
    private Object newMajor;
    private Object newsMajor;
    /**
     * Stays null when the JSON has no such key.
     */
    private List<ShenheModel> shenhe;
    
}
