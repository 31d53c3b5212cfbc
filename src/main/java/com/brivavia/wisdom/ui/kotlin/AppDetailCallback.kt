/*
 * Handles the app detail request. On success it logs the JSON and hands the loading dialog an
 * AppDetailRunnable, which later parses the response and opens the app. On failure it shows the
 * server error text and hands the dialog null instead of a follow-up action.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import com.hjq.toast.ToastUtils
import com.brivavia.wisdom.R
import com.brivavia.wisdom.ui.dialog.MinDurationDialogFragment
import com.socks.library.KLog
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class AppDetailCallback(
    private val loadingDialog: MinDurationDialogFragment,
    private val context: Context,
    private val viewModel: MainViewModel
) : StringCallback() {

    override fun onError(call: Call, e: Exception, id: Int) {
        ToastUtils.show(R.string.base_server)
        loadingDialog.isTimeCancelCheck(null)
    }

    override fun onResponse(response: String, id: Int) {
        try {
            KLog.json(response)
            // The response is not parsed here; the Runnable does that when the dialog runs it.
            loadingDialog.isTimeCancelCheck(
                AppDetailRunnable(response, context, viewModel)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
