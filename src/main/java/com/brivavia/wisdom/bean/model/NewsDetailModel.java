/*
 * Binds BaseResponse, not MBaseResponse, to a single NewsDetailInfo payload for deserialization.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.NewsDetailInfo;

public class NewsDetailModel extends BaseResponse<NewsDetailInfo> {
}
