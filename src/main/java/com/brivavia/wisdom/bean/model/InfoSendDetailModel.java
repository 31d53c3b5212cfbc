/*
 * Carries the details of one registration record as plain strings; Lombok @Data generates the
 * accessors.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

/**
 * 登记信息 详情
 */
@Data
public class InfoSendDetailModel {
    private String title;
    private String type;
    private String typename;
    private String content;
    private String beizhu;
    private String cyleibie;
    /**
     * Lombok derives getNewName and getOldName from these capitalised fields.
     */
    private String NewName;
    private String OldName;
    private String adduser;
    private String addtime;
    private String jztime;
}
