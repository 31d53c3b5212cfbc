/*
 * Builds the service hub screen in Jetpack Compose: a blurred background image, a title bar, a
 * search bar that opens the search activity, and a white card holding three tabs above a
 * horizontal pager. On first composition it asks the view model for service classification, duty
 * unit and label data on the IO dispatcher, and each pager page then reads its own pair of side
 * and content lists from the view model as lifecycle-aware state. The tab row and the pager share
 * one PagerState, so tapping a tab moves the pager and the current page drives tab highlighting.
 * The background image is the haze source and the search bar is its haze child, linked through one
 * shared HazeState.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.TableItem
import com.brivavia.wisdom.ui.activity.h5.SearchFunctionListActivity
import com.brivavia.wisdom.ui.kotlin.ext.getDefaultScreenDimens
import com.brivavia.wisdom.ui.kotlin.item.ServiceHubHomeBar
import com.brivavia.wisdom.ui.kotlin.serviceHub.ServiceHubScreenContent
import com.brivavia.wisdom.utils.ToolUtils
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.haze
import dev.chrisbanes.haze.hazeChild
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun ServiceHubScreen(modifier: Modifier = Modifier, viewModel: MainViewModel) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The page count of 3 has to agree with the three tab items below and with the three branches
    // of the pager's when; a page without a branch would render nothing, because the when has no
    // else.
    val pagerState = rememberPagerState(pageCount = { 3 })
    // remember keeps the same tab list across recompositions. The tabs use the position from
    // forEachIndexed as the page number, not TableItem.index, so the two only line up while each
    // index equals its position (0, 1, 2).
    val list = remember {
        listOf(
            TableItem(
                title = "按部门", index = 0
            ),
            TableItem(
                title = "按主题", index = 1
            ),
            TableItem(
                title = "按标签", index = 2
            ))
    }
    lateinit var preferences: SharedPreferences
    // With Unit as its key the effect starts once when the screen enters composition and is not
    // restarted by recomposition. It runs again only if the screen leaves composition and comes
    // back, which repeats all three requests.
    LaunchedEffect(Unit) {
        withContext(Dispatchers.IO) {
            preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE)
            viewModel.requestServiceClassification()
            viewModel.requestDutyUnit()
            viewModel.requestLabelInfoAll()
        }
    }
    // One HazeState ties the blur source to its child: the search bar draws the blurred pixels of
    // the background image lying behind it.
    val hazeState = remember { HazeState() }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.gray27))
    ) {
        // The image covers only the top half of the Box, so below it the gray27 background shows.
        // Crop scaling fills that area without distortion, and the haze style passed here (white
        // tint at 0.2 alpha, 30.dp blur) sets how the search bar looks.
        Image(
            painter = painterResource(R.mipmap.ic_service_hub_background),
            contentDescription = null,
            modifier = modifier
                .fillMaxWidth(1f)
                .fillMaxHeight(0.5f)
                .haze(
                    state = hazeState,
                    style = HazeStyle(
                        Color.White.copy(alpha = 0.2f),
                        30.dp,
                        0.15f,
                        null
                    ),
                ),
            contentScale = ContentScale.Crop
        )
        // Declared after the Image inside the same Box, this column is drawn on top of it.
        // statusBarsPadding moves the content below the status bar, while the image still extends
        // behind it.
        Column(
            modifier = modifier
                .fillMaxSize()
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ServiceHubHomeBar(
                modifier = modifier,
                title = stringResource(R.string.tab_workbench)
            )
            // An empty box used as a fixed vertical gap of heightSize24 between the title bar and
            // the search bar.
            Box(modifier = modifier
                .fillMaxWidth(1f)
                .height(getDefaultScreenDimens().heightSize24))
            // This is not a text field. The whole rounded box is one click target that opens the
            // search screen, and hazeChild clips the blur to the same 8.dp rounded shape.
            Box(
                modifier = Modifier
                    .padding(horizontal = getDefaultScreenDimens().widthSize16)
                    .fillMaxWidth()
                    .height(getDefaultScreenDimens().heightSize44)
                    .hazeChild(
                        state = hazeState,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clickable {
                        // The intent is started only when ToolUtils.isFastClickAction returns true
                        // for this key, so clicks that fail that check do nothing.
                        if (ToolUtils.isFastClickAction(92882)) {
                            val intent = Intent(
                                context,
                                SearchFunctionListActivity::class.java
                            )
                            context.startActivity(intent)
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // SpaceBetween with a weighted middle box places the icon at the start, the hint
                // in the middle and the "搜索" label at the end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = getDefaultScreenDimens().widthSize16),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_search_bar),
                        contentDescription = "搜索图标",
                        modifier = Modifier
                            .size(getDefaultScreenDimens().widthSize16),
                        tint = colorResource(R.color.dialog_default_text_color)
                    )
                    // weight(1f) gives the hint all the width left after the icon and the label,
                    // so a longer hint takes space from neither of them.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(
                                horizontal = getDefaultScreenDimens().widthSize8
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = "请输入关键词搜索",
                            color = colorResource(R.color.dialog_default_text_color).copy(
                                alpha = 0.6f
                            ),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                    // fillMaxHeight stretches this box to the row's height, so the label is
                    // centred vertically inside it.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "搜索",
                            color = colorResource(R.color.dialog_default_text_color),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            // The card takes all height left below the search bar. Only its top corners are
            // rounded, so it reads as a sheet rising from the bottom edge, and zero elevation
            // leaves it without a shadow.
            Card(
                modifier = modifier
                    .padding(top = getDefaultScreenDimens().heightSize16)
                    .fillMaxWidth()
                    .fillMaxHeight(),
                shape = RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                ),
                colors = CardDefaults.cardColors(containerColor = colorResource(R.color.white)),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                Column(
                    modifier = modifier.padding(0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The selected index is read from pagerState.currentPage, so the tab indicator
                    // also follows swipes made in the pager, not only tab taps.
                    ScrollableTabRowCustom(
                        selectedTabIndex = pagerState.currentPage,
                        modifier = modifier
                            .padding(
                                start = getDefaultScreenDimens().widthSize8,
                                top = 0.dp,
                                end = getDefaultScreenDimens().widthSize8
                            )
                            .wrapContentWidth(),
                        containerColor = Color.Transparent,
                        edgePadding = 0.dp,
                        tabs = {
                            list.forEachIndexed { index, item ->
                                TabCustom(selected = index == pagerState.currentPage,
                                    horizontalPadding = getDefaultScreenDimens().widthSize8,
                                    onClick = {
                                        scope.launch {
                                            // scrollToPage is a suspend call, which is why it runs
                                            // in the composition's coroutine scope. It jumps to
                                            // the page straight away instead of animating there.
                                            pagerState.scrollToPage(index)
                                        }
                                    },
                                    text = {
                                        androidx.compose.material3.Text(
                                            text = item.title,
                                            color = if (pagerState.currentPage == index) colorResource(R.color.dialog_default_action_color)
                                            else colorResource(R.color.dialog_default_light_gray4),
                                            fontSize = 16.sp,
                                            fontWeight = if (pagerState.currentPage == index) FontWeight.Bold
                                            else FontWeight.Normal,
                                            textAlign = TextAlign.Center,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )
                                    })
                            }
                        }
                    )
                    // The pager composes only the pages on screen or being scrolled into view, so
                    // each page's flows are collected only while that page is composed.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth()
                    ) { page ->
                        when (page) {
                            // Page 0 matches the first tab and reads the hubSide1List and
                            // hubContent1List flows. collectAsStateWithLifecycle collects them
                            // only while the lifecycle is at least STARTED and recomposes the page
                            // whenever either value changes.
                            0 -> {
                                ServiceHubScreenContent(
                                    model = viewModel,
                                    sideItems = viewModel.hubSide1List.collectAsStateWithLifecycle().value,
                                    checkLists = viewModel.hubContent1List.collectAsStateWithLifecycle().value
                                )
                            }

                            // Page 1 matches the second tab and has the same layout fed by
                            // hubSide2List and hubContent2List, so changing one list pair never
                            // touches the other pages.
                            1 -> {
                                ServiceHubScreenContent(
                                    model = viewModel,
                                    sideItems = viewModel.hubSide2List.collectAsStateWithLifecycle().value,
                                    checkLists = viewModel.hubContent2List.collectAsStateWithLifecycle().value
                                )
                            }

                            // Page 2 matches the third tab and is fed by hubSide3List and
                            // hubContent3List. Any new page needs a matching branch here, a tab
                            // item and a higher pageCount.
                            2 -> {
                                ServiceHubScreenContent(
                                    model = viewModel,
                                    sideItems = viewModel.hubSide3List.collectAsStateWithLifecycle().value,
                                    checkLists = viewModel.hubContent3List.collectAsStateWithLifecycle().value
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
