package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseListResponse;
import com.brivavia.wisdom.bean.info.PollInfo;

/**
 * 民意考核内容
 */
public class PollModel extends BaseListResponse<PollInfo> {
}
