/*
 * Holds one record as a flat set of String fields that Gson fills from JSON and writes back to
 * JSON. The class has no hand-written logic, and any key missing from the JSON leaves its field
 * null.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString, so every field below takes
 * part in equality and in the printed form.
 */
@Data
public class MajorInfoModel {

    private String id;
    private String ksh;
    private String zkzh;
    private String xh;
    private String live;
    private String xm;
    private String xbdm;
    private String xbmc;
    private String sfzh;
    private String csny;
    private String yzbm;
    private String zxmc;
    private String jtdz;
    private String sjr;
    private String lxdh;
    private String cj;
    private String kstc;
    private String dqdm;
    private String dqmc;
    private String lqzy;
    private String zydm;
    private String zymc;
    private String kldm;
    private String klmc;
    private String mzdm;
    private String mzmc;
    private String zzmmdm;
    private String zzmmmc;
    private String wyyzdm;
    private String wyyzmc;
    private String bylbdm;
    private String bylbmc;
    private String kslbdm;
    private String kslbmc;
    private String kslxdm;
    private String kslxmc;
    private String beizhu;
    private String xydm;
    private String xymc;
    private String dqszj;
    private String bh;
    private String bjmc;
    private String rxrq;
    private String xslb;
    private String xz;
    private String bynf;
    private String xjzt;
    private String syd;
    private String xszp;
    private String xnzt;
    /**
     * From here, the annotated fields use snake_case keys, and Gson reads and writes only the
     * annotated name. A key such as academicID is ignored when reading.
     */
    @SerializedName(value="academic_id")
    private String academicID;
    @SerializedName(value="major_id")
    private String majorID;
    @SerializedName(value="class_id")
    private String classID;
    @SerializedName(value="dorm_id")
    private String dormID;
    @SerializedName(value="jw_diff")
    private String jwDiff;
    @SerializedName(value="jw_xymc")
    private String jwXymc;
    @SerializedName(value="jw_zymc")
    private String jwZymc;
    @SerializedName(value="jw_bjmc")
    private String jwBjmc;
    @SerializedName(value="jw_xh")
    private String jwXh;
    @SerializedName(value="jw_nj")
    private String jwNj;
    @SerializedName(value="jw_xm")
    private String jwXm;
    private String tel;
    private String tall;
    private String kg;
    private String email;
    private String jineng;
    private String jyjl;
    private String sxjl;
    private String yynl;
    private String zwpj;
    private String zhuxiu;
    private String rongyu;
    @SerializedName(value="room_id")
    private String roomID;
    @SerializedName(value="bed_id")
    private String bedID;
    /**
     * Kept as a plain String, so Gson does not parse or check any date format.
     */
    private String updatetime;
}
