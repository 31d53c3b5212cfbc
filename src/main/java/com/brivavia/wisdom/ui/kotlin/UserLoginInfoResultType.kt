package com.brivavia.wisdom.ui.kotlin

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.SysLocalInfo

/**
 * Captures BaseResponse<SysLocalInfo> so Gson builds the login info bean, not a map.
 */
class UserLoginInfoResultType : TypeToken<BaseResponse<SysLocalInfo>>()
