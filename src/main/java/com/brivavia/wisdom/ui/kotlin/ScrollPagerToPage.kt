package com.brivavia.wisdom.ui.kotlin

import androidx.compose.foundation.pager.PagerState

/**
 * Jumps instantly, without animation; it suspends, so call it from a coroutine.
 */
suspend fun ScrollPagerToPage(pagerState: PagerState, index: Int) {
    pagerState.scrollToPage(index)
}
