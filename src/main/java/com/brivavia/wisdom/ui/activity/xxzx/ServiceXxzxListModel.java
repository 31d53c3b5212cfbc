/*
 * Holds one row of the message list the server returns; Lombok's @Data generates its accessors,
 * equals, hashCode and toString, and every field, counts and flags included, is a String.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import lombok.Data;

/**
 * 接口返回-信息中心-列表
 */
@Data
public class ServiceXxzxListModel {
    private String id;
    private String noticeId;
    private String title;
    private String userId;
    private String realName;
    private String deptId;
    private String deptName;
    private String signFlag;
    private String userCount;
    private String unreadCount;
    private String receiptFlag;
    private String sendTime;
}
