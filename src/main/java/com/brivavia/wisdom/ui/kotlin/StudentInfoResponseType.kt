/*
 * Captures the type BaseResponse<PersonInfo> so Gson can parse that generic response.
 */
package com.brivavia.wisdom.ui.kotlin

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.PersonInfo

class StudentInfoResponseType : TypeToken<BaseResponse<PersonInfo>>()
