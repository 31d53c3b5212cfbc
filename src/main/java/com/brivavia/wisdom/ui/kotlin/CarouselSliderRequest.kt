/*
 * Sends an asynchronous GET for page 1 of the carousel sliders with pageSize 3, and its result
 * goes to CarouselSliderCallback. serviceTarget is "2" when JUtils reports a teacher and "1"
 * otherwise. The headers carry the view model's token as satoken, a new request id from ToolUtils,
 * and the device model and app version name.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.brivavia.wisdom.cons.ApiService
import com.brivavia.wisdom.utils.JUtils
import com.brivavia.wisdom.utils.ToolUtils
import com.socks.library.KLog
import com.zhy.http.okhttp.OkHttpUtils

fun fetchCarouselSliders(context: Context, viewModel: MainViewModel) {
    val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/all/carousel-slider")
    KLog.d("", url)
    OkHttpUtils.get()
        .url(url)
        .addParams("page", "1")
        .addParams("pageSize", "3")
        .addParams("serviceTarget", if (JUtils.getIsTeacher(context)) "2" else "1")
        .addHeader("satoken", viewModel._token)
        .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
        .addHeader("X-Client-Type", "app")
        .addHeader("X-Mobile-Type", DeviceUtils.getModel())
        .addHeader("X-App-Version", AppUtils.getAppVersionName())
        .build()
        .execute(CarouselSliderCallback(viewModel))
}
