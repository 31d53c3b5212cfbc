/*
 * Bundles a meeting login result: user info, dictionary items, a department list, the token and
 * multi_depart.
 */
package com.brivavia.wisdom.bean.info;

import java.util.List;

import lombok.Data;

/**
 * File: LoginMeetInfo.java
 * Description: 会议登录信息
 **/
@Data
public class LoginMeetInfo {
    private int multi_depart;
    private UserInfo userInfo;
    private sysAllDictIInfo sysAllDictItems;
    private List<DepartInfo> departs;
    private String token;
}
