package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.MBaseResponse;
import com.brivavia.wisdom.bean.info.LoginMeetInfo;

/**
 * Description 登录信息实体类
 */
public class LoginMeetModel extends MBaseResponse<LoginMeetInfo> {
}
