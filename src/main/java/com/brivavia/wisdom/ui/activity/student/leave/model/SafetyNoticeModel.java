/*
 * Holds safety notice fields as strings, with Lombok accessors and a no-argument constructor.
 */
package com.brivavia.wisdom.ui.activity.student.leave.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 安全责任告知书
 */
@Data
@NoArgsConstructor
public class SafetyNoticeModel {

    /* 是否显示学生签名判断*/
    private String needSignature;
    /* 安全责任告知书*/
    private String safetyNotice;
    /* 安全通知书列表*/
    private String safetyNoticeList;
    /* 没有安全通知书时的提示信息*/
    private String noSafetyNoticeMessage;

    /**
     * Sets only the no-notice message; the other three fields stay null.
     */
    public SafetyNoticeModel(String noSafetyNoticeMessage) {
        this.noSafetyNoticeMessage = noSafetyNoticeMessage;
    }
}
