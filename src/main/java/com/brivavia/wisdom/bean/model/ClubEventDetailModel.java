/*
 * Holds one club event's details as a Lombok data bean with generated accessors, equals, hashCode
 * and toString, mapped from JSON by Gson, whose SerializedName annotations bind snake_case keys to
 * the camel-case fields.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * Desc  社团事件详情
 */
@Data
public class ClubEventDetailModel {

    private String id;
    private String orgID;
    private String title;
    private String place;
    private String cont;
    private String guider;
    @SerializedName("start_date")
    private String startDate;
    private String duration;
    @SerializedName("org_title")
    private String orgTitle;
    private String attach;
    private String jb;
    @SerializedName("academic_id")
    private String academicID;
    @SerializedName("class_id")
    private Object classID;
    private String addtime;
    private String adduid;
    private String pnode;
    private String pstate;
    private String sfxn;
    private String chengyuanids;
    private String chengyuannames;
    private String zdly;
    private String academic;
    private String addtimeStr;
    private String jibie;
    private String adduser;
    /**
     * Left null, not empty, when the key is absent.
     */
    private List<ShenheModel> shenhe;


}
