/*
 * Holds the detail fields of one out-report record as Gson fills them. Each field takes the JSON
 * value under the key in its @SerializedName, and Lombok @Data generates the getters, setters,
 * equals, hashCode and toString. Every field is a String, so days, times and money stay as raw
 * text and any parsing is left to the caller.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 外出报备详情实体类
 */
@Data
public class OutReportDetailInfo {
    @SerializedName(value = "id")
    private String id;
    /* 年份 */
    @SerializedName(value = "year")
    private String year;
    /* 月份 */
    @SerializedName(value = "month")
    private String month;
    @SerializedName(value = "sort")
    private String sort;
    @SerializedName(value = "content")
    private String content;
    /* 原因 */
    @SerializedName(value = "reason")
    private String reason;
    /* 交通工具 */
    @SerializedName(value = "jtgj")
    private String jtgj;
    @SerializedName(value = "resource")
    private String resource;
    @SerializedName(value = "cftime")
    private String cftime;
    /* 返回时间 */
    @SerializedName(value = "fhtime")
    private String fhtime;
    @SerializedName(value = "xiaojia")
    private String xiaojia;
    @SerializedName(value = "adduser")
    private String adduser;
    @SerializedName(value = "addtime")
    private String addtime;
    @SerializedName(value = "banjie")
    private String banjie;
    @SerializedName(value = "banjietime")
    private String banjietime;
    /**
     * The key is_tui lands in isTui, so the Lombok accessors are getIsTui and setIsTui.
     */
    @SerializedName(value = "is_tui")
    private String isTui;
    /* 地址 */
    @SerializedName(value = "addr")
    private String addr;
    @SerializedName(value = "day")
    private String day;
    /* 外出开始时间 */
    @SerializedName(value = "start")
    private String start;
    /* 外出结束时间 */
    @SerializedName(value = "end")
    private String end;
    @SerializedName(value = "money")
    private String money;
    @SerializedName(value = "laiyuan")
    private String laiyuan;
    @SerializedName(value = "newlc")
    private String newlc;
    /**
     * The key _adduser is separate from adduser above, and its value goes to addUserName.
     */
    @SerializedName(value = "_adduser")
    private String addUserName;
}
