/*
 * Holds one dropout-list record that Gson reads from JSON, and Lombok generates its accessors,
 * equals, hashCode and toString. Fields marked @SerializedName take their snake_case JSON keys,
 * and the rest match by field name.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class DropOutListModel {
    private String id;
    /**
     * Gson maps the JSON key xj_id here, not the field name, so renaming the field keeps the
     * mapping.
     */
    @SerializedName("xj_id")
    private String xjID;
    @SerializedName("academic_id")
    private String academicID;
    @SerializedName("class_id")
    private String classID;

    private String xh;
    private String dqszj;
    private String xm;
    private String xbmc;
    private String xz;
    private String bjzr;
    private String sfzh;
    /**
     * Declared as Object so that Gson keeps whatever JSON type arrives, such as a string, number,
     * nested map or null.
     */
    private Object txrq;
    @SerializedName("jhr_consent")
    private String jhrConsent;
    private String apply;
    private String jtzz;
    private String bjmc;
    private String zymc;
    private String xymc;
    private String reason;
    @SerializedName("stu_sfz1")
    private String stuSfz1;
    @SerializedName("stu_sfz2")
    private String stuSfz2;
    @SerializedName("stu_mobile")
    private String stuMobile;
    @SerializedName("jhr_xm")
    private String jhrXm;
    @SerializedName("jhr_relation")
    private String jhrRelation;
    @SerializedName("jhr_mobile")
    private String jhrMobile;
    @SerializedName("jhr_sfz1")
    private String jhrSfz1;
    @SerializedName("jhr_sfz2")
    private String jhrSfz2;
    private String conversation;
    private String pstate;
    private Object puser;
    private String pnode;
    private String addtime;
    private Object overtime;
    private String adduid;
    private String adduser;
}
