package com.brivavia.wisdom.ui.kotlin

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.ui.activity.student.schedule.DailyScheduleList

/**
 * Gives Gson the same BaseResponse<List<DailyScheduleList>> type as DailyScheduleListResultType.
 */
class DateClassListResultType: TypeToken<BaseResponse<List<DailyScheduleList>>>()
