/*
 * Holds the smaller set of out-report fields for one list row, all as strings, using the same JSON
 * keys as the detail class.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 外出报备列表信息实体类
 */
@Data
public class OutReportListInfo {
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "content")
    private String content;
    @SerializedName(value = "reason")
    private String reason;
    @SerializedName(value = "adduser")
    private String adduser;
    @SerializedName(value = "start")
    private String start;
    @SerializedName(value = "end")
    private String end;
    @SerializedName(value = "addr")
    private String addr;
    @SerializedName(value = "newlc")
    private String newlc;
    @SerializedName(value = "day")
    private String day;
    /**
     * Here _adduser maps to user, whereas the detail class stores it in addUserName.
     */
    @SerializedName(value = "_adduser")
    private String user;
    @SerializedName(value = "banjie")
    private String banjie;
    /**
     * The key is_tui becomes isTui, which gives getIsTui under Lombok.
     */
    @SerializedName(value = "is_tui")
    private String isTui;
    @SerializedName(value = "addtime")
    private String addtime;

}
