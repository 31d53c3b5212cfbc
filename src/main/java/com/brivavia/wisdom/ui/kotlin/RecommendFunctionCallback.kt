/*
 * Parses the home recommendation response into a list of AuthBusiness items and publishes it to
 * the view model's recommend list.
 */
package com.brivavia.wisdom.ui.kotlin

import com.blankj.utilcode.util.GsonUtils
import com.brivavia.wisdom.bean.kotlin.AuthBusiness
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

/**
 * 首页推荐服务：结果写入homeRecommendFunctionList，失败时保留原列表
 */
internal class RecommendFunctionCallback(private val viewModel: MainViewModel) : StringCallback() {
    override fun onError(call: Call, e: Exception, id: Int) {
    }

    override fun onResponse(response: String, id: Int) {
        try {
            val responseModel = GsonUtils.fromJson<BaseResponse<List<AuthBusiness>>>(response, AuthBusinessTypeToken().type)
            // A null data field leaves the current list in place, while an empty list still
            // replaces it.
            responseModel.data?.let { viewModel._homeRecommendFunctionList.value = it }
        } catch (e: Exception) {
            // Malformed JSON lands here and is only printed.
            e.printStackTrace()
        }
    }
}
