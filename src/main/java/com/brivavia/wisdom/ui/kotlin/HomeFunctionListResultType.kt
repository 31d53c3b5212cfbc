package com.brivavia.wisdom.ui.kotlin

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.HomeFunctionInfo

/**
 * Captures BaseResponse<List<HomeFunctionInfo>> so Gson builds HomeFunctionInfo beans, not maps.
 */
class HomeFunctionListResultType : TypeToken<BaseResponse<List<HomeFunctionInfo>>>()
