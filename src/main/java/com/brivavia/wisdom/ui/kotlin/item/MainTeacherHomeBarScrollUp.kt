/*
 * Suspends while animating the given scroll state back up to offset 0 over 500 ms.
 */
package com.brivavia.wisdom.ui.kotlin.item

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState

internal suspend fun mainTeacherHomeBarScrollUp(scrollState: ScrollState) {
    scrollState.apply {
        // 向上滚动到顶
        animateScrollTo(0, animationSpec = tween(durationMillis = 500))
    }
}
