package com.brivavia.wisdom.view.aliapi.constant;

/**
 * 云接口网关常量
 */
public class SdkConstant {
    /**
     * 请求和返回内容的字符集
     */
    public static final String CLOUDAPI_ENCODING = "UTF-8";
}
