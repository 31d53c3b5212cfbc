/*
 * Sends an asynchronous GET for the department list, with the type as a query parameter and the
 * view model's token plus client headers. The reply goes to a DepartmentTreeCallback holding the
 * same type and view model, so the result lands in the matching field.
 */
package com.brivavia.wisdom.ui.kotlin

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.brivavia.wisdom.cons.ApiService
import com.brivavia.wisdom.utils.ToolUtils
import com.socks.library.KLog
import com.zhy.http.okhttp.OkHttpUtils

fun loadDepartmentTree(type: String, viewModel: MainViewModel) {
    val url: String = ApiService.getServiceCenterUrl("mobile/fwdt/v2/phonebook/teacher/dept/list")
    KLog.d("", url)
    OkHttpUtils.get()
        .url(url)
        .addParams("type", type)
        .addHeader("satoken", viewModel._token)
        .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
        .addHeader("X-Client-Type", "app")
        .addHeader(
            "X-Mobile-Type",
            DeviceUtils.getModel()
        )
        .addHeader("X-App-Version", AppUtils.getAppVersionName())
        .build()
        .execute(DepartmentTreeCallback(type, viewModel))
}
