/*
 * Gson type token for favorite function responses: a BaseResponse wrapping a list of
 * HomeBusinessInfo.
 */
package com.brivavia.wisdom.ui.kotlin

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.HomeBusinessInfo

class FavoriteFunctionTypeToken : TypeToken<BaseResponse<List<HomeBusinessInfo>>>()
