/*
 * Parses the commonly used function list and publishes it to _homeCommonlyFunctionList, capped at
 * seven items and followed by a "more" entry. Transport errors are ignored and parse errors are
 * printed, and in both cases the list keeps its previous value.
 */
package com.brivavia.wisdom.ui.kotlin

import com.blankj.utilcode.util.GsonUtils
import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.HomeBusinessInfo
import com.brivavia.wisdom.utils.EmptyUtil
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

internal class FunctionListCallback(private val viewModel: MainViewModel) : StringCallback() {
    override fun onError(call: Call, e: Exception, id: Int) {
    }

    override fun onResponse(response: String, id: Int) {
        try {
            val responseModel =
                GsonUtils.fromJson<BaseResponse<List<HomeBusinessInfo>>>(
                    response,
                    FunctionListTypeToken().type
                )
            if (responseModel.data != null) {
                // Show at most seven entries, followed by a "more" entry
                viewModel._homeCommonlyFunctionList.value = responseModel.data.take(7).toMutableList().apply {
                    // Three entries become four with "more" appended. An empty response stays
                    // empty.
                    if (!EmptyUtil.isNullOrEmpty(this)) {
                        // The id "-10" differs from the "-2" used by FavoriteFunctionCallback, so
                        // the two "more" entries can be told apart by id.
                        add(HomeBusinessInfo("-10", name = "更多", img = R.mipmap.ic_main_function_more))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
