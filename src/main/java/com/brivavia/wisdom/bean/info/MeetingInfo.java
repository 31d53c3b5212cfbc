/*
 * Holds one meeting record as read from or written to JSON by Gson, with every value kept as a raw
 * String. Lombok supplies the accessors, and Serializable lets instances be passed whole, for
 * example between Android components.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class MeetingInfo implements Serializable {

    @SerializedName("subject")
    private String subject;
    @SerializedName("type_dictText")
    private String typeDicttext;
    @SerializedName("units")
    private String units;
    @SerializedName("status_dictText")
    private String statusDicttext;
    @SerializedName("delFlag")
    private String delFlag;
    @SerializedName("type")
    private String type;
    @SerializedName("content")
    private String content;
    @SerializedName("reviewStatus_dictText")
    private String reviewstatusDicttext;
    @SerializedName("updateBy")
    private String updateBy;
    @SerializedName("host")
    private String host;
    @SerializedName("id")
    private String id;
    /**
     * Times stay unparsed strings; no format is enforced here, so callers must parse whatever the
     * JSON carries.
     */
    @SerializedName("beginTime")
    private String beginTime;
    @SerializedName("meetingRoom_dictText")
    private String meetingroomDicttext;
    @SerializedName("meetingRoom")
    private String meetingRoom;
    @SerializedName("reviewBy")
    private String reviewBy;
    @SerializedName("issue")
    private String issue;
    @SerializedName("decision")
    private String decision;
    @SerializedName("reviewComment")
    private String reviewComment;
    @SerializedName("minutes")
    private String minutes;
    @SerializedName("remindSetting")
    private String remindSetting;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("createBy")
    private String createBy;
    @SerializedName("reviewBy_dictText")
    private String reviewbyDicttext;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("speech")
    private String speech;
    @SerializedName("sysOrgCode")
    private String sysOrgCode;
    @SerializedName("notifyWay")
    private String notifyWay;
    @SerializedName("reviewStatus")
    private String reviewStatus;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("applyStatus_dictText")
    private String applystatusDicttext;
    /**
     * Each *_dictText key has a matching plain key, here applyStatus, and both arrive as separate
     * values.
     */
    @SerializedName("applyStatus")
    private String applyStatus;
    @SerializedName("status")
    private String status;
}
