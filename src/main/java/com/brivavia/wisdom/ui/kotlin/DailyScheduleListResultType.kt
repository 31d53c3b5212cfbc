package com.brivavia.wisdom.ui.kotlin

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.ui.activity.student.schedule.DailyScheduleList

/**
 * Subclassing TypeToken keeps the List element type available to Gson at runtime.
 */
class DailyScheduleListResultType : TypeToken<BaseResponse<List<DailyScheduleList>>>()
