/*
 * Holds one person record as plain string fields, with Lombok's @Data generating getters, setters,
 * equals, hashCode and toString, plus a selection flag that starts false.
 */
package com.brivavia.wisdom.ui.activity.meeting.minutes;

import lombok.Data;

@Data
public class LeaderModel {
    private String birthday;
    private String relTenantIDS;
    private String sex_dictText;
    /**
     * Several fields ending in _dictText sit beside a code field with the same stem, such as sex
     * and sex_dictText or post and post_dictText.
     */
    private String orgCode_dictText;
    private String activitiSync;
    private String userIdentity;//职务
    private String status_dictText;//在职状态
    private String delFlag;
    private String workNo;//工号
    private String post;
    private String updateBy;
    private String orgCode;
    private String id;
    private String email;
    private String post_dictText;//岗位
    private String clientID;
    private String sex;
    private String departIds_dictText;
    private String telephone;
    private String updateTime;
    private String departIDS;
    private String avatar;
    private String sort;
    private String realname;//姓名
    private String createBy;
    private String phone;//手机号码
    private String createTime;
    private String orgCodeTxt;
    private String showOrder;
    private String username;
    private String status;
    private String fileId;
    private String idcardNumber;

    /**
     * For a primitive boolean named isSelect, Lombok generates isSelect() and setSelect(boolean).
     */
    private boolean isSelect = false;
}
