/*
 * Holds the details of one meeting as Gson reads them from JSON, binding each field to its key
 * with @SerializedName, while Lombok's @Data generates the getters, setters, equals, hashCode and
 * toString. Most values are kept as raw strings, including times and state, so callers parse them
 * themselves. needSign is the only number, and dtable and theme hold nested CustomInfo and
 * TopicInfo entries.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * 会议详情
 */
@Data
public class MeetingInfo2 {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;

    /**
     * Kept as an unparsed string; time_format arrives as a separate key, and nothing here converts
     * one into the other.
     */
    @SerializedName("time")
    private String time;
    @SerializedName("time_format")
    private String timeFormat;

    @SerializedName("place_format")
    private String placeFormat;
    @SerializedName("place")
    private String place;

    @SerializedName("chry")
    private String chry;
    @SerializedName("chjs")
    private String chjs;
    @SerializedName("chryid")
    private String chryid;
    @SerializedName("state")
    private String state;
    @SerializedName("addtime")
    private String addtime;
    @SerializedName("add_format")
    private String addFormat;
    @SerializedName("adduid")
    private String adduid;
    @SerializedName("note")
    private String note;
    @SerializedName("seq")
    private String seq;
    @SerializedName("updatetime")
    private String updatetime;
    @SerializedName("sign")
    private String sign;
    @SerializedName("luokuan")
    private String luokuan;

    /**
     * Gson builds one CustomInfo per array element, and the field stays null rather than empty
     * when the key is absent.
     */
    @SerializedName("dtable")
    private List<CustomInfo> dtable;
    @SerializedName("theme")
    private List<TopicInfo> theme;

    //是否需要签到
    @SerializedName("need_sign")
    private Integer needSign;

    @SerializedName("sign_name")
    private String signName;

    @SerializedName("shenfen")
    private String shenfen;

}
