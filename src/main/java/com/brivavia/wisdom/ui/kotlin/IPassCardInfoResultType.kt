package com.brivavia.wisdom.ui.kotlin

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.IPassCardInfo

/**
 * Captures BaseResponse<IPassCardInfo> so Gson builds the card bean, not a map.
 */
class IPassCardInfoResultType : TypeToken<BaseResponse<IPassCardInfo>>()
