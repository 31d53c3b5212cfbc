/*
 * Holds one first-level application record that Gson reads from and writes to JSON, with each
 * @SerializedName giving the key for its field and the second-level applications nested in
 * apiData. Lombok generates the accessors, equals, hashCode and toString, and its setters return
 * the object so calls can be chained. The constructors fill only an id, a title, an icon and the
 * open mode, plus at most two optional extras.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * apiData:一级应用包含二级应用
 */
@Data
@NoArgsConstructor
@Accessors(chain = true)
public class AppInfo{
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
    @SerializedName("addip")
    private String addip;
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
    @SerializedName("h5_url")
    private String h5Url;
    /**
     * Boxed, so a count that is never set stays null rather than 0. Only the constructor that
     * takes an int in last place sets it.
     */
    @SerializedName("msg_total")
    private Integer msgTotal;
    /**
     * Each element is a second-level application nested under this one. It is left null when the
     * JSON has no such key.
     */
    @SerializedName("apiData")
    private List<AppSecondInfo> apiData;
    @SerializedName("openway")
    private String openway;
    private int icon3;

    public AppInfo(String id, String title, String icon2, String openway) {
        this.id = id;
        this.title = title;
        this.icon2 = icon2;
        this.openway = openway;
    }

    public AppInfo(String id, String title, int icon3, String openway) {
        this.id = id;
        this.title = title;
        this.icon3 = icon3;
        this.openway = openway;
    }

    public AppInfo(String id, String title, int icon3, String openway, int msgTotal) {
        this.id = id;
        this.title = title;
        this.icon3 = icon3;
        this.openway = openway;
        this.msgTotal = msgTotal;
    }

    /**
     * Its types match the msgTotal constructor up to the fourth argument, but here the fourth
     * String is desc and openway comes last, so argument order must be checked at each call.
     */
    public AppInfo(String id, String title, int icon3, String desc, String openway) {
        this.id = id;
        this.title = title;
        this.icon3 = icon3;
        this.desc = desc;
        this.openway = openway;
    }

    /**
     * Sets both icon forms, the int icon3 and the String icon2, together with h5Url.
     */
    public AppInfo(String id, String title, int icon3, String openway, String h5Url, String icon2) {
        this.id = id;
        this.title = title;
        this.icon3 = icon3;
        this.openway = openway;
        this.h5Url = h5Url;
        this.icon2 = icon2;
    }
}
