/*
 * Plain holder of fourteen String fields; Lombok's @Data generates their getters and setters, plus
 * equals, hashCode and toString.
 */
package com.brivavia.wisdom.bean.info;

import lombok.Data;

@Data
public class MeetVoteInfo {
    private String type_dictText;
    private String updateTime;
    private String meetingId;
    private String delFlag;
    private String type;
    private String meetingId_dictText;
    private String createBy;
    private String createTime;
    private String updateBy;
    private String deadline_dictText;
    private String sysOrgCode;
    private String topic;
    private String id;
    /**
     * Stored as text like the time fields, so no date parsing happens here.
     */
    private String deadline;
}
