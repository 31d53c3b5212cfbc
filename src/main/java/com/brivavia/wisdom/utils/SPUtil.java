/*
 * Names the SharedPreferences file for cached home data and reads the saved login account from
 * "info". It returns "" when none is stored.
 */
package com.brivavia.wisdom.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * 本地存储的名称与常用读取
 */
public class SPUtil {

    /**
     * 首页缓存的 SharedPreferences 文件名
     */
    public static final String COLLEGE_INFO = "college_info";

    /**
     * 登录时保存的账号（"info" 中的 "username"）
     */
    public static String getUserAccount() {
        return SPUtils.getInstance("info").getString("username", "");
    }
}
