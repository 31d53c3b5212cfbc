/*
 * Holds the detail record of an official document being handled, as plain strings and lists with
 * Lombok @Data generating getters, setters, equals, hashCode and toString over every field. Coded
 * values such as flowType sit beside matching Label fields holding display text, and attachments
 * come both as a typed FileList list and as a raw fileJson string.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import com.brivavia.wisdom.ui.activity.xxzx.ServiceXxzxDetailModel;

import java.util.List;

import lombok.Data;

/**
 * 公文批办详情
 */
@Data
public class ServiceOfficeDetailModel {

    /** 唯一标识 */
    private String id;
    /** 来文机构类别 */
    private String institutionCategory;
    /** 来文机构 */
    private String letterInstitution;
    /** 来文编号 */
    private String documentNo;
    /** 接收方式 */
    private String receiveType;
    /**
     * Kept apart from documentNo; neither string is checked for format.
     */
    private String documentNumber;
    /** 公文签收时间 */
    private String receiveTime;
    /** 公文完成时间 */
    private String doneTime;
    /** 公文到期时间 */
    private String expiredTime;
    /** 公文份数 */
    private String documentCount;
    /** 紧急标记 */
    private String urgencyFlag;
    /** 申请来源 */
    private String channel;
    /** 公文标题 */
    private String title;
    /** 流程类别 */
    private String flowType;
    /**
     * Flags are Strings, so any value, including null, is stored unchanged.
     */
    private String readSyncFlag;
    private String documentType;
    private String schoolFlag;
    /** 通知阅读范围 */
    private String readScope;
    /** 推送短信标记 */
    private String smsFlag;
    /**
     * Paired with smsFlag above.
     */
    private String smsTemplate;
    /** 拟办意见 */
    private String proposedOpinion;
    /** 开启意见 */
    private String opinionFlag;
    /** 用户编号 */
    private String userId;
    /** 部门编号 */
    private String deptId;
    /**
     * Code value whose display text sits in auditScopeLabel.
     */
    private String auditScope;
    private String readFlag;
    private String loopFlag;
    /** 来文机构类别中文 */
    private String institutionCategoryLabel;
    /** 接收方式中文 */
    private String receiveTypeLabel;
    /** 紧急级别中文 */
    private String urgencyFlagLabel;
    /** 流程类别中文 */
    private String flowTypeLabel;
    /**
     * Display text for documentType.
     */
    private String documentTypeLabel;
    /** 通知阅读范围中文 */
    private String readScopeLabel;
    private String auditScopeLabel;
    private String addFlag;
    /** 附件文件集合 */
    private List<ServiceXxzxDetailModel.FileList> fileList;
    /** fileJson串 */
    private String fileJson;
    /** 审核人集合 */
    private List<Object> auditUserIds;
    /**
     * Untyped elements, so readers must cast each entry.
     */
    private List<Object> officeUserIds;
    /** 阅示接收人集合 */
    private List<Object> readUserIds;
    /**
     * Lists take part in the generated equals and hashCode.
     */
    private List<Object> draftedOpinionList;
    private List<Object> auditOpinionList;
    /** 执行情况意见集合 */
    private List<Object> implementOpinionList;
    private List<Object> readSignList;
    private List<Object> signList;
    /** 处理过程集合 */
    private List<Object> handleList;

}
