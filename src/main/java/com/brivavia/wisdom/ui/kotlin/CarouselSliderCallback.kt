/*
 * Parses the carousel slider response with CarouselSliderTypeToken and stores its list in the view
 * model's _homeCarouselSliderList. Request errors are ignored, parse errors are printed, and a
 * response without data leaves the current list unchanged.
 */
package com.brivavia.wisdom.ui.kotlin

import com.blankj.utilcode.util.GsonUtils
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.CarouselSlider
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call

class CarouselSliderCallback(private val viewModel: MainViewModel) : StringCallback() {
    override fun onError(call: Call, e: Exception, id: Int) {
    }

    override fun onResponse(response: String, id: Int) {
        try {
            val result: BaseResponse<List<CarouselSlider>> = GsonUtils.fromJson(
                response,
                CarouselSliderTypeToken().type
            )
            result.data?.let {
                viewModel._homeCarouselSliderList.value = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
