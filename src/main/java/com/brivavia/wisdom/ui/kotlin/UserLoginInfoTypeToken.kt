/*
 * Keeps BaseResponse<SysLocalInfo> at runtime so Gson can parse the login user info data.
 */
package com.brivavia.wisdom.ui.kotlin

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.SysLocalInfo

class UserLoginInfoTypeToken : TypeToken<BaseResponse<SysLocalInfo>>()
