/*
 * Parses the favorite function list and publishes it to _homeFavoriteFunctionList, capped at seven
 * items and followed by a "more" entry with id "-2". Transport errors are ignored and parse errors
 * are printed, and in both cases the list keeps its previous value.
 */
package com.brivavia.wisdom.ui.kotlin

import com.blankj.utilcode.util.GsonUtils
import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.HomeBusinessInfo
import com.brivavia.wisdom.utils.EmptyUtil
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

internal class FavoriteFunctionCallback(private val viewModel: MainViewModel) : StringCallback() {
    override fun onError(call: Call, e: Exception, id: Int) {
    }

    override fun onResponse(response: String, id: Int) {
        try {
            val responseModel =
                GsonUtils.fromJson<BaseResponse<List<HomeBusinessInfo>>>(
                    response,
                    FavoriteFunctionTypeToken().type
                )
            if (responseModel.data != null) {
                // Show at most seven entries, followed by a "more" entry
                viewModel._homeFavoriteFunctionList.value = responseModel.data.take(7).toMutableList().apply {
                    // The check runs on the truncated list. Ten entries become seven plus "more",
                    // eight in all. An empty response stays empty, with no "more" entry.
                    if (!EmptyUtil.isNullOrEmpty(this)) {
                        add(HomeBusinessInfo("-2", name = "更多", img = R.mipmap.ic_main_function_more))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
