/*
 * Gson type token that keeps BaseResponse<AdvicePermitModel> generic arguments available at
 * runtime for parsing.
 */
package com.brivavia.wisdom

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.AdvicePermitModel
import com.brivavia.wisdom.bean.kotlin.BaseResponse

class MainActivityGetAdvicePermitResult : TypeToken<BaseResponse<AdvicePermitModel>>()
