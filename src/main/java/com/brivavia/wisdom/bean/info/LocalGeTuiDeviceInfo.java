package com.brivavia.wisdom.bean.info;

import lombok.Data;

/**
 * File: LocalGeTuiDeviceInfo.java
 * Description: 获取本地 GeTui DeviceId 结构
 **/
@Data
public class LocalGeTuiDeviceInfo {

    // 个推 DeviceId
    private String deviceId;
    private String osType;
    // 登陆者 Id
    private String userId;

    /**
     * Timestamps stay plain strings; this class does no date parsing.
     */
    private String createTime;
    private String updateTime;
    private String id;
}
