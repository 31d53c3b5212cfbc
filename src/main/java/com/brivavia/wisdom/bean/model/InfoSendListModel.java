/*
 * Carries one row of the registration list as strings; Lombok @Data generates accessors.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

/**
 * 登记信息 列表
 */
@Data
public class InfoSendListModel {
    private String gwid;
    private String blid;
    private String title;
    private String adduser;
    private String addtime;
    private String jztime;
    /**
     * Because this is a String, not a boolean, Lombok names its getter getIsTui.
     */
    private String isTui;
    private String banjie;
}
