package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.LoginInfo;

/**
 * Description 登录信息实体类
 */
public class LoginModel extends BaseResponse<LoginInfo> {
}
