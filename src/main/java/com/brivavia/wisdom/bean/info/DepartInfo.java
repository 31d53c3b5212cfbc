/*
 * Holds one department record that Gson maps to and from JSON, and Lombok's @Data generates its
 * accessors, equals, hashCode and toString. Each field's @SerializedName key matches the field's
 * own name, so the JSON keys stay fixed even if a field is renamed.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class DepartInfo {

    @SerializedName("id")
    private String id;
    @SerializedName("parentId")
    private String parentId;
    @SerializedName("departName")
    private String departName;
    @SerializedName("departNameEn")
    private String departNameEn;
    @SerializedName("departNameAbbr")
    private String departNameAbbr;
    /**
     * This is a boxed Integer, so a missing or null JSON value stays null rather than becoming
     * zero.
     */
    @SerializedName("departOrder")
    private Integer departOrder;
    @SerializedName("description")
    private String description;
    @SerializedName("orgCategory")
    private String orgCategory;
    @SerializedName("orgType")
    private String orgType;
    @SerializedName("orgCode")
    private String orgCode;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("fax")
    private String fax;
    @SerializedName("address")
    private String address;
    @SerializedName("memo")
    private String memo;
    @SerializedName("status")
    private String status;
    @SerializedName("delFlag")
    private String delFlag;
    @SerializedName("createBy")
    private String createBy;
    /**
     * Timestamps are kept as raw strings, and no date parsing happens here.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("updateBy")
    private String updateBy;
    @SerializedName("updateTime")
    private String updateTime;
}
