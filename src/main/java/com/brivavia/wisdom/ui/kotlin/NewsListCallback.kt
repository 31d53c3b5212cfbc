/*
 * Parses a paged news preview response and routes its records to one of four news lists, chosen by
 * the type given at construction. Types "11", "12", "13" and "25" map to _newsList1 through
 * _newsList4 in that order. An unknown type publishes nothing, and so does a null data or records
 * field.
 */
package com.brivavia.wisdom.ui.kotlin

import com.blankj.utilcode.util.GsonUtils
import com.brivavia.wisdom.bean.kotlin.BasePageModel
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.NewsPreviewInfo
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

internal class NewsListCallback(
    private val type: String,
    private val viewModel: MainViewModel
) :
    StringCallback() {
    override fun onError(call: Call, e: Exception, id: Int) {
    }

    override fun onResponse(response: String, id: Int) {
        try {
            val responseModel =
                GsonUtils.fromJson<BaseResponse<BasePageModel<NewsPreviewInfo>>>(
                    response,
                    NewsListTypeToken().type
                )
            // Unlike ClassPersonListCallback, null records leave the existing list untouched
            // instead of clearing it.
            responseModel.data?.records?.let { data ->
                when (type) {
                    "11" -> {
                        viewModel._newsList1.value = data
                    }

                    "12" -> {
                        viewModel._newsList2.value = data
                    }

                    "13" -> {
                        viewModel._newsList3.value = data
                    }

                    "25" -> {
                        viewModel._newsList4.value = data
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
