/*
 * Response callback that logs the body as formatted JSON and prints any exception thrown while
 * logging; transport errors are ignored.
 */
package com.brivavia.wisdom.ui.kotlin

import com.socks.library.KLog
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class SaveGuideShowCallback: StringCallback() {
        override fun onError(call: Call, e: Exception, id: Int) {
    }
        override fun onResponse(response: String, id: Int) {
        try {
            KLog.json(response)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
