/*
 * Holds one service-office record as a mutable bean whose fields are all strings, including times,
 * counts, flags and lists, with no logic of its own.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import lombok.Data;

/**
 * Lombok generates getters and setters for every field, equals and hashCode over all fields,
 * toString, and a no-argument constructor, since no field is final.
 */
@Data
public class ServiceOfficeListModel{
    private String id;
    private String institutionCategory;
    private String letterInstitution;
    private String documentNo;
    private String receiveType;
    private String documentNumber;
    /**
     * Times are strings, so any comparison on them is lexical rather than chronological.
     */
    private String receiveTime;
    private String doneTime;
    private String expiredTime;
    /**
     * The count is text and must be parsed before doing arithmetic.
     */
    private String documentCount;
    private String urgencyFlag;
    private String channel;
    private String title;
    private String flowType;
    private String readSyncFlag;
    private String documentType;
    private String schoolFlag;
    private String readScope;
    private String smsFlag;
    private String smsTemplate;
    private String proposedOpinion;
    private String opinionFlag;
    private String userId;
    private String deptId;
    private String auditScope;
    private String readFlag;
    private String loopFlag;
    /**
     * Label fields are independent of their matching code fields, so setting one never updates the
     * other.
     */
    private String institutionCategoryLabel;
    private String receiveTypeLabel;
    private String urgencyFlagLabel;
    private String flowTypeLabel;
    private String documentTypeLabel;
    private String readScopeLabel;
    private String auditScopeLabel;
    private String addFlag;
    /**
     * List and JSON fields are stored as raw strings, and nothing here parses them.
     */
    private String fileList;
    private String fileJson;
    private String auditUserIds;
    private String officeUserIds;
    private String readUserIds;
    private String draftedOpinionList;
    private String auditOpinionList;
    private String implementOpinionList;
    private String readSignList;
    private String signList;
    private String handleList;
}
