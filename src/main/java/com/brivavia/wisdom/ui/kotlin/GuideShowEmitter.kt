package com.brivavia.wisdom.ui.kotlin

import com.brivavia.wisdom.bean.kotlin.BaseResponse

/**
 * A missing response or null data emits true, meaning the guide counts as read.
 */
fun emitGuideShow(model: MainViewModel, data: BaseResponse<Boolean>?) {
    model._displayedUserGuide.tryEmit(
        if (data?.data == null) {
            true // 默认已经阅读
        } else {
            data.data
        }
    )
}
