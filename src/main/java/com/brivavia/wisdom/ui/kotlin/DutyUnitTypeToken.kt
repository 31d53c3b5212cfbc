/*
 * Gson type token for duty unit responses that hold a list of string maps.
 */
package com.brivavia.wisdom.ui.kotlin

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.BaseResponse

class DutyUnitTypeToken : TypeToken<BaseResponse<List<HashMap<String, String>>>>()
