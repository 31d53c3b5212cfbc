/*
 * Holds one service email record as plain string fields; Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString, so the class has no hand-written logic.
 */
package com.brivavia.wisdom.ui.activity.email;

import lombok.Data;

@Data
public class ServiceEmailListModel {
    private String id;
    private String deleted;
    private String createId;
    private String createBy;
    private String createTime;
    private String updateId;
    private String updateBy;
    private String updateTime;
    private String title;
    private String content;
    private String officialFlag;
    private String officialFlagLabel;
    private String smsFlag;
    private String smsFlagLabel;
    private String status;
    private String statusLabel;
    private String parentId;
    private String rootId;
    private String userId;
    private String sender;
    private String receiverId;
    private String receiver;
    private String receiverType;
    private String receiverTypeLabel;
    private String readFlag;
    private String readFlagLabel;
    private String replayFlag;
}
