/*
 * Parses an app detail response and opens the app it describes. A mobileUrl that contains "appid:"
 * and is not a URL counts as an in-app target: the prefix is removed and the rest goes to
 * StartActUtils. Every other case starts BrowserActivity with a link built from redirectUri,
 * mobileUrl and the view model's token, and passes the app's fullName as both title and tag. A
 * response with empty data only shows its message as a toast.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.hjq.toast.ToastUtils
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.ServiceAppInfo
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity
import com.brivavia.wisdom.utils.EmptyUtil
import com.brivavia.wisdom.utils.StartActUtils
import com.brivavia.wisdom.utils.ToolUtils

class AppDetailRunnable(
    private val json: String,
    private val context: Context,
    private val viewModel: MainViewModel,
    ) :
    Runnable {
    override fun run() {
        val result: BaseResponse<ServiceAppInfo> = GsonUtils.fromJson(
            json,
            AppDetailTypeToken().type
        )
        if (!EmptyUtil.isNullOrEmpty(result.data)) {
            result.data?.let {
                it.apply {
                    // An empty mobileUrl skips the appid check and still falls through to the
                    // browser.
                    if (!EmptyUtil.isNullOrEmpty(mobileUrl)) {
                        if (mobileUrl.contains("appid:") && !RegexUtils.isURL(mobileUrl)) {
                            // For example, "appid:abc" passes "abc"; the return keeps the browser
                            // from also opening.
                            StartActUtils.startActivityUtil(
                                context,
                                mobileUrl?.replace("appid:", "")
                            )
                            return
                        }
                    }
                    context.apply {
                        // The same link expression is built twice, once as the intent data and
                        // once as the "url" extra. The token is appended to the result of
                        // appendSaToken before getEmptyCheck receives it.
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    ToolUtils.getEmptyCheck(
                                        redirectUri, ToolUtils.appendSaToken(mobileUrl)
                                                + viewModel._token
                                    )
                                ),
                                this,
                                BrowserActivity::class.java
                            ).putExtra(
                                "WEB_VIEW_GO_BACK_ENABLE",
                                true
                            ).putExtra(
                                "title",
                                fullName
                            ).putExtra(
                                "tag",
                                fullName
                            ).putExtra(
                                "isHideActivityTitle",
                                true
                            ).putExtra(
                                "url",
                                ToolUtils.getEmptyCheck(
                                    redirectUri, ToolUtils.appendSaToken(mobileUrl)
                                            + viewModel._token
                                )
                            )
                        )
                    }
                }
            }
        } else {
            ToastUtils.show(result.message)
        }
    }
}
