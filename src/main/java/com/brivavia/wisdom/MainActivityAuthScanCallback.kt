/*
 * Handles the server reply to a scanned login ticket. onResponse parses the body as
 * BaseResponse<LoginTicketInfo> and shows data.msg as a toast. Only when data is non-empty and
 * success is true does it open ShowLoginEnsureActivity, passing the ticket from the constructor as
 * the "content" extra. The error path and the response path each dismiss ToolUtils' progress
 * dialog.
 */
package com.brivavia.wisdom

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import com.brivavia.wisdom.bean.info.LoginTicketInfo
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.ui.activity.print.ShowLoginEnsureActivity
import com.brivavia.wisdom.utils.EmptyUtil
import com.brivavia.wisdom.utils.ToolUtils
import com.socks.library.KLog
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class MainActivityAuthScanCallback(private val context: Context, tick: String) : StringCallback() {

    private val mTicket = tick
    override fun onError(call: Call, e: Exception, id: Int) {
        ToolUtils.cancelProgressDialog()
        e.printStackTrace()
    }

    override fun onResponse(response: String, id: Int) {
        try {
            KLog.json("", response)
            val info = GsonUtils.fromJson<BaseResponse<LoginTicketInfo>>(response, object : TypeToken<BaseResponse<LoginTicketInfo>>() {}.type)
            if (!EmptyUtil.isNullOrEmpty(info?.data)) {
                ToastUtils.show(info?.data?.msg);
                if (info?.data?.success == true) {
                    context.startActivity(Intent(context, ShowLoginEnsureActivity::class.java).putExtra("content", mTicket))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This sits outside the try block, so the dialog closes even when parsing throws.
        ToolUtils.cancelProgressDialog()
    }
}
