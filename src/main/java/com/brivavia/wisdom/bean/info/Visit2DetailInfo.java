/*
 * Holds one record as a flat bean that Gson fills from JSON. Each field is bound to its JSON key
 * by @SerializedName, and Lombok's @Data generates getters, setters, equals, hashCode and
 * toString, so there is no hand-written logic.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@SuppressWarnings("unused")
@Data
@ToString
public class Visit2DetailInfo {

    /**
     * Every scalar is kept as a String, including year, month, day and num, so any numeric parsing
     * falls to callers. A key absent from the JSON leaves its field null.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("year")
    private String year;
    @SerializedName("month")
    private String month;
    @SerializedName("day")
    private String day;
    @SerializedName("addtime")
    private String addtime;
    @SerializedName("banjie")
    private String banjie;
    @SerializedName("banjietime")
    private String banjietime;
    /**
     * Snake_case keys map to camelCase fields here and below. Renaming the Java field is harmless,
     * but changing the annotation string breaks binding to the JSON key.
     */
    @SerializedName("is_tui")
    private String isTui;
    @SerializedName("shiyou")
    private String shiyou;
    @SerializedName("shijian")
    private String shijian;
    @SerializedName("xingming")
    private String xingming;
    @SerializedName("dianhua")
    private String dianhua;
    @SerializedName("sfzh")
    private String sfzh;
    @SerializedName("danwei")
    private String danwei;
    @SerializedName("renyuan")
    private String renyuan;
    @SerializedName("danweiname")
    private String danweiname;
    @SerializedName("chepai")
    private String chepai;
    @SerializedName("num")
    private String num;
    @SerializedName("chaxunma")
    private String chaxunma;
    @SerializedName("userid")
    private String userid;
    @SerializedName("laoshi")
    private String laoshi;
    @SerializedName("iftxr")
    private String iftxr;
    @SerializedName("tongxingren")
    private String tongxingren;
    @SerializedName("ifkc")
    private String ifkc;
    @SerializedName("lxshijian")
    private String lxshijian;
    @SerializedName("company")
    private String company;
    @SerializedName("is_del")
    private String isDel;
    @SerializedName("car_sync")
    private String carSync;
    @SerializedName("car_msg")
    private String carMsg;
    @SerializedName("face_sync")
    private String faceSync;
    @SerializedName("face_msg")
    private String faceMsg;
    @SerializedName("adduid")
    private String adduid;
    @SerializedName("adduser")
    private String adduser;
    @SerializedName("entrance")
    private String entrance;
    /**
     * Gson builds this list from a JSON array, turning each element into an AttachmentInfo. A
     * missing key leaves it null rather than empty.
     */
    @SerializedName("fujian")
    private List<AttachmentInfo> fujian;
}
