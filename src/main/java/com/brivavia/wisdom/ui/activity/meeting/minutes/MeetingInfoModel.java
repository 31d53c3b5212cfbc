/*
 * Carries one meeting record as plain String fields; Lombok's @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.meeting.minutes;

import lombok.Data;

/**
 * equals and hashCode cover every field, so changing any field after putting an instance in a
 * hash-based collection breaks lookup.
 */
@Data
public class MeetingInfoModel {

    private String chry;
    /**
     * Times are held as raw strings with no parsing or checks, and any field may be null.
     */
    private String applyEndTime;
    private String secrecyFlag;
    private String subject;
    private String collectFlag;
    private String type_dictText;
    private String preApplyEndTime;
    private String units;
    /**
     * Fields ending in _dictText sit beside a same-named base field, as status_dictText does with
     * status, but nothing here links their values.
     */
    private String status_dictText;
    private String delFlag;
    private String type;
    private String wzhyFlag_dictText;
    private String content;
    private String reviewStatus_dictText;
    private String updateBy;
    private String host;
    private String id;
    private String beginTime;
    private String state;
    private String sysOrgCode_dictText;
    private String meetingRoom_dictText;
    private String meetingRoom;
    private String reviewBy;
    private String issue;
    private String decision;
    private String reviewComment;
    private String meetingRoomName;
    private String minutes;
    private String wzhyFlag;
    private String collectId;
    private String remindSetting;
    private String updateTime;
    private String createBy;
    private String reviewBy_dictText;
    private String createTime;
    private String speech;
    private String bzxx;
    private String sysOrgCode;
    private String notifyWay;
    private String reviewStatus;
    private String showOrder;
    private String endTime;
    private String applyStatus_dictText;
    private String applyStatus;
    private String status;

}
