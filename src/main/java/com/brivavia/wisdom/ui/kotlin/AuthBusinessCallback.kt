/*
 * Groups a list of AuthBusiness entries under the side items the view model already holds and
 * publishes the groups for one of three hub tabs. The type picks the tab: which side list is read,
 * which business field is matched against a side's id, and which content list gets the result. Any
 * other type publishes nothing. The result runs parallel to the side list, so index i holds the
 * businesses for side i. Request failures are ignored, and exceptions while parsing or grouping
 * are only printed.
 */
package com.brivavia.wisdom.ui.kotlin

import com.blankj.utilcode.util.GsonUtils
import com.brivavia.wisdom.bean.kotlin.AuthBusiness
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.utils.EmptyUtil
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class AuthBusinessCallback(
    private val type: String,
    private val viewModel: MainViewModel
) : StringCallback() {

    override fun onError(call: Call, e: Exception, id: Int) {
    }

    override fun onResponse(response: String, id: Int) {
        try {
            val result: BaseResponse<List<AuthBusiness>> = GsonUtils.fromJson(
                response,
                AuthBusinessTypeToken().type
            )
            result.data?.let { data ->
                when (type) {
                    "1" -> {
                        val addressBusinessList = mutableListOf<List<AuthBusiness>>()
                        // If the side list has no value yet, nothing is published and the response
                        // is dropped.
                        viewModel.hubSide1List.value?.let {
                            it.forEach { side ->
                                val businessList = mutableListOf<AuthBusiness>()
                                data.forEach { authBusiness ->
                                    if (authBusiness.dutyUnit == side.id) {
                                        businessList.add(authBusiness)
                                    }
                                }
                                // A side with no matches still gets an empty list, so the indexes
                                // stay aligned with the sides.
                                addressBusinessList.add(businessList)
                            }
                            viewModel._hubContent1List.value = addressBusinessList
                        }
                    }

                    "2" -> {
                        val addressBusinessList = mutableListOf<List<AuthBusiness>>()
                        viewModel.hubSide2List.value?.let {
                            it.forEach { side ->
                                val businessList = mutableListOf<AuthBusiness>()
                                data.forEach { authBusiness ->
                                    if (authBusiness.serviceClassification == side.id) {
                                        businessList.add(authBusiness)
                                    }
                                }
                                addressBusinessList.add(businessList)
                            }
                            viewModel._hubContent2List.value = addressBusinessList
                        }
                    }

                    "3" -> {
                        val addressBusinessList = mutableListOf<List<AuthBusiness>>()
                        viewModel.hubSide3List.value?.let {
                            it.forEach { side ->
                                val businessList = mutableListOf<AuthBusiness>()
                                data.forEach { authBusiness ->
                                    if (!EmptyUtil.isNullOrEmpty(authBusiness.labelIds)
                                        && !EmptyUtil.isNullOrEmpty(side.id)
                                        && authBusiness.labelIds.contains(side.id ?: "")
                                    ) {
                                        businessList.add(authBusiness)
                                    }
                                }
                                addressBusinessList.add(businessList)
                            }
                            viewModel._hubContent3List.value = addressBusinessList
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
