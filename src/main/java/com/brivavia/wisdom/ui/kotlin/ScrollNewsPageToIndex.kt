package com.brivavia.wisdom.ui.kotlin

import androidx.compose.foundation.pager.PagerState

/**
 * Suspends until the pager jumps, without animation, to the given page.
 */
internal suspend fun scrollNewsPageToIndex(pagerState: PagerState, index: Int) {
    pagerState.scrollToPage(index)
}
