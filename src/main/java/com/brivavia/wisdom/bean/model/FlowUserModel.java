package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.FlowUserInfo;

import java.util.List;

/**
 * 审批人回参
 */
public class FlowUserModel extends BaseResponse<List<FlowUserInfo>> {
}
