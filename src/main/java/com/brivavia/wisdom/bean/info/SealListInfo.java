/*
 * Gson-mapped holder for one row of a seal application list; Lombok @Data generates its accessors,
 * equals, hashCode and toString.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SealListInfo {
    /**
     * time : 申请刻印日期
     * danwei : 使用单位
     * title : 标题
     * adduser : 申请人
     */

    @SerializedName("id")
    private String id;
    /**
     * Each JSON key equals its field name, so renaming a field keeps the wire key.
     */
    @SerializedName("time")
    private String time;
    @SerializedName("danwei")
    private String danwei;
    @SerializedName("title")
    private String title;
    @SerializedName("adduser")
    private String adduser;
}
