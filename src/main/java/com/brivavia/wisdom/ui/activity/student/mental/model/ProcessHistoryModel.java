/*
 * Holds one process history record as plain strings. Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString, so every field is read and written as text.
 */
package com.brivavia.wisdom.ui.activity.student.mental.model;

import lombok.Data;

@Data
public class ProcessHistoryModel {
private String id;
private String name;
private String processInstanceId;
private String processDefinitionId;
private String prcocessDefinitionName;
/**
 * Start and end times are held as strings, so no date parsing or ordering happens here.
 */
private String startTime;
private String endTime;
private String assignee;
private String assigneeName;
private String deleteReason;
private String startUserId;
private String startUserName;
private String spendTimes;
private String bpmBizTitle;
private String bpmStatus;
private String files;
private String fileId;
private String fileIdList;
private String dataId;
private String showFlag;
private String remarks;
private String conclusion;
}
