/*
 * Gson type token that keeps JBaseResponse<SchoolSecurityTimeModel> generic arguments available at
 * runtime when a response is parsed.
 */
package com.brivavia.wisdom

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.JBaseResponse
import com.brivavia.wisdom.bean.kotlin.SchoolSecurityTimeModel

class MainActivityGetIsSecurityDutyResult : TypeToken<JBaseResponse<SchoolSecurityTimeModel>>()
