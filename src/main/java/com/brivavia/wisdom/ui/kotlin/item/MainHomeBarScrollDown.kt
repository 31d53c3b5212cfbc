/*
 * Suspends while animating the given scroll state toward its bottom, 10 past maxValue, over 3000
 * ms.
 */
package com.brivavia.wisdom.ui.kotlin.item

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState

internal suspend fun mainHomeBarScrollDown(scrollState: ScrollState) {
    scrollState.apply {
        // 向下滚动到底
        animateScrollTo(maxValue + 10, animationSpec = tween(durationMillis = 3000))
    }
}
