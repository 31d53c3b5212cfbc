/*
 * Mirrors the student request for a teacher id, with the same device-info parameter, headers and
 * SSO base, but uses the teacher path and TeacherInfoCallback.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.brivavia.wisdom.bean.kotlin.DeviceInfo
import com.brivavia.wisdom.cons.ApiService
import com.brivavia.wisdom.utils.JUtils
import com.brivavia.wisdom.utils.ToolUtils
import com.socks.library.KLog
import com.zhy.http.okhttp.OkHttpUtils

suspend fun requestTeacherInfo(id: String, context: Context, model: MainViewModel) {
    // The path ends with a slash, so the raw id becomes the last segment.
    val url = ApiService.getSSOUrl("/m/sys/user/v1/teacher/") + id
    KLog.d("", url)
    val deviceInfo = DeviceInfo("", DeviceUtils.getModel(), "Android", DeviceUtils.getSDKVersionName(), AppUtils.getAppVersionName(), if (JUtils.isEnsurePrivacyPolicy(context)) {
                if (NetworkUtils.getWifiEnabled()) "WIFI" else "MobileData"
            } else "PrivacyPolicyNotAgreed")
    val deviceInfoJson = GsonUtils.toJson(deviceInfo)
    KLog.json(deviceInfoJson)
    OkHttpUtils.get()
        .url(url)
        .addParams("deviceInfo", EncodeUtils.base64Encode2String(deviceInfoJson.toByteArray()))
        .addHeader("satoken", model._token)
        .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
        .addHeader("X-Client-Type", "app")
        .addHeader("X-Mobile-Type", DeviceUtils.getModel())
        .addHeader("X-App-Version", AppUtils.getAppVersionName())
        .build()
        .execute(TeacherInfoCallback(model, context))
}
