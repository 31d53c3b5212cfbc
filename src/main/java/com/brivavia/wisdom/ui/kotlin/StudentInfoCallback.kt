/*
 * Parses the student-profile response into a BaseResponse of PersonInfo, then writes its
 * organisational and personal fields into the "info" preferences and the class name into the
 * "account" cache. A 401, whether it is found in a transport error message or in the body's code,
 * launches an IO coroutine on the view model's scope that emits on the token-expiry flow.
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

class StudentInfoCallback(private val viewModel: MainViewModel, private val context: Context) : StringCallback() {
        override fun onError(call: Call, e: Exception, id: Int) {
        e.printStackTrace()
        val message = e.message
        // Only errors whose message mentions 401 are forwarded; any other error is just printed.
        if (message != null && message.contains("401")) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                emitTeacherTokenExpiredOnError(viewModel)
            }
        }
    }
        override fun onResponse(response: String, id: Int) {
        try {
            KLog.json(response)
            // A malformed body throws here and falls to the catch, so neither the preference
            // writes nor the 401 check run.
            val baseResponse = GsonUtils.fromJson<BaseResponse<PersonInfo>>(response, StudentInfoResponseType().type)
            val bean = baseResponse.data
            if (bean != null) {
                val sp = context.getSharedPreferences("info", Context.MODE_PRIVATE)
                val accountSp = context.getSharedPreferences("account", Context.MODE_PRIVATE)
                // Nothing is saved until apply at the end, so an exception part way through leaves
                // the preferences untouched.
                val editor = sp.edit()
                
                // 先处理 depts，再被 dept 覆盖（如果 API 返回了的话）
                val depts = bean.depts
                if (!depts.isNullOrEmpty()) {
                    // 默认取第一个作为主部门
                    editor.putString("depart", depts[0].id).putString("depart_name", depts[0].name)
                }

                // For example, depts[0].id "A" with dept.id "B" leaves depart as "B", and
                // academic_id is also "B".
                if (bean.dept != null) {
                    val dept = bean.dept
                    editor.putString("academic_id", dept.id).putString("academic_name", dept.name)
                        .putString("depart", dept.id).putString("depart_name", dept.name)
                }
                // If major or class is absent, the previously stored ids and names stay, because
                // nothing here clears them.
                if (bean.major != null) {
                    val major = bean.major
                    editor.putString("major_id", major.id).putString("major_name", major.name)
                }
                if (bean.clazz != null) {
                    val clazz = bean.clazz
                    editor.putString("class_id", clazz.id).putString("class_name", clazz.name)
                    // 使用通用工具类更新本地缓存
                    AccountInfoUtils.updateDepartmentNameById(bean.id, clazz.name, accountSp)
                }
                editor.putString("gender", bean.gender).putString("userOrder", bean.userOrder).putString("userNo", bean.userNo)
                    .putString("status", bean.status)
                    .putString("headPortrait", bean.headPortrait)
                    .apply()
            }
            // This is checked separately from data, so a 401 with null data still triggers the
            // expiry emission.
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
