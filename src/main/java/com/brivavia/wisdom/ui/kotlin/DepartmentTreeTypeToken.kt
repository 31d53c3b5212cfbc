/*
 * Gson type token for department tree responses: a BaseResponse wrapping a list of SysDepartTree.
 */
package com.brivavia.wisdom.ui.kotlin

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.SysDepartTree

class DepartmentTreeTypeToken : TypeToken<BaseResponse<List<SysDepartTree>>>()
