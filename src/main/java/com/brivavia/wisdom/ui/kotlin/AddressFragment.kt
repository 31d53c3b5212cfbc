/*
 * Draws the address-book screen in Compose: a blurred header image, a search bar that opens a
 * search activity, and a white card with a tab row tied to a horizontal pager. On first
 * composition a LaunchedEffect reads the user's name and role from the "xiaoyi_pre" preferences on
 * the IO dispatcher. It then passes those state holders, plus the class and department ones, to
 * loadAddressUserInfo together with the view model. The role string steers everything after that:
 * "教职工" users get two tabs and two pages (the department list, then the academic tree list), and
 * everyone else gets one tab showing the class person list. Every list comes from a MainViewModel
 * flow collected with the lifecycle, so a page redraws whenever the view model emits a new list.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.hutool.core.lang.UUID
import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.PhoneBookAcademicTree
import com.brivavia.wisdom.bean.kotlin.TableItem
import com.brivavia.wisdom.ui.activity.h5.SearchAddressDepartmentPersonListActivity
import com.brivavia.wisdom.ui.activity.h5.SearchAddressPersonListActivity
import com.brivavia.wisdom.ui.kotlin.ext.defaultScreenDimens
import com.brivavia.wisdom.ui.kotlin.item.AddressHomeBar
import com.brivavia.wisdom.cons.Const
import com.brivavia.wisdom.utils.ToolUtils
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.haze
import dev.chrisbanes.haze.hazeChild
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Takes an optional caller modifier and a MainViewModel; the default viewModel() is scoped to the
 * nearest ViewModelStoreOwner, so the same instance survives recomposition and configuration
 * changes.
 */
