package com.brivavia.wisdom.bean.info;

import lombok.Data;

/**
 * 登陆相关参数 请求格式
 */
@Data
public class LoginParamsInfo {
    /** 登陆方式 */
    private String grantType;
    /** 手机号 */
    private String phone;
    /** 验证码 */
    private String smsCode;
    /** 密码 */
    private String password;
    /** 用户名 */
    private String username;
    /** 新密码 */
    private String newPassword;
    /** 确认密码 */
    private String confirmPassword;
    private String stateId;
    /** 设备信息 */
    private String deviceInfo;
}
