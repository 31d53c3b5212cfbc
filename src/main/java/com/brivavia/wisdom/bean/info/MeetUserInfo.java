/*
 * Holds one person record that Gson builds from JSON. Keys bind to fields through SerializedName,
 * or by the field name itself where that is absent. Lombok's Data supplies getters, setters,
 * equals, hashCode and toString.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class MeetUserInfo {

    /**
     * The key "sex_dictText" differs from the field name in case and underscore, so the annotation
     * is what binds them; the same holds for the other dictText fields.
     */
    @SerializedName("sex_dictText")
    private String sexDicttext;
    @SerializedName("idCard")
    private String idCard;
    @SerializedName("sex")
    private String sex;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("avatar")
    private String avatar;
    /**
     * Integer is boxed, so a missing or null key leaves null rather than 0.
     */
    @SerializedName("sort")
    private Integer sort;
    /**
     * With an Object field, Gson accepts any JSON value here: a number becomes a Double, an object
     * becomes a map and an array becomes a list.
     */
    @SerializedName("delFlag")
    private Object delFlag;
    @SerializedName("orgSort")
    private Integer orgSort;
    @SerializedName("inner")
    private Object inner;
    @SerializedName("personName")
    private String personName;
    @SerializedName("workNo")
    private Object workNo;
    @SerializedName("voiceUrl")
    private String voiceUrl;
    @SerializedName("createBy")
    private String createBy;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("updateBy")
    private String updateBy;
    @SerializedName("personOrg")
    private String personOrg;
    @SerializedName("phone")
    private String phone;
    @SerializedName("position_dictText")
    private Object positionDicttext;
    @SerializedName("sysOrgCode")
    private String sysOrgCode;
    @SerializedName("id")
    private String id;
    @SerializedName("position")
    private Object position;
    @SerializedName("send")
    private String send;
    @SerializedName("email")
    private String email;
    @SerializedName("personOrg_dictText")
    private String personorgDicttext;
    /**
     * Fields from here down carry no annotation, so Gson matches them by exact field name unless
     * the Gson instance sets a naming policy.
     */
    private String username;
    private String realname;
    private String birthday;
    private String orgCode;
    private String orgCodeTxt;
    private Integer status;
    private String post;
    private String telephone;
    private String activitiSync;
    private Integer userIdentity;
    private String departIds;
    private String relTenantIds;
    private String clientId;
}
