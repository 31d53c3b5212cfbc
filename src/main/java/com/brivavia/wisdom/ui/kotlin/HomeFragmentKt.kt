/*
 * Builds the teacher home screen from two independent tab-and-pager pairs with a schedule section
 * between them. Tapping a tab hands its index to a pager helper, and each tab row reads the
 * current page back from its PagerState. So tab order must line up with page numbers: page 0 shows
 * the commonly used functions, page 1 the favorites, and the second pager passes each page number
 * to TeacherHomeNewsPage. Lists come from StateFlows on mainViewModel, collected with lifecycle
 * awareness. The first pager also writes its on-screen bounds into the caller's oldCoordinates.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.HomeBusinessInfo
import com.brivavia.wisdom.bean.kotlin.TableItem
import com.brivavia.wisdom.ui.activity.student.schedule.StudentDailyScheduleActivity
import com.brivavia.wisdom.ui.activity.student.schedule.StudentDailyScheduleDetailActivity
import com.brivavia.wisdom.ui.kotlin.ext.getDefaultScreenDimens
import com.brivavia.wisdom.ui.kotlin.item.CustomDashBorderBox
import com.brivavia.wisdom.utils.EmptyUtil
import com.brivavia.wisdom.utils.StartActUtils
import kotlinx.coroutines.CoroutineScope

// Teacher home screen body: the function tab row with its pager, today's schedule
// reminders, and the second tab row with its pager.
@Composable
fun TeacherHomeLayout(
    modifier: Modifier,
    pagerState: PagerState,
    oldCoordinates: MutableState<Rect>?,
    pagerState2: PagerState,
    homeTeacherTabs: List<TableItem>,
    coroutineScope: CoroutineScope,
    mainViewModel: MainViewModel,
    businessClick: (HomeBusinessInfo) -> Unit,
    context: Context,
    homeTeacherTabSubs: List<TableItem>,
) {
    // Arranges the sections top to bottom in a fixed order: tab row, function pager, schedule box,
    // second tab row, news pager.
    Column(
        modifier = modifier.padding(0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The selected index is read from pagerState.currentPage on each recomposition, so the
        // highlight follows swipes on the pager as well as taps on the tabs.
        ScrollableTabRowCustom(
            selectedTabIndex = pagerState.currentPage,
            modifier = modifier.padding(
                start = getDefaultScreenDimens().widthSize8,
                top = 0.dp,
                end = getDefaultScreenDimens().widthSize8,
            ).wrapContentWidth(),
            containerColor = Color.Transparent,
            edgePadding = 0.dp
        ) {
            // Each entry becomes one tab, and its list index is the page it targets. The selected
            // tab is drawn bold in the action color and the others in normal weight and gray.
            // Titles are kept to one line and ellipsized. Taps go through startPagerScroll, while
            // the second tab row uses startPagerSelect.
            homeTeacherTabs.forEachIndexed { index, item ->
                Tab(
                    selected = index == pagerState.currentPage,
                    onClick = {
                        startPagerScroll(coroutineScope, pagerState, index)
                    },
                    text = {
                        Text(
                            text = item.title,
                            color = if (pagerState.currentPage == index) colorResource(R.color.dialog_default_action_color) else colorResource(R.color.dialog_default_light_gray4),
                            fontSize = 16.sp,
                            fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    },
                    horizontalPadding = getDefaultScreenDimens().widthSize8
                )
            }
        }
        // onGloballyPositioned runs after each layout pass and stores the pager's bounds in window
        // coordinates into oldCoordinates. Because that is a MutableState, anything reading it
        // recomposes when the pager moves or resizes. With a null oldCoordinates the safe call
        // skips the write and nothing is recorded.
        HorizontalPager(
            modifier = modifier
                .onGloballyPositioned { coordinates ->
                    oldCoordinates?.value = coordinates.boundsInWindow()
                }
                .wrapContentHeight()
                .padding(
                    start = getDefaultScreenDimens().widthSize16,
                    end = getDefaultScreenDimens().widthSize16,
                    bottom = 10.dp
                ),
            state = pagerState,
            verticalAlignment = Alignment.Top,
        ) { page ->
            when (page) {
                // The page lambda composes only the pages the pager currently lays out, so each
                // list below is collected only while its page is composed.
                0 -> {
                    // The commonly used functions come from mainViewModel, collected with
                    // collectAsStateWithLifecycle so collection pauses while the lifecycle is
                    // below STARTED. clickIsTo is false here and true on the favorites page.
                    HomeServiceComposable(
                        onClickAction = businessClick,
                        item = mainViewModel.homeCommonlyFunctionList.collectAsStateWithLifecycle().value,
                        clickIsTo = false
                    )
                }

                // Page 1 must stay paired with the second tab in homeTeacherTabs, because the tab
                // index is used directly as the page number.
                1 -> {
                    // The same composable as page 0, fed the favorite function list and given
                    // clickIsTo = true.
                    HomeServiceComposable(
                        onClickAction = businessClick,
                        item = mainViewModel.homeFavoriteFunctionList.collectAsStateWithLifecycle().value,
                        clickIsTo = true
                    )
                }

                else -> {
                    //空白布局
                }
            }
        }
        // A dashed border surrounds the schedule section, with the gap set to twice the dash
        // length.
        CustomDashBorderBox(
            modifier = Modifier.padding(
                start = 12.dp,
                end = 12.dp
            ),
            strokeWidth = 0.5.dp,
            dashLength = 8f,
            gapLength = 16f
        ) {
            //今日日程提醒
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header row opens the full schedule screen when tapped anywhere on it. A null
                // indication with a remembered interaction source means the tap shows no ripple.
                // remember keeps that source stable across recompositions.
                Row(
                    modifier = modifier
                        .padding(bottom = 4.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // This Intent carries no extras; only the header row starts this
                            // activity.
                            context.startActivity(
                                Intent(
                                    context,
                                    StudentDailyScheduleActivity::class.java
                                )
                            )
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The end padding keeps the title apart from the first legend bar that
                    // follows.
                    Text(
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(end = 4.dp),
                        textAlign = TextAlign.Start,
                        text = "今日日程提醒",
                        color = colorResource(id = R.color.dialog_default_action_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    //分割竖线
                    Box(
                        modifier = modifier
                            .padding(
                                start = getDefaultScreenDimens().widthSize12,
                                end = getDefaultScreenDimens().widthSize4
                            )
                            .height(8.dp)
                            .width(2.dp)
                            .background(colorResource(id = R.color.dialog_main_color))
                    )
                    // The bar in dialog_main_color and this "course" label together form the first
                    // legend entry.
                    Text(
                        modifier = Modifier
                            .wrapContentWidth(),
                        textAlign = TextAlign.Start,
                        text = "课程",
                        color = colorResource(id = R.color.dialog_default_light_gray4),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                    //分割竖线
                    Box(
                        modifier = modifier
                            .padding(
                                start = getDefaultScreenDimens().widthSize12,
                                end = getDefaultScreenDimens().widthSize4
                            )
                            .height(8.dp)
                            .width(2.dp)
                            .background(colorResource(id = R.color.schedule_orange))
                    )
                    // The "schedule" label pairs with the schedule_orange bar just before it.
                    Text(
                        modifier = Modifier
                            .wrapContentWidth(),
                        textAlign = TextAlign.Start,
                        text = "日程",
                        color = colorResource(id = R.color.dialog_default_light_gray4),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                    // weight(1f) makes this text take all the width left in the row, and
                    // TextAlign.End pushes "more" against the arrow. Without the weight, the label
                    // would sit right after the legend.
                    Text(
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.End,
                        text = "更多",
                        color = colorResource(id = R.color.dialog_default_light_gray4),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal
                    )
                    // A 12 dp arrow closes the header row, after the "more" label.
                    Image(
                        modifier = modifier
                            .width(12.dp)
                            .height(12.dp),
                        painter = painterResource(id = R.drawable.ic_baseline_right),
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )
                }
                //日程提醒列表
                mainViewModel.personDailyScheduleList.collectAsStateWithLifecycle().value.let {
                    // A list that EmptyUtil reports as null or empty shows the placeholder.
                    // Otherwise one card is drawn per entry. The else branch still uses a safe
                    // call because the collected value is typed as nullable.
                    if (EmptyUtil.isNullOrEmpty(it)) {
                        // Unlike the header row, this placeholder keeps the default ripple. A tap
                        // passes the code "7102" to StartActUtils.startActivityUtil together with
                        // the context.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(10.dp)
                                .clickable {
                                    StartActUtils.startActivityUtil(context, "7102")
                                },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The empty-box image is drawn at a fixed 100 × 80 dp and cropped to
                            // fill that box.
                            Image(
                                modifier = modifier
                                    .width(100.dp)
                                    .height(80.dp),
                                painter = painterResource(id = R.mipmap.ic_no_data_box),
                                contentDescription = null,
                                contentScale = ContentScale.Crop
                            )
                            // The "no schedule yet" text, the "go add" link and the arrow are
                            // centered together as one line under the image.
                            Row(
                                modifier = Modifier.padding(
                                    top = 4.dp
                                ),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    modifier = Modifier.padding(
                                        start = 10.dp
                                    ),
                                    text = "暂无日程",
                                    color = colorResource(id = R.color.text_color),
                                    fontSize = 12.sp
                                )
                                // The link text and the arrow after it share dialog_main_color, so
                                // they read as a single action.
                                Text(
                                    modifier = Modifier.padding(
                                        start = 10.dp
                                    ),
                                    text = "去添加",
                                    color = colorResource(id = R.color.dialog_main_color),
                                    fontSize = 12.sp
                                )
                                // ColorFilter.tint recolors the drawable to the link color,
                                // whatever colors the resource itself has.
                                Image(
                                    modifier = Modifier
                                        .width(12.dp)
                                        .height(12.dp),
                                    painter = painterResource(id = R.drawable.ic_right),
                                    contentDescription = null,
                                    colorFilter = ColorFilter.tint(
                                        colorResource(id = R.color.dialog_main_color)
                                    )
                                )
                            }
                        }
                    } else {
                        // Cards are emitted inside a plain Column, not a lazy list, so every entry
                        // is composed at once, in list order. Each card rounds only its end
                        // corners. The clip comes before the background, so the gradient is cut to
                        // that shape.
                        it?.forEach { content ->
                            //日程布局
                            ConstraintLayout(
                                modifier = modifier
                                    .padding(top = 8.dp)
                                    .clip(
                                        shape = RoundedCornerShape(
                                            topEnd = 6.dp,
                                            bottomStart = 0.dp,
                                            bottomEnd = 6.dp,
                                            topStart = 0.dp
                                        )
                                    )
                                    .background(
                                        brush = Brush.linearGradient(
                                            colors =
                                            if (!EmptyUtil.isNullOrEmpty(content.courseName)) {
                                                // An entry whose courseName EmptyUtil does not
                                                // report as empty is drawn as a course, with this
                                                // gradient.
                                                listOf(
                                                    Color(0xFFFCFDFF),
                                                    colorResource(id = R.color.dialog_item_select_file_background),
                                                )
                                            } else {
                                                // Entries without a course name get this second
                                                // palette instead, which sets schedule cards apart
                                                // from course cards.
                                                listOf(
                                                    Color(0xFFFFFEFA),
                                                    Color(0xFFFFF9E5),
                                                )
                                            },
                                            start = Offset(0f, 0f)
                                        )
                                    )
                                    .clickable {
                                        // The whole entry is attached under the key "content". The
                                        // detail activity must read that same key, and the entry's
                                        // type must fit one of the Intent.putExtra overloads, such
                                        // as Serializable or Parcelable.
                                        context.startActivity(
                                            Intent(
                                                context,
                                                StudentDailyScheduleDetailActivity::class.java
                                            ).putExtra("content", content)
                                        )
                                    }
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                            ) {
                                // The card's inner layout comes from teacherHomeScheduleContent,
                                // which gets the entry and the outer modifier.
                                teacherHomeScheduleContent(
                                    dataContent = content,
                                    modifier = modifier
                                )
                            }
                        }
                    }
                }
            }
        }
        // The second tab row works from pagerState2 alone, so its selection never affects the
        // first pager. The top padding of heightSize16 separates it from the schedule box.
        ScrollableTabRowCustom(
            selectedTabIndex = pagerState2.currentPage,
            modifier = modifier.padding(
                start = getDefaultScreenDimens().widthSize8,
                top = getDefaultScreenDimens().heightSize16,
                end = getDefaultScreenDimens().widthSize8,
            ).wrapContentWidth(),
            containerColor = Color.Transparent,
            edgePadding = 0.dp
        ) {
            // Tabs are built from homeTeacherTabSubs, the same list that is handed to
            // TeacherHomeNewsPage. Tab index and page number therefore refer to the same entry.
            homeTeacherTabSubs.forEachIndexed { index, item ->
                Tab(
                    selected = index == pagerState2.currentPage,
                    onClick = {
                        startPagerSelect(coroutineScope, pagerState2, index)
                    },
                    text = {
                        Text(
                            text = item.title,
                            color = if (pagerState2.currentPage == index) colorResource(R.color.dialog_default_action_color) else colorResource(R.color.dialog_default_light_gray4),
                            fontSize = 16.sp,
                            fontWeight = if (pagerState2.currentPage == index) FontWeight.Bold else FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    },
                    horizontalPadding = getDefaultScreenDimens().widthSize8
                )
            }
        }
        // Every page number goes to TeacherHomeNewsPage, so this pager has no blank fallback like
        // the first one. It also sets no position callback, so oldCoordinates follows only the
        // first pager.
        HorizontalPager(
            modifier = modifier
                .wrapContentHeight()
                .padding(
                    horizontal = getDefaultScreenDimens().widthSize16
                ),
            state = pagerState2,
            verticalAlignment = Alignment.Top
        ) { page ->
            TeacherHomeNewsPage(mainViewModel, homeTeacherTabSubs, page)
        }
    }
}
