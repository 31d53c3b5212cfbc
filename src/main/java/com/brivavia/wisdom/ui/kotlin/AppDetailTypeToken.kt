/*
 * Keeps the generic type BaseResponse<ServiceAppInfo> at runtime so Gson can parse the app detail
 * data.
 */
package com.brivavia.wisdom.ui.kotlin

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.ServiceAppInfo

class AppDetailTypeToken : TypeToken<BaseResponse<ServiceAppInfo>>()
