/*
 * Turns a server list of name/id maps into side-bar items for the service hall, then asks the view
 * model to load the business items for group "2".
 */
package com.brivavia.wisdom.ui.kotlin

import com.blankj.utilcode.util.GsonUtils
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.ServiceSideItem
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

/**
 * 事项分类作为服务大厅“按分类”的侧栏项，随后请求该分组（"2"）的事项；出错时保持原样
 */
internal class ServiceClassificationCallback(private val viewModel: MainViewModel) : StringCallback() {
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
                // Each map becomes one item, with "name" going to dutyUnitName ("" if missing) and
                // "id" going to dutyUnit (null if missing). For example, {"name":"A","id":"12"}
                // gives dutyUnitName "A" and dutyUnit "12".
                viewModel._hubSide2List.value =
                    responseModel.data.map { ServiceSideItem(dutyUnitName = it["name"] ?: "", dutyUnit = it["id"]) }.toMutableList()
                // The request runs only when data is non-null, and only after the side list has
                // been set.
                viewModel.requestAuthBusiness("2")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
