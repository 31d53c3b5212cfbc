/*
 * Plain data holder with no hand-written logic; Lombok's @Data generates getters, setters, equals,
 * hashCode and toString for every field.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import lombok.Data;

@Data
public class TodoItemModel {
    private String busId;
    private String busType;
    private String businessKey;
    private String cancelTime;
    private String createBy;
    private String createTime;
    private String delFlag;
    private String dtTaskId;
    private String endTime;
    private String id;
    private String matterType;
    private String msgAbstract;
    private String msgCategory;
    private String msgContent;
    private String msgType;
    private String openPage;
    private String openType;
    private String priority;
    /**
     * Primitive long, so it reads 0 when never set, while the String fields stay null.
     */
    private long readFlag;
    private String sendId;
    private String sendStatus;
    private String sendTime;
    private String sender;
    private String starFlag;
    private String startTime;
    private long tenantId;
    /**
     * Lombok builds accessor names from the field as spelled, giving getTitile and setTitile.
     */
    private String titile;
    private String updateBy;
    private String updateTime;
    private String userIdS;
    private String readTime;
}
