package com.brivavia.wisdom.ui.kotlin

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.BasePageModel
import com.brivavia.wisdom.bean.kotlin.BaseResponse

/**
 * Page items are Any, so Gson fills them with maps, not beans.
 */
class InfoCenterListResultType : TypeToken<BaseResponse<BasePageModel<Any>>>()
