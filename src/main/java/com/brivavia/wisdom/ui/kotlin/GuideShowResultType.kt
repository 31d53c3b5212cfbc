package com.brivavia.wisdom.ui.kotlin

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.BaseResponse

/**
 * Captures BaseResponse<Boolean> so Gson can read the wrapped flag correctly.
 */
class GuideShowResultType : TypeToken<BaseResponse<Boolean>>()
