package com.brivavia.wisdom.constant;

/**
 * 活体认证相关的本地存储：MXETONGCHUAN 为 SharedPreferences 文件名，MXETONGCHUAN_IS_INFO 为
 * 是否已认证的键
 */
public class TongchuanConstants {
    public static final String MXETONGCHUAN = "mxetongchuan";
    public static final String MXETONGCHUAN_IS_INFO = "mxetongchuan_is_info";
}
