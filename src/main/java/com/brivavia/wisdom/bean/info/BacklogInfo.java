/*
 * Holds one backlog entry read from JSON by Gson, with each field bound to the key named in its
 * annotation. Lombok's @Data generates the accessors, equals, hashCode and toString. Almost every
 * value stays a raw String, so any number or flag in the payload has to be parsed by the caller.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * With chain set to true, every generated setter returns this, so several fields can be set in one
 * expression.
 */
@Data
@Accessors(chain = true)
public class BacklogInfo {

    @SerializedName("id")
    private String id;
    @SerializedName("cap")
    private String cap;
    @SerializedName("catid")
    private String catid;
    @SerializedName("depid")
    private String depid;
    @SerializedName("title")
    private String title;
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("icon")
    private String icon;
    @SerializedName("icon2")
    private String icon2;
    @SerializedName("type")
    private String type;
    @SerializedName("link")
    private String link;
    @SerializedName("online")
    private String online;
    @SerializedName("people")
    private String people;
    @SerializedName("terminal")
    private String terminal;
    @SerializedName("desc")
    private String desc;
    @SerializedName("phone")
    private String phone;
    @SerializedName("place")
    private String place;
    @SerializedName("attach")
    private String attach;
    @SerializedName("sync")
    private String sync;
    @SerializedName("times")
    private String times;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives: a String, a Double for
     * numbers, a map for objects, or null.
     */
    @SerializedName("addip")
    private Object addip;
    @SerializedName("addtime")
    private String addtime;
    @SerializedName("adduid")
    private String adduid;
    @SerializedName("adddep")
    private String adddep;
    @SerializedName("status")
    private String status;
    @SerializedName("feature")
    private String feature;
    @SerializedName("openway")
    private String openway;
    @SerializedName("msg_total")
    private String msgTotal;
    @SerializedName("h5_url")
    private String h5Url;
    /**
     * Each element of the nested array is parsed as AppSecondInfo. A missing key leaves this field
     * null rather than an empty list.
     */
    @SerializedName("apiData")
    private List<AppSecondInfo> apiData;

    /**
     * This field has no annotation, so Gson reads and writes it under the key "localIcon". It
     * stays 0 when that key is absent.
     */
    private int localIcon;
}
