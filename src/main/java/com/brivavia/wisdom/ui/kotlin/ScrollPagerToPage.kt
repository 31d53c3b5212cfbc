/*
 * Wrappers that jump a pager straight to a page without animation; both suspend, so they need a
 * coroutine.
 */
package com.brivavia.wisdom.ui.kotlin

import androidx.compose.foundation.pager.PagerState

suspend fun ScrollPagerToPage(pagerState: PagerState, index: Int) {
    pagerState.scrollToPage(index)
}

internal suspend fun scrollPagerToPage(pagerNewsState: PagerState, index: Int) =
    pagerNewsState.scrollToPage(index)
