/*
 * Parses the teacher-profile response like the student callback, but takes the department only
 * from the first depts entry and passes its name to the "account" cache. It also blanks the class,
 * major and academic keys so values stored earlier do not remain; 401 handling is the same.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.PersonInfo
import com.brivavia.wisdom.utils.AccountInfoUtils
import com.socks.library.KLog
import com.zhy.http.okhttp.callback.StringCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call

class TeacherInfoCallback(private val viewModel: MainViewModel, private val context: Context) : StringCallback() {
        override fun onError(call: Call, e: Exception, id: Int) {
        e.printStackTrace()
        val message = e.message
        // Same rule as the student path: only messages containing 401 emit on the token-expiry
        // flow.
        if (message != null && message.contains("401")) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                emitTeacherTokenExpiredOnError(viewModel)
            }
        }
    }
        override fun onResponse(response: String, id: Int) {
        try {
            KLog.json(response)
            // A parse failure skips both the preference writes and the 401 check through the catch
            // below.
            val baseResponse = GsonUtils.fromJson<BaseResponse<PersonInfo>>(response, TeacherInfoResponseType().type)
            val bean = baseResponse.data
            if (bean != null) {
                val sp = context.getSharedPreferences("info", Context.MODE_PRIVATE)
                val accountSp = context.getSharedPreferences("account", Context.MODE_PRIVATE)
                // Besides the personal fields, this editor writes empty strings to the class,
                // major and academic keys on every non-null profile.
                val editor = sp.edit()
                val depts = bean.depts
                // An empty or null list leaves depart and the account cache unchanged; only index
                // 0 is ever used.
                if (!depts.isNullOrEmpty()) {
                    editor.putString("depart", depts[0].id).putString("depart_name", depts[0].name)
                    // 使用通用工具类更新本地缓存
                    AccountInfoUtils.updateDepartmentNameById(bean.id, depts[0].name, accountSp)
                }
                // 清空学生专属字段
                editor.putString("gender", bean.gender).putString("userOrder", bean.userOrder).putString("userNo", bean.userNo)
                    .putString("status", bean.status)
                    .putString("headPortrait", bean.headPortrait)
                    .putString("class_id", "").putString("class_name", "")
                    .putString("major_id", "").putString("major_name", "")
                    .putString("academic_id", "").putString("academic_name", "")
                    .apply()
            }
            if ("401" == baseResponse.code) {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    emitTeacherTokenExpiredOnResponse(viewModel)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
