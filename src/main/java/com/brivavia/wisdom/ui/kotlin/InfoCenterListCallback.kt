package com.brivavia.wisdom.ui.kotlin

import com.blankj.utilcode.util.GsonUtils
import com.brivavia.wisdom.bean.kotlin.BasePageModel
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.socks.library.KLog
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call

class InfoCenterListCallback(private val viewModel: MainViewModel) : StringCallback() {

    override fun onError(call: Call, e: Exception, id: Int) {
    }

    /**
     * Malformed JSON or a failed cast is caught here and only printed, never rethrown.
     */
    override fun onResponse(response: String, id: Int) {
        try {
            KLog.json(response)
            val data = (GsonUtils.fromJson(response, InfoCenterListResultType().type) as BaseResponse<BasePageModel<Any>>).data
            // The request asks for unsigned items only, so the total is the unread count.
            data?.let { viewModel._infoCenterList.value = it.total }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
