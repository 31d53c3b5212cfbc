/*
 * Fetches student or teacher PersonInfo with a blocking OkHttp call. The two public methods build
 * the endpoint from ApiService.getSSOUrl plus the id. getPersonInfo sends the request with the
 * view model's token and client headers, then parses the JSON body, and any failure along the way
 * becomes null.
 */
package com.brivavia.wisdom.ui.kotlin

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.PersonInfo
import com.brivavia.wisdom.cons.ApiService
import com.brivavia.wisdom.utils.ToolUtils
import com.socks.library.KLog
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 直接返回结果的用户信息请求，在后台线程调用（会阻塞到请求结束）
 */
class FunctionRepository(private val viewModel: MainViewModel) {

    private val client = OkHttpClient()

    /**
     * @return 学生信息；请求失败或没有数据时为null
     */
    fun getStudentInfo(id: String): PersonInfo? =
        getPersonInfo(ApiService.getSSOUrl("/m/sys/user/v1/student/") + id)

    /**
     * @return 教职工信息；请求失败或没有数据时为null
     */
    fun getTeacherInfo(id: String): PersonInfo? =
        getPersonInfo(ApiService.getSSOUrl("/m/sys/user/v1/teacher/") + id)

    private fun getPersonInfo(url: String): PersonInfo? {
        KLog.d("", url)
        // The token is read from the view model on each call, so the next request picks up a token
        // set after an earlier call.
        val request = Request.Builder()
            .url(url)
            .addHeader("satoken", viewModel._token)
            .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
            .addHeader("X-Client-Type", "app")
            .addHeader("X-Mobile-Type", DeviceUtils.getModel())
            .addHeader("X-App-Version", AppUtils.getAppVersionName())
            .build()
        return try {
            // use closes the response on every exit. A missing body returns null from
            // getPersonInfo itself, and the close still happens.
            client.newCall(request).execute().use { response ->
                val body = response.body?.string() ?: return null
                KLog.json(body)
                // Every body is parsed regardless of HTTP status, and the result is its data
                // field, which is null when the body has none.
                GsonUtils.fromJson<BaseResponse<PersonInfo>>(body, StudentInfoResponseType().type).data
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
