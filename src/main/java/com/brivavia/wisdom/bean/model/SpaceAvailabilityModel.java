/*
 * Gson-mapped record of one site's availability on a floor, with its second-level sites nested as
 * a list; @SerializedName binds the snake_case JSON keys, and Lombok @Data supplies the accessors.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * 场室可用性实体类
 */
@Data
public class SpaceAvailabilityModel {
    /** 楼层id */
    @SerializedName("floor_id")
    private String floorID;
    /** 场室id */
    @SerializedName("site_id")
    private String siteID;
    /** 场室名称 */
    @SerializedName("site_name")
    private String siteName;
    /** 场室是否可用 */
    @SerializedName("is_use")
    private long isUse;
    /** 二级场室信息 */
    @SerializedName("son_info")
    private List<SonInfo> sonInfo;


    /**
     * Each nested entry repeats the parent's floor and site ids, so it can be read on its own; if
     * the son_info key is absent, Gson leaves the parent's list null.
     */
    @Data
    public static class SonInfo {
        /** 楼层id */
        @SerializedName("floor_id")
        private String floorID;
        /** 场室id */
        @SerializedName("site_id")
        private String siteID;
        /** 二级场室id */
        @SerializedName("js_id")
        private String jsID;
        /** 二级场室是否可用 */
        @SerializedName("is_use")
        private long isUse;
        /** 二级场室名称 */
        @SerializedName("js_name")
        private String jsName;
    }
}
