package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.SignetInfo;

import java.util.List;

/**
 * 获取所有印章类型
 *
 */
public class SealTypeModel extends BaseResponse<List<SignetInfo>> {
}
