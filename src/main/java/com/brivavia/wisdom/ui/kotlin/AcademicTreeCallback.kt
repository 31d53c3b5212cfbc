/*
 * Receives the academic tree response as a string, logs it as JSON, parses it into a BaseResponse
 * of PhoneBookAcademicTree lists through AcademicTreeTypeToken, and stores that list in the view
 * model's _addressAcademicList. Request and parse failures are only printed, and a response
 * without data leaves the stored list at its previous value.
 */
package com.brivavia.wisdom.ui.kotlin

import com.blankj.utilcode.util.GsonUtils
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.PhoneBookAcademicTree
import com.socks.library.KLog
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class AcademicTreeCallback(private val viewModel: MainViewModel) : StringCallback() {

    override fun onError(call: Call, e: Exception, id: Int) {
        e.printStackTrace()
    }

    override fun onResponse(response: String, id: Int) {
        try {
            KLog.json(response)
            val baseResult: BaseResponse<List<PhoneBookAcademicTree>> = GsonUtils.fromJson(
                response,
                AcademicTreeTypeToken().type
            )
            baseResult.data?.let {
                viewModel._addressAcademicList.value = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
