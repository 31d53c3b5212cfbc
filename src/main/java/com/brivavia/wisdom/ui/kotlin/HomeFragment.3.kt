package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.brivavia.wisdom.bean.kotlin.TableItem
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Helpers for the teacher home screen: two that move a pager to a chosen page,
// one composable pager page that shows a news preview, and one that opens the LLM app.
private fun scrollPagerBlock(pagerState: PagerState, page: Int): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    pagerState.animateScrollToPage(page)
}

private fun startPagerScroll(
    coroutineScope: kotlinx.coroutines.CoroutineScope,
    pagerState: PagerState,
    page: Int
) {
    // Returns at once; the animated scroll runs in the scope and stops if the scope is cancelled.
    coroutineScope.launch(block = scrollPagerBlock(pagerState, page))
}

private fun selectPagerBlock(pagerState: PagerState, page: Int): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    pagerState.animateScrollToPage(page)
}

private fun startPagerSelect(
    coroutineScope: kotlinx.coroutines.CoroutineScope,
    pagerState: PagerState,
    page: Int
) {
    coroutineScope.launch(block = selectPagerBlock(pagerState, page))
}

@Composable
private fun PagerScope.TeacherHomeNewsPage(model: MainViewModel, news: List<TableItem>, pageIndex: Int) {
    // pageIndex must stay below news.size, so the pager's page count cannot exceed the news list,
    // or this lookup throws.
    HomeNewsPreviewScreen(model = model, s = news[pageIndex].id)
}

// The session token is passed both as "token" and as "satoken".
private fun openLlmAppInBrowser(context: Context, model: MainViewModel) {
    // The explicit BrowserActivity class sends this VIEW intent straight to the in-app browser
    // instead of a system chooser.
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse(
            "https://llm.campus.example/llm-app/?token=${model.token}&satoken=${model.token}"
        ),
        context,
        BrowserActivity::class.java
    )
        .putExtra("isHideActivityTitle", true)
        .putExtra("title", "详情")
    // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which this intent does
    // not set.
    context.startActivity(intent)
}
