/*
 * Parses a department tree response into a list of SysDepartTree and routes it to a MainViewModel
 * field chosen by the request type. Only type "1" is handled, and it goes to
 * _addressDepartmentList. Other types are parsed and then dropped.
 */
package com.brivavia.wisdom.ui.kotlin

import com.blankj.utilcode.util.GsonUtils
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.SysDepartTree
import com.socks.library.KLog
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

internal class DepartmentTreeCallback(
    private val type: String,
    private val viewModel: MainViewModel
) : StringCallback() {
    override fun onError(call: Call, e: Exception, id: Int) {
        e.printStackTrace()
    }

    override fun onResponse(response: String, id: Int) {
        try {
            KLog.json(response)
            val responseModel =
                GsonUtils.fromJson<BaseResponse<List<SysDepartTree>>>(
                    response,
                    DepartmentTreeTypeToken().type
                )
            if (responseModel.data != null) {
                // This type is the same value that loadDepartmentTree sends as the request's type
                // query parameter.
                when (type) {
                    "1" -> viewModel._addressDepartmentList.value = responseModel.data
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
