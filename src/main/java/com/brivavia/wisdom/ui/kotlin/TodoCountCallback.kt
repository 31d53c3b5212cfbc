package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.GsonUtils
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.DemoDataProvider
import com.brivavia.wisdom.utils.ToolUtils
import com.google.gson.reflect.TypeToken
import com.socks.library.KLog
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

/**
 * 数量类接口的返回：data为数量字符串，如{"code":"200","data":"5"}
 */
private class CountResultType : TypeToken<BaseResponse<String>>()

/**
 * Returns null when data is missing and throws on malformed JSON. Each caller catches that
 * exception and prints it.
 */
private fun parseCount(response: String): String? =
    GsonUtils.fromJson<BaseResponse<String>>(response, CountResultType().type).data

/**
 * 待办总数，显示在首页顶部的待办入口上
 */
internal class TodoTotalCallback(private val viewModel: MainViewModel) : StringCallback() {
    /**
     * Errors are ignored, which leaves the last count on screen.
     */
    override fun onError(call: Call, e: Exception, id: Int) {
    }

    override fun onResponse(response: String, id: Int) {
        try {
            KLog.json(response)
            parseCount(response)?.let { viewModel._homeTopUnread.value = it }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * 待办未读总数：显示在首页顶部的待办入口上；给了context时同时设置桌面图标角标
 */
internal class TodoUnreadTotalCallback(
    private val viewModel: MainViewModel,
    private val context: Context?
) : StringCallback() {
    override fun onError(call: Call, e: Exception, id: Int) {
    }

    override fun onResponse(response: String, id: Int) {
        try {
            KLog.json(response)
            parseCount(response)?.let {
                viewModel._homeTopUnread.value = it
                // The launcher badge is set only when a context was given, using the same count
                // string converted by ToolUtils.getIntParse.
                if (context != null) {
                    JPushInterface.setBadgeNumber(context, ToolUtils.getIntParse(it))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * 消息未读数，显示在学生首页顶部的“消息通知”入口上
 */
internal class UnreadCountCallback(private val viewModel: MainViewModel) : StringCallback() {
    override fun onError(call: Call, e: Exception, id: Int) {
    }

    override fun onResponse(response: String, id: Int) {
        try {
            KLog.json(response)
            // Only the first entry named "消息通知" in the shared student function list is updated. If
            // there is no such entry, nothing changes.
            parseCount(response)?.let { count ->
                DemoDataProvider.homeTopStudentFunctionList.firstOrNull { it.name == "消息通知" }?.unread?.value = count
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * 只记录返回内容的回调：我的申请分类总数、推送注册id上报
 */
internal class LogOnlyCallback : StringCallback() {
    /**
     * Unlike the other count callbacks, this one prints failures.
     */
    override fun onError(call: Call, e: Exception, id: Int) {
        e.printStackTrace()
    }

    override fun onResponse(response: String, id: Int) {
        KLog.json(response)
    }
}
