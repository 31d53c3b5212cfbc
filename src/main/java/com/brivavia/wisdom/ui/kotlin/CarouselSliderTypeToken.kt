/*
 * Keeps BaseResponse<List<CarouselSlider>> at runtime so Gson can parse each slider in the list.
 */
package com.brivavia.wisdom.ui.kotlin

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.CarouselSlider

class CarouselSliderTypeToken : TypeToken<BaseResponse<List<CarouselSlider>>>()
