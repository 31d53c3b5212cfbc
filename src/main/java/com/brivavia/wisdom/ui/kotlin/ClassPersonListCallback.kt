/*
 * Parses a paged teacher-info response and publishes its records to MainViewModel's
 * _classPersonList. The raw response is logged as JSON first. Network errors and parse failures
 * are only printed, and the list keeps its previous value.
 */
package com.brivavia.wisdom.ui.kotlin

import com.blankj.utilcode.util.GsonUtils
import com.brivavia.wisdom.bean.kotlin.BasePageModel
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.ServiceAddressTeacherInfo
import com.socks.library.KLog
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

internal class ClassPersonListCallback(private val viewModel: MainViewModel) : StringCallback() {
    override fun onError(call: Call, e: Exception, id: Int) {
        e.printStackTrace()
    }

    override fun onResponse(response: String, id: Int) {
        try {
            KLog.json(response)
            val responseModel =
                GsonUtils.fromJson<BaseResponse<BasePageModel<ServiceAddressTeacherInfo>>>(
                    response,
                    ClassPersonListTypeToken().type
                )
            if (responseModel.data != null) {
                // A null records field publishes an empty mutable list, which clears any earlier
                // entries. A null data field leaves the old value in place.
                viewModel._classPersonList.value = responseModel.data.records ?: mutableListOf()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