@Composable
fun AddressScreen(
    modifier: Modifier = Modifier,
    viewModel: MainViewModel = viewModel()
) {
    // The Context is used for three jobs: reading preferences, starting the search activities, and
    // passing to each list item.
    val context = LocalContext.current
    var sharedPreferences: SharedPreferences? = null
    // These four holders start as empty strings, so until the LaunchedEffect finishes userRole is
    // "" and the screen draws the non-staff layout with one tab and one page.
    val userName = remember { mutableStateOf("") }
    val userRole = remember { mutableStateOf("") }
    val userDepartment = remember { mutableStateOf("") }
    val userClassName = remember { mutableStateOf("") }
    var pagerState = remember { PagerState(pageCount = { 1 }) }
    // This scope is tied to the composition and is cancelled when the screen leaves it; tab clicks
    // use it to run the suspend page animation.
    val coroutineScope = rememberCoroutineScope()
    var teacherTabList = remember { listOf(TableItem("11", "教师")) }
    // This is the single-tab list shown to anyone whose role is not "教职工"; its id "12" matches the
    // second staff tab built below.
    val studentTabList = remember { listOf(TableItem("12", "学生")) }

    // With Unit as the key, the effect runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        withContext(Dispatchers.IO) {
            // MODE_PRIVATE opens the file for this app only; the same preference file is read
            // every time the effect runs.
            sharedPreferences = context.getSharedPreferences("xiaoyi_pre", Context.MODE_PRIVATE)
            // A missing name falls back to "" at two levels: the getString default and the Elvis
            // operator when the preferences are null.
            userName.value = sharedPreferences?.getString(Const.USER_NAME, "") ?: ""
            // The role comes only from whether Const.TEACHER_ROLE is empty. For example, a missing
            // or "" value gives "学员" and a single page, while any non-empty value such as "1"
            // gives "教职工" and two pages.
            userRole.value = if (TextUtils.isEmpty(
                    sharedPreferences?.getString(
                        Const.TEACHER_ROLE, ""
                    )
                )
            ) {
                "学员"
            } else {
                "教职工"
            }
        }
        // The remembered pager state below is kept, so the one-page state handed back here is not used.
        sharedPreferences = loadAddressUserInfo(context, viewModel, userName, userRole, userClassName, userDepartment) { }
    }

    // One HazeState must be shared: the header Image registers as the blur source through haze,
    // and the search bar reads it through hazeChild to blur what lies behind it.
    val hazeState = remember { HazeState() }

    var academicNewList: List<PhoneBookAcademicTree> = remember { ArrayList() }

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and hands
    // back the latest academic tree list on each recomposition.
    val academicList = viewModel.addressAcademicNewList.collectAsStateWithLifecycle().value
    // Each composition resets the staff tabs to two entries. Index 0 "教师" and index 1 "学生" line up
    // with pager pages 0 and 1, so a tab's index is the page it scrolls to.
    teacherTabList = listOf(TableItem("11", "教师"), TableItem("12", "学生"))
    // the pager state is kept across recompositions; staff get two pages, everyone else one
    pagerState = remember { PagerState(pageCount = { if (userRole.value == "教职工") 2 else 1 }) }
    // Page 1 reads this local, so it always shows the most recent academic list emitted by the
    // view model.
    academicNewList = academicList

    // The root Box stacks the header image behind the content column; the gray27 background shows
    // in the lower half, which the image does not cover.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.gray27)),
    ) {
        // The image fills only the top half of the screen and is cropped to fit. The haze style
        // uses a white tint at 20% alpha together with the 30.dp and 0.15f values.
        Image(
            painter = painterResource(R.mipmap.ic_address_background),
            contentDescription = null,
            modifier = modifier
                .fillMaxWidth()
                .fillMaxHeight(0.5f)
                .haze(
                    state = hazeState,
                    style = HazeStyle(
                        Color.White.copy(alpha = 0.2f),
                        30.dp,
                        0.15f
                    )
                ),
            contentScale = ContentScale.Crop
        )
        // statusBarsPadding pushes the bar and card below the status bar, while the image above
        // still draws behind it.
        Column(
            modifier = modifier
                .fillMaxSize()
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AddressHomeBar(
                modifier = modifier,
                title = stringResource(R.string.tab_message),
                color = R.color.lucen
            )
            // This empty Box only adds a fixed vertical gap between the title bar and the search
            // bar.
            Box(
                modifier = modifier
                    .fillMaxWidth(1f)
                    .height(defaultScreenDimens.heightSize24)
            )
            //搜索
            Box(
                modifier = Modifier
                    .padding(
                        horizontal = defaultScreenDimens.widthSize16
                    )
                    .fillMaxWidth()
                    .height(defaultScreenDimens.heightSize44)
                    .hazeChild(
                        state = hazeState,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clickable {
                        // The search opens only when ToolUtils.isFastClickAction(122288) returns
                        // true; otherwise the tap does nothing.
                        if (ToolUtils.isFastClickAction(122288)) {
                            // The target activity depends on both the role and the page in view,
                            // so the search matches the list the user is looking at.
                            if (userRole.value == "教职工") {
                                // Staff on page 0 (the department list) get the department-person
                                // search with type "teacher".
                                if (pagerState.currentPage == 0) {
                                    context.startActivity(
                                        Intent(
                                            context,
                                            SearchAddressDepartmentPersonListActivity::class.java
                                        )
                                            .putExtra("type", "teacher"))
                                } else if(pagerState.currentPage == 1) {
                                    // Staff on page 1 get the person search with type "student",
                                    // although that page shows the academic list.
                                    context.startActivity(
                                        Intent(
                                            context,
                                            SearchAddressPersonListActivity::class.java
                                        )
                                            .putExtra("type", "student")
                                    )
                                }
                            } else {
                                // Non-staff users have only page 0, so this is their only route,
                                // and it opens the person search with type "student".
                                if (pagerState.currentPage == 0) {
                                    context.startActivity(
                                        Intent(
                                            context,
                                            SearchAddressPersonListActivity::class.java
                                        ).putExtra("type", "student")
                                    )
                                }
                            }
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The bar holds no text field; the whole Box is the tap target, and this row only
                // shows an icon, a hint and a "搜索" label.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = defaultScreenDimens.widthSize16),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_search_bar),
                        contentDescription = "搜索图标",
                        modifier = Modifier.size(defaultScreenDimens.widthSize16),
                        tint = colorResource(R.color.dialog_default_text_color)
                    )
                    // weight(1f) lets the hint take up the leftover width, which pushes the "搜索"
                    // label to the right edge.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = defaultScreenDimens.widthSize8)
                    ) {
                        Text(
                            text = "请输入关键词搜索",
                            color = colorResource(R.color.dialog_default_text_color).copy(alpha = 0.6f),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    }
                    Box(
                        modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center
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
            //内容
            Card(
                modifier = modifier
                    .padding(top = defaultScreenDimens.heightSize16)
                    .fillMaxWidth()
                    .fillMaxHeight(),
                shape = RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                ),
                colors = CardDefaults.cardColors(
                    containerColor = colorResource(R.color.white)
                ),
                elevation = CardDefaults.cardElevation(0.dp),
            ) {
                // The inner white Column keeps the tab row directly above the pager inside the
                // card's rounded top.
                Column(
                    modifier = Modifier.background(color = colorResource(R.color.white))
                ) {
                    // selectedTabIndex reads pagerState.currentPage, so swiping the pager also
                    // moves the tab selection; no separate selected-tab state exists.
                    ScrollableTabRowCustom(
                        selectedTabIndex = pagerState.currentPage,
                        modifier = modifier
                            .padding(
                                start = defaultScreenDimens.widthSize8,
                                top = 4.dp,
                                end = defaultScreenDimens.widthSize8,
                            )
                            .wrapContentWidth(),
                        containerColor = Color.Transparent,
                        edgePadding = 0.dp,
                        tabs = {
                            if (userRole.value == "教职工") {
                                // Each staff tab is selected when its index equals the current
                                // page, and its text turns bold with the action colour; the others
                                // use the light gray colour and normal weight.
                                teacherTabList.forEachIndexed { index, item ->
                                    TabCustom(
                                        selected = index == pagerState.currentPage, onClick = {
                                            coroutineScope.launch {
                                                // animateScrollToPage is a suspend call, so it runs
                                                // in the composition scope and not directly inside
                                                // onClick.
                                                pagerState.animateScrollToPage(index)
                                            }
                                        }, text = {
                                            androidx.compose.material3.Text(
                                                text = item.title,
                                                color = colorResource(if (pagerState.currentPage == index) R.color.dialog_default_action_color else R.color.dialog_default_light_gray4),
                                                fontSize = 16.sp,
                                                fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal,
                                                textAlign = TextAlign.Center,
                                                overflow = TextOverflow.Ellipsis,
                                                maxLines = 1
                                            )
                                        },
                                        padding = defaultScreenDimens.widthSize8,
                                    )
                                }
                            } else {
                                // This branch has one tab at index 0, so its click always scrolls
                                // to page 0.
                                studentTabList.forEachIndexed { index, item ->
                                    TabCustom(
                                        selected = index == pagerState.currentPage, onClick = {
                                            coroutineScope.launch {
                                                pagerState.animateScrollToPage(index)
                                            }
                                        }, text = {
                                            androidx.compose.material3.Text(
                                                text = item.title,
                                                color = colorResource(if (pagerState.currentPage == index) R.color.dialog_default_action_color else R.color.dialog_default_light_gray4),
                                                fontSize = 16.sp,
                                                fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal,
                                                textAlign = TextAlign.Center,
                                                overflow = TextOverflow.Ellipsis,
                                                maxLines = 1
                                            )
                                        },
                                        padding = defaultScreenDimens.widthSize8,
                                    )
                                }
                            }
                        },
                    )
                    // The number of pages comes from the pageCount lambda given to pagerState, so
                    // it rises from 1 to 2 once the role resolves to "教职工".
                    HorizontalPager(
                        state = pagerState,
                        modifier = modifier.wrapContentHeight(),
                        verticalAlignment = Alignment.Top
                    ) { page ->
                        when (page) {
                            // Page 0 shows different data depending on the role: staff see the
                            // department list and others see their class members.
                            0 -> {
                                //教职工通讯录
                                if (userRole.value == "教职工") {
                                    // This flow is collected inside the page, so it is gathered
                                    // only while page 0 is composed and the role is staff.
                                    val departmentNewList =
                                        viewModel.addressDepartmentNewList.collectAsStateWithLifecycle().value
                                    LazyColumn(
                                        modifier = modifier
                                            .padding(
                                                start = defaultScreenDimens.widthSize16,
                                                top = 0.dp,
                                                end = defaultScreenDimens.widthSize16,
                                                bottom = 0.dp
                                            )
                                            .fillMaxWidth()
                                            .fillMaxHeight()
                                            .background(colorResource(R.color.white))
                                    ) {
                                        // Items with an id use it as a stable key, so rows keep
                                        // their state when the list changes.
                                        items(
                                            items = departmentNewList,
                                            key = { it.id ?: UUID.randomUUID().toString() }
                                        ) {
                                            // Each department row gets the Context so the item can
                                            // act on taps itself.
                                            DepartmentItem(it, context)
                                        }
                                    }
                                } else {
                                    //学生通讯录
                                    val classPersonNewList =
                                        viewModel.classPersonList.collectAsStateWithLifecycle().value
                                    // The class list uses the same padding and fill as the
                                    // department list, so both layouts look the same.
                                    LazyColumn(
                                        modifier = modifier
                                            .padding(
                                                start = defaultScreenDimens.widthSize16,
                                                top = 0.dp,
                                                end = defaultScreenDimens.widthSize16,
                                                bottom = 0.dp
                                            )
                                            .fillMaxWidth()
                                            .fillMaxHeight()
                                            .background(colorResource(R.color.white))
                                    ) {
                                        // The key falls back to the item's index when id is null.
                                        // ClassPersonItem also gets the userClassName holder that
                                        // loadAddressUserInfo was given.
                                        itemsIndexed(
                                            items = classPersonNewList,
                                            key = { index, item -> item.id ?: index },
                                        ) { _, item ->
                                            ClassPersonItem(item, context, userClassName)
                                        }
                                    }
                                }
                            }

                            // This page is reachable only when pageCount returns 2, which means
                            // only for "教职工" users.
                            1 -> {
                                // The start padding here is a fixed 16.dp rather than the
                                // screen-dimension value, and a bottom inset is added.
                                LazyColumn(
                                    modifier = modifier
                                        .padding(
                                            start = 16.dp,
                                            top = 0.dp,
                                            end = defaultScreenDimens.widthSize16,
                                            bottom = defaultScreenDimens.widthSize16
                                        )
                                        .fillMaxWidth()
                                        .fillMaxHeight()
                                        .background(colorResource(R.color.white))
                                ) {
                                    // The key is the item's id, or its index when the id is null,
                                    // so each row has a key even without an id.
                                    itemsIndexed(items = academicNewList, key = { index, item -> item.id ?: index }) { _, item ->
                                        AcademicItem(item, context)
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }
}
