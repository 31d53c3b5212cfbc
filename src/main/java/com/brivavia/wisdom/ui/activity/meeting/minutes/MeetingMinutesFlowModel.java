/*
 * Carries one flow record's data as plain strings: codes, names and types for the current,
 * previous and next flow, the handler and their result, comment, status and times, plus creator
 * and updater fields. Lombok @Data generates getters, setters, equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.meeting.minutes;

import lombok.Data;

@Data
public class MeetingMinutesFlowModel {
    private String handleComment;
    private String handleResult;
    private String nextFlowCode;
    private String handlerName;
    private String nextFlowType;
    private String previousFlowType;
    private String flowCode;
    private String updateBy;
    private String handlerId;
    private String handleStatus;
    private String previousFlowCode;
    private String id;
    private String beginTime;
    private String nextFlowName;
    private String handleTime;
    private String handleResult_dictText;
    private String collectId;
    private String updateTime;
    private String flowName;
    private String createBy;
    private String topicId;
    private String createTime;
    private String phone;
    private String sysOrgCode;
    private String previousFlowName;
    private String flowType;
}
