/*
 * Reads the user's role codes from the login info response and merges matching role ids into the
 * comma-separated "role_value" string kept in the "info" shared preferences. Known codes map to
 * fixed ids, and unknown or empty codes are skipped. The merged string is written back once, after
 * all codes are processed. Errors are printed and leave the stored value as it was.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.SysLocalInfo
import com.brivavia.wisdom.utils.EmptyUtil
import com.socks.library.KLog
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class UserLoginInfoCallback(private val context: Context) : StringCallback() {
    override fun onError(call: Call, e: Exception, id: Int) {
        e.printStackTrace()
    }

    override fun onResponse(response: String, id: Int) {
        try {
            KLog.json(response)
            val result: BaseResponse<SysLocalInfo> = GsonUtils.fromJson(
                response,
                UserLoginInfoTypeToken().type
            )
            result.data?.let {
                val preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE)
                // A missing value starts out empty, so the first id added gives a leading comma.
                // For example, codes ["LEADERSHIP", "2"] on an empty value give ",167,204".
                var role_value = preferences.getString("role_value", "")!!
                // Each role code adds its role ids to the stored list once
                it.roleCodes.forEach { code ->
                    if (!EmptyUtil.isNullOrEmpty(code)) {
                        when (code) {
                            "1", "LEADERSHIP", "shcool-leader", "xjxlzxfzr", "user_xsld" -> {
                                // The check searches the whole stored string as text.
                                if (role_value?.contains("167") == false) {
                                    role_value += ",167"
                                }
                            }

                            "2" -> {
                                if (role_value?.contains("204") == false) {
                                    role_value += ",204"
                                }
                            }

                            "3" -> {
                                if (role_value?.contains("196") == false) {
                                    role_value += ",196"
                                }
                            }

                            "15" -> {
                                if (role_value?.contains("165") == false) {
                                    role_value += ",165"
                                }
                            }

                            "teacher_staff" -> {
                                if (role_value?.contains("168") == false) {
                                    role_value += ",168"
                                }
                            }

                            "bmfzr" -> {
                                if (role_value?.contains("228") == false) {
                                    role_value += ",228"
                                }
                            }

                            "student_leader" -> {
                                // Only "232" is checked, but "232" and "234" are appended
                                // together.
                                if (role_value?.contains("232") == false) {
                                    role_value += ",232,234"
                                }
                            }
                        }
                    }
                }
                // The inner apply is Kotlin's scope function that puts the value; the outer apply
                // is the editor's apply, which writes it asynchronously.
                preferences.edit().apply {
                    putString("role_value", role_value)
                }.apply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
