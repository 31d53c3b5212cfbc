package com.brivavia.wisdom.ui.kotlin

import com.blankj.utilcode.util.GsonUtils
import com.brivavia.wisdom.bean.kotlin.BasePageModel
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.socks.library.KLog
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call

class SchoolDocumentListCallback(private val viewModel: MainViewModel) : StringCallback() {

    override fun onError(call: Call, e: Exception, id: Int) {
    }

    /**
     * Logging and parsing share one try block, so malformed JSON or a failed cast only prints a
     * stack trace.
     */
    override fun onResponse(response: String, id: Int) {
        try {
            KLog.json(response)
            val data =
                (GsonUtils.fromJson(response, SchoolDocumentListResultType().type) as BaseResponse<BasePageModel<Any>>).data
            // The request asks for unread documents only, so the total is the unread count.
            data?.let { viewModel._schoolDocumentList.value = it.total }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
