/*
 * Carries one vote's record as Gson reads it, with each JSON key matching its field name. Every
 * field is kept as a raw string, including ids, flags and timestamps.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class VoteDetailInfo {

    @SerializedName("id")
    private String id;
    @SerializedName("createBy")
    private String createBy;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("updateBy")
    private String updateBy;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("sysOrgCode")
    private String sysOrgCode;
    @SerializedName("delFlag")
    private String delFlag;
    @SerializedName("topic")
    private String topic;
    @SerializedName("meetingId")
    private String meetingId;
    @SerializedName("type")
    private String type;
    /**
     * The deadline stays as text, and nothing here parses it as a date.
     */
    @SerializedName("deadline")
    private String deadline;
}
