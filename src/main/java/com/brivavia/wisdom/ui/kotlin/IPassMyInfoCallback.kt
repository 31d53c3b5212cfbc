package com.brivavia.wisdom.ui.kotlin

import com.blankj.utilcode.util.GsonUtils
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.IPassCardInfo
import com.socks.library.KLog
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call

class IPassMyInfoCallback: StringCallback() {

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
                (GsonUtils.fromJson(response, IPassCardInfoResultType().type) as BaseResponse<IPassCardInfo>).data
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
