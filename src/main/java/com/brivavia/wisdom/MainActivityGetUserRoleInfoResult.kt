/*
 * Gson type token that keeps BaseResponse<UserRoleInfoModel> generic arguments available at
 * runtime for parsing.
 */
package com.brivavia.wisdom

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.UserRoleInfoModel

class MainActivityGetUserRoleInfoResult : TypeToken<BaseResponse<UserRoleInfoModel>>()
