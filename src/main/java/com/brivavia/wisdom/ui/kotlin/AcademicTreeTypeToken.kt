/*
 * Keeps the full generic type BaseResponse<List<PhoneBookAcademicTree>> at runtime so Gson can
 * build the nested list items.
 */
package com.brivavia.wisdom.ui.kotlin

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.PhoneBookAcademicTree

class AcademicTreeTypeToken : TypeToken<BaseResponse<List<PhoneBookAcademicTree>>>()
