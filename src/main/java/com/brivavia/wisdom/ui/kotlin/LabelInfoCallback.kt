/*
 * Parses a list of string maps into ServiceSideItem entries for _hubSide3List, then requests
 * authorized business for side "3". Transport errors are ignored and parse errors are printed. On
 * failure nothing is published or requested.
 */
package com.brivavia.wisdom.ui.kotlin

import com.blankj.utilcode.util.GsonUtils
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.ServiceSideItem
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

internal class LabelInfoCallback(private val viewModel: MainViewModel) : StringCallback() {
    override fun onError(call: Call, e: Exception, id: Int) {
    }

    override fun onResponse(response: String, id: Int) {
        try {
            val responseModel =
                GsonUtils.fromJson<BaseResponse<List<HashMap<String, String>>>>(
                    response,
                    LabelInfoTypeToken().type
                )
            if (responseModel.data != null) {
                viewModel._hubSide3List.value =
                    responseModel.data.map { ServiceSideItem(dutyUnitName = it["name"]?:"", dutyUnit = it["id"]) }.toMutableList()
                viewModel.requestAuthBusiness("3")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
