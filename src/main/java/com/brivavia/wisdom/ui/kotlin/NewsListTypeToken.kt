/*
 * Gson type token for paged news responses: a BaseResponse wrapping a BasePageModel of
 * NewsPreviewInfo records.
 */
package com.brivavia.wisdom.ui.kotlin

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.BasePageModel
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.NewsPreviewInfo

class NewsListTypeToken : TypeToken<BaseResponse<BasePageModel<NewsPreviewInfo>>>()
