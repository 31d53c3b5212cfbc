package com.brivavia.wisdom.ui.kotlin

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.ServiceMessageStatistics

/**
 * Captures BaseResponse<ServiceMessageStatistics> so Gson builds the statistics bean, not a map.
 */
class MessageListResultType : TypeToken<BaseResponse<ServiceMessageStatistics>>()
