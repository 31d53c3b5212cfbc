/*
 * Gson type token that keeps JBaseResponse<NoticeCallbackModel> generic arguments available at
 * runtime for parsing.
 */
package com.brivavia.wisdom

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.JBaseResponse
import com.brivavia.wisdom.bean.kotlin.NoticeCallbackModel

class MainActivityGetHandoverNoticeResult : TypeToken<JBaseResponse<NoticeCallbackModel>>()
