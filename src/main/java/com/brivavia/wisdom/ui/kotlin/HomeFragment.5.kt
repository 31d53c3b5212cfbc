package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.blankj.utilcode.util.RegexUtils
import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.HomeBusinessInfo
import com.brivavia.wisdom.bean.kotlin.TableItem
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity
import com.brivavia.wisdom.ui.kotlin.ext.getDefaultScreenDimens
import com.brivavia.wisdom.utils.EmptyUtil
import com.brivavia.wisdom.utils.ToolUtils
import kotlinx.coroutines.CoroutineScope

/**
 * 学生首页内容
 */
@Composable
private fun SrudentHomeColumnLayout(
    modifier: Modifier,
    firstPagerState: PagerState,
    homeServiceSelectElementRect: MutableState<Rect>?,
    model: MainViewModel,
    context: Context,
    secondPagerState: PagerState,
    firstPagerList: List<TableItem>,
    coroutineScope: CoroutineScope,
    onBusinessClick: (HomeBusinessInfo) -> Unit,
    secondPagerList: List<TableItem>
) {
    // The caller's modifier is applied to this Column and again to each child, so whatever it
    // carries takes effect on every section.
    Column(
        modifier = modifier.padding(0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The tab row and the pager share firstPagerState, so a swipe moves the highlight and a
        // tap scrolls the pager.
        ScrollableTabRowCustom(
            selectedTabIndex = firstPagerState.currentPage,
            modifier = modifier
                .padding(
                    start = getDefaultScreenDimens().widthSize8,
                    top = 0.dp,
                    end = getDefaultScreenDimens().widthSize8
                )
                .wrapContentWidth(),
            backgroundColor = Color.Transparent,
            edgePadding = 0.dp,
        ) {
            firstPagerList.forEachIndexed { index, tabItem ->
                val isTabSelected = index == firstPagerState.currentPage
                val tabExtraWidth = getDefaultScreenDimens().widthSize8
                Tab(selected = isTabSelected,
                    onClick = {
                        selectFirstTab(coroutineScope, firstPagerState, index)
                    },
                    text = {
                        Text(
                            text = tabItem.title,
                            color = colorResource(
                                id = if (firstPagerState.currentPage == index) {
                                    // Colour and weight both follow currentPage, which switches
                                    // partway through a swipe, not when it settles.
                                    R.color.dialog_default_action_color
                                } else {
                                    R.color.dialog_default_light_gray4
                                }
                            ), fontSize = 16.sp, fontWeight = if (firstPagerState.currentPage == index)
                                FontWeight.Bold
                            else
                                FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    },
                    tabExtraWidth = tabExtraWidth
                )
            }
        }
        // onGloballyPositioned comes before the padding, so the window bounds it stores include
        // the horizontal and bottom padding. It writes them again on every layout pass and is
        // skipped when the holder is null.
        HorizontalPager(state = firstPagerState,
            modifier =
            modifier.onGloballyPositioned { layoutCoordinates ->
                homeServiceSelectElementRect?.value = layoutCoordinates.boundsInWindow()
            }.wrapContentHeight()
                .padding(
                    start = getDefaultScreenDimens().widthSize16,
                    end = getDefaultScreenDimens().widthSize16, bottom = 10.dp
                ),
            verticalAlignment = Alignment.Top
        ) {
            page ->
            when (page) {
                // The when has no else branch, so any page index other than 0 or 1 renders nothing
                // even if firstPagerList has more tabs.
                0 -> {
                    // Collected inside the page, so the flow is observed only while this page is
                    // composed and the lifecycle is at least STARTED.
                    val commonlyFunctionList =
                        model.homeCommonlyFunctionList.collectAsStateWithLifecycle().value
                    HomeServiceComposable(
                        onBusinessClick,
                        commonlyFunctionList,
                        false
                    )
                }

                1 -> {
                    val favoriteFunctionList =
                        model.homeFavoriteFunctionList.collectAsStateWithLifecycle().value
                    HomeServiceComposable(
                        onBusinessClick,
                        favoriteFunctionList,
                        true
                    )
                }
            }
        }
        //轮播图
        val homeCarouselSliderList =
            model.homeCarouselSliderList.collectAsStateWithLifecycle().value
        Banner(homeCarouselSliderList, onBannerClick = {
            if (!ToolUtils.isFastClickAction(1292112)) {
                return@Banner
            }
            if (!EmptyUtil.isNullOrEmpty(it.jumpUrl)) {
                // A blank jumpUrl or one that fails the URL check makes the tap do nothing.
                if (RegexUtils.isURL(it.jumpUrl)) {
                    // The explicit component sends the VIEW intent to BrowserActivity rather than
                    // any outside handler. The extras hide its title bar and set the title text.
                    context.startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse(it.jumpUrl),
                        context,
                        BrowserActivity::class.java).putExtra(
                        "isHideActivityTitle",
                        true
                    ).putExtra("title", "详情"))
                }
            }
        })
        // Same pattern as the first row but driven by secondPagerState, with top spacing to
        // separate it from the banner.
        ScrollableTabRowCustom(
            selectedTabIndex = secondPagerState.currentPage,
            modifier = modifier
                .padding(
                    start = getDefaultScreenDimens().widthSize8,
                    top = getDefaultScreenDimens().heightSize16,
                    end = getDefaultScreenDimens().widthSize8
                )
                .wrapContentWidth(),
            backgroundColor = Color.Transparent,
            edgePadding = 0.dp,
        ) {
            secondPagerList.forEachIndexed { index, tabItem ->
                val isTabSelected = index == secondPagerState.currentPage
                val tabExtraWidth = getDefaultScreenDimens().widthSize8
                Tab(selected = isTabSelected,
                    onClick = {
                        selectSecondTab(coroutineScope, secondPagerState, index)
                    },
                    text = {
                        Text(
                            text = tabItem.title,
                            color = colorResource(
                                id = if (secondPagerState.currentPage == index) {
                                    R.color.dialog_default_action_color
                                } else {
                                    R.color.dialog_default_light_gray4
                                }
                            ), fontSize = 16.sp, fontWeight = if (secondPagerState.currentPage == index)
                                FontWeight.Bold
                            else
                                FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    },
                    tabExtraWidth = tabExtraWidth
                )
            }
        }
        // Page content is built by secondPagerPage, which receives this PagerScope along with the
        // tab list.
        HorizontalPager(
            modifier = modifier.wrapContentHeight()
                .padding(horizontal = getDefaultScreenDimens().widthSize16),
            state = secondPagerState,
            verticalAlignment = Alignment.Top) { page ->
            secondPagerPage(model, secondPagerList, this, page)
        }
    }
}
