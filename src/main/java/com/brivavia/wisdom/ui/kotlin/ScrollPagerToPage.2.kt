package com.brivavia.wisdom.ui.kotlin

import androidx.compose.foundation.pager.PagerState

/**
 * Jumps straight to the page with no animation, and suspends, so it must be called from a
 * coroutine.
 */
internal suspend fun scrollPagerToPage(pagerNewsState: PagerState, index: Int) =
    pagerNewsState.scrollToPage(index)
