package com.brivavia.wisdom.ui.kotlin

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.AttendanceDailyReport
import com.brivavia.wisdom.bean.kotlin.BasePageModel
import com.brivavia.wisdom.bean.kotlin.BaseResponse

/**
 * Captures the paged AttendanceDailyReport type so Gson builds beans, not maps.
 */
class OnlineTeachLatestListResultType : TypeToken<BaseResponse<BasePageModel<AttendanceDailyReport>>>()
