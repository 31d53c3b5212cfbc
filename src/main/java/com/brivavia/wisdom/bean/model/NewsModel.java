/*
 * Binds BaseResponse to a list of NewsInfo entries, so the payload deserializes into typed items.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.NewsInfo;

import java.util.List;

public class NewsModel extends BaseResponse<List<NewsInfo>> {
}
