package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.SealDetailInfo;

/**
 * 获取印章详情
 *
 */
public class SealDetailModel extends BaseResponse<SealDetailInfo> {
}
