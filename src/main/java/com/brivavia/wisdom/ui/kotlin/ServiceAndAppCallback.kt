package com.brivavia.wisdom.ui.kotlin

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.GsonUtils
import com.hjq.toast.ToastUtils
import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.HomeFunctionInfo
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity
import com.brivavia.wisdom.ui.activity.h5.SecondServiceHubActivity
import com.brivavia.wisdom.ui.dialog.MinDurationDialogFragment
import com.brivavia.wisdom.utils.EmptyUtil
import com.socks.library.KLog
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call

/**
 * Routes a matter by its service list: several entries open SecondServiceHubActivity, and exactly
 * one entry opens that service directly.
 */
class ServiceAndAppCallback(
    private val loadingDialog: MinDurationDialogFragment, // 加载弹窗
    private val model: MainViewModel,
    private val activity: FragmentActivity,
    private val matterId: String,
    private val title: String
): StringCallback() {

    /**
     * On a network failure, shows a server error and passes null, so no navigation follows.
     */
    override fun onError(call: Call, e: Exception, id: Int) {
        ToastUtils.show(R.string.base_server)
        loadingDialog.isTimeCancelCheck(null)
    }

    override fun onResponse(response: String, id: Int) {
        try {
            KLog.json(response)
            val baseResponse = GsonUtils.fromJson(response, HomeFunctionListResultType().type) as BaseResponse<List<HomeFunctionInfo>>
            if (EmptyUtil.isNullOrEmpty(baseResponse.data)) {
                loadingDialog.isTimeCancelCheck(null)
                ToastUtils.show("事项暂无服务内容")
                return
            }

            // Every branch ends with isTimeCancelCheck, passing the navigation as a Runnable, or
            // null when nothing should open.
            if (1 < baseResponse.data!!.size) {
                loadingDialog.isTimeCancelCheck(Runnable {
                    activity.startActivity(
                        Intent(
                            activity,
                            SecondServiceHubActivity::class.java
                        ).putExtra("id", matterId)
                            .putExtra("title", title)
                    )
                })
            } else if (1 == baseResponse.data.size) { // 若只有一项，跳过二级页面
                // With type "2", requestAppDetail takes over and receives the dialog; "3" opens
                // the online-process page; other types pass null.
                when (baseResponse.data[0].businessType) {
                    "2" -> {
                        model.requestAppDetail(baseResponse.data[0].businessId, activity, loadingDialog)
                    }
                    "3" -> {
                        loadingDialog.isTimeCancelCheck(Runnable {
                            // The redirect path is URL-encoded so its own ? and & stay inside one
                            // parameter, e.g. "?businessId=7&businessType=3" becomes
                            // "%3FbusinessId%3D7%26businessType%3D3".
                            val url =
                                "https://cas.school.example/h5/login?satoken=${model._token}&redirect=${
                                    EncodeUtils.urlEncode(
                                        "/online-process/list?businessId=${baseResponse.data[0].businessId}&businessType=${baseResponse.data[0].businessType}"
                                    )
                                }"
                            // The explicit class makes BrowserActivity handle this VIEW intent;
                            // the URL also goes in the "url" extra.
                            activity.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(url),
                                    activity,
                                    BrowserActivity::class.java
                                ).putExtra(
                                    "WEB_VIEW_GO_BACK_ENABLE", true
                                ).putExtra(
                                    "title", baseResponse.data[0].fullName
                                ).putExtra(
                                    "tag", baseResponse.data[0].fullName
                                ).putExtra(
                                    "isBackWhenFinish", true
                                ).putExtra(
                                    "isHideActivityTitle", true
                                ).putExtra(
                                    "isSkipLoading", true
                                ).putExtra(
                                    "url", url
                                )
                            )
                        })
                    }
                    else -> {
                        loadingDialog.isTimeCancelCheck(null)
                    }
                }
            } else {
                loadingDialog.isTimeCancelCheck(null)
                ToastUtils.show("事项暂无服务内容")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show(R.string.base_server)
            loadingDialog.isTimeCancelCheck(null)
        }
    }

}
