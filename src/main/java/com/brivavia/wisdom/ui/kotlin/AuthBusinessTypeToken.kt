/*
 * Keeps BaseResponse<List<AuthBusiness>> at runtime so Gson can parse each business entry in the
 * list.
 */
package com.brivavia.wisdom.ui.kotlin

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.AuthBusiness
import com.brivavia.wisdom.bean.kotlin.BaseResponse

class AuthBusinessTypeToken : TypeToken<BaseResponse<List<AuthBusiness>>>()
