/*
 * Parses a list of string maps into ServiceSideItem entries for _hubSide1List, then asks the view
 * model to request authorized business for side "1". Transport errors are ignored and parse errors
 * are printed. On failure nothing is published or requested.
 */
package com.brivavia.wisdom.ui.kotlin

import com.blankj.utilcode.util.GsonUtils
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.ServiceSideItem
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

internal class DutyUnitCallback(private val viewModel: MainViewModel) : StringCallback() {
    override fun onError(call: Call, e: Exception, id: Int) {
    }

    override fun onResponse(response: String, id: Int) {
        try {
            val responseModel =
                GsonUtils.fromJson<BaseResponse<List<HashMap<String, String>>>>(
                    response,
                    DutyUnitTypeToken().type
                )
            if (responseModel.data != null) {
                viewModel._hubSide1List.value = responseModel.data.map {
                    // A missing dutyUnitName becomes an empty string, but a missing dutyUnit stays
                    // null.
                    ServiceSideItem(dutyUnitName = it["dutyUnitName"]?:"", dutyUnit = it["dutyUnit"])
                }.toMutableList()
                viewModel.requestAuthBusiness("1")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
