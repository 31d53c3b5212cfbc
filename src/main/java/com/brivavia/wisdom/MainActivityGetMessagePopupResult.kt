/*
 * Gson type token that keeps BaseResponse<MessagePopup> generic arguments available at runtime for
 * parsing.
 */
package com.brivavia.wisdom

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.MessagePopup

class MainActivityGetMessagePopupResult : TypeToken<BaseResponse<MessagePopup>>()
