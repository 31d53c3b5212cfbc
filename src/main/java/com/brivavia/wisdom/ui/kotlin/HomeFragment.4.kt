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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.DemoDataProvider
import com.brivavia.wisdom.bean.kotlin.HomeBusinessInfo
import com.brivavia.wisdom.bean.kotlin.TableItem
import com.brivavia.wisdom.constant.TongchuanConstants
import com.brivavia.wisdom.ui.activity.basicFunction.workbench.ServiceWorkbenchActivity
import com.brivavia.wisdom.ui.activity.h5.OnlineApplyListActivity
import com.brivavia.wisdom.ui.activity.h5.SearchFunctionListActivity
import com.brivavia.wisdom.ui.activity.work.CommonlyServiceShowActivity
import com.brivavia.wisdom.ui.activity.work.WorkBenchServiceShowActivity
import com.brivavia.wisdom.ui.kotlin.ext.getDefaultScreenDimens
import com.brivavia.wisdom.ui.kotlin.item.HomeTopFunctionItem
import com.brivavia.wisdom.ui.kotlin.item.MainHomeBar
import com.brivavia.wisdom.utils.SingleSignUtil
import com.brivavia.wisdom.utils.StartActUtils
import com.brivavia.wisdom.utils.TimeUtils
import com.brivavia.wisdom.utils.ToolUtils
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.haze
import dev.chrisbanes.haze.hazeChild
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Home screen for students. The Rect holders are optional: when one is null, that element's window
 * bounds are simply not reported. The search box writes its bounds into topBar on every layout
 * pass. leftItem, rightItem and cardTopItem are only passed on to the child items.
 */
@Composable
fun StudentHomeScreen(
    modifier: Modifier = Modifier,
    viewModel: MainViewModel = viewModel(),
    navController: NavHostController = NavHostController(ActivityUtils.getTopActivity()),
    leftItem: MutableState<Rect?>? = null,
    rightItem: MutableState<Rect?>? = null,
    topBar: MutableState<Rect?>? = null,
    cardTopItem: MutableState<Rect?>? = null,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // 学生首页顶部点击功能 -- 点击事件
    val onStudentHomeTopFunctionItemClick: (HomeBusinessInfo) -> Unit = { item ->
        // 拦截快速点击
        val isFast = ToolUtils.isFastClickAction(12311)
        if (isFast) {
            // Names not listed here are ignored, so a new top item needs a branch added to do
            // anything.
            when (item.name) {
                "在线办理" -> {
                    // 跳转页面
                    context.startActivity(Intent(context, OnlineApplyListActivity::class.java))
                }

                "消息通知" -> {
                    // 消息通知
                    StartActUtils.startActivityUtil(context, "770")
                }

                "待办中心" -> {
                    // 待办中心
                    context.startActivity(Intent(context, ServiceWorkbenchActivity::class.java)
                        .putExtra("title", "待办中心"))
                }

                "考勤打卡" -> {
                    // 考勤打卡
                    StartActUtils.startActivityUtil(context, "780")
                }
            }
        }
    }
    // 学生首页卡片 -- 点击事件
    val onStudentHomeCardItemClick: (HomeBusinessInfo) -> Unit = { item ->
        // 拦截快速点击
        val isFast = ToolUtils.isFastClickAction(15511)
        if (isFast) {
            // Only items named "更多" with these exact ids get special routing. A "更多" item with any
            // other id falls through to the normal origin or service lookup below.
            if (item.name == "更多" && (item.id == "-1" || item.id == "0")) {
                // 进入应用分类
                navController.navigate("10")
            } else if (item.name == "更多" && item.id == "-2") {
                // 点击更多-进入更多常用服务
                context.startActivity(Intent(context, WorkBenchServiceShowActivity::class.java))
            } else if (item.name == "更多" && item.id == "-10") {
                // 全部常用服务
                context.startActivity(Intent(context, CommonlyServiceShowActivity::class.java))
            } else {
                // For native functions, serviceIntroduction is used as the route code for
                // StartActUtils. Everything else is resolved through the view model, with "功能详情"
                // as the title when the name is null.
                if (item.preconditions == "origin") {
                    // 原生功能
                    StartActUtils.startActivityUtil(context, item.serviceIntroduction)
                } else {
                    // The cast requires the hosting context to be a FragmentActivity. Any other
                    // context throws ClassCastException here.
                    viewModel.getServiceAndApp(item.id, item.name ?: "功能详情", context as FragmentActivity)
                }
            }
        }
    }
    // tab-功能还是常用
    val functionTabList = remember {
        // List order is the pager page order, and pageCount reads the list size, so adding a tab
        // here adds a page.
        listOf(
            TableItem(title = "常用服务", type = 1),
            TableItem(title = "收藏服务", type = 2)
        )
    }
    val pagerState = rememberPagerState(
        pageCount = { functionTabList.size }
    )
    // tab-新闻
    val newsTabList = remember {
        // Same rule as the function tabs: order is page order and pageCount follows the list size.
        listOf(
            TableItem("25", "学院要闻"), TableItem("13", "通知公告"),
            TableItem("12", "系部动态"), TableItem("11", "媒体聚焦")
        )
    }
    val newsPagerState = rememberPagerState(
        pageCount = { newsTabList.size }
    )
    val scope = rememberCoroutineScope()

    val pageTitle = remember { mutableStateOf("") }
    // 首页菜单按钮跳转
    val menuFunctionEvent by viewModel.functionStartAction.collectAsStateWithLifecycle()
    // This runs during composition, so the activity is started on any composition pass where the
    // collected value is non-null.
    menuFunctionEvent?.apply {
        StartActUtils.startActivityUtil(context, this)
    }

    var preferences: SharedPreferences? = null
    LaunchedEffect(Unit) {
        try {
            withContext(Dispatchers.IO) {
                val user =
                    SingleSignUtil.getUserInfo(context)
                // When the stored user id equals this fixed value, every home list is emptied, the
                // unread badge is set to "0" and a login prompt is shown. No network request is
                // made.
                if ("000000000000000".equals(user.userId)) {
                    ToastUtils.showLong("请登录后操作！")
                    viewModel.homeTopUnread.value = "0"
                    viewModel.homeToDoList.emit(emptyList())
                    viewModel.homeMessageList.emit(emptyList())
                    viewModel.homeCommenFunctionList.emit(emptyList())
                    viewModel.homeCardFunctionList.emit(emptyList())

                    pageTitle.value = TimeUtils.generateGreetingTitle("")
                    val studentInfo = SingleSignUtil.getStudentInfo(context)
                    //开启活体认证、二次认证
                    if (studentInfo?.yhtRealLiving == "1") {
                        // Preferences are opened lazily, only when real-living verification is
                        // switched on for the student. The flag read next only selects which
                        // message gets logged.
                        if (preferences == null) {
                            preferences = context.getSharedPreferences(
                                TongchuanConstants.MXETONGCHUAN, Context.MODE_PRIVATE
                            )
                        }
                        if (preferences!!.getBoolean(TongchuanConstants.MXETONGCHUAN_IS_INFO, false)) {
                            LogUtils.d("开启活体认证")
                        } else {
                            //非认证项目
                            LogUtils.d("关闭活体认证")
                        }
                    }
                } else {
                    // Cached student info is reused only when its userId matches the signed-in
                    // user. Otherwise it is fetched from the repository, with "" as the id when
                    // userId is null. The result is saved either way.
                    SingleSignUtil.saveStudentInfo(context, withContext(Dispatchers.IO) {
                        val studentInfo = SingleSignUtil.getStudentInfo(context)
                        if (studentInfo != null && studentInfo.userId == user.userId) {
                            return@withContext studentInfo
                        }
                        viewModel.functionRepository.getStudentInfo(user.userId ?: "")
                    })

                    pageTitle.value =
                        TimeUtils.generateGreetingTitle(SingleSignUtil.getUserName(context))

                    // 请求获取待办事项和消息
                    viewModel.getTodoAndMsg()
                    //获取功能app，常用功能
                    viewModel.requestFunctionList()
                    //获取功能app，收藏功能
                    viewModel.requestFavoriteFunctionList()
                    //获取常用服务
                    viewModel.requestRecommendFunctionList()
                    //获取待办所有的总和
                    viewModel.requestTotoUnreadTotal(context)
                    //获取公告消息
                    viewModel.getMessageList()
                    //获取未读数
                    viewModel.requestUnreadCount()
                }
            }
        } catch (e: Exception) {
            // Any failure in the load is only printed. The progress dialog below is dismissed
            // whether the block finished or threw.
            e.printStackTrace()
        }
        ToolUtils.cancelProgressDialog()
    }
    // 生命周期刷新数据
    DisposableEffect(lifecycleOwner) {
        // addObserver brings a new observer up to the current lifecycle state. If the owner is
        // already resumed, these requests run at once, in parallel with the first-load effect
        // above. getTodoAndMsg is only called on first load, not on resume.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                //获取功能app，常用功能
                viewModel.requestFunctionList()
                //获取功能app，收藏功能
                viewModel.requestFavoriteFunctionList()
                //获取常用服务
                viewModel.requestRecommendFunctionList()
                //获取待办所有的总和
                viewModel.requestTotoUnreadTotal(context)
                //获取公告消息
                viewModel.getMessageList()
                //获取未读数
                viewModel.requestUnreadCount()
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when the effect leaves composition, or when lifecycleOwner
        // changes, stops refreshes and the captured context from outliving the screen.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    val hazeState = remember { HazeState() }
    val scrollState = rememberScrollState()
    val localDensity = LocalDensity.current
    // Starts at maxAlpha so the first frame already matches the tint at scroll 0, before the
    // scroll effect has run.
    val barAlpha = remember { mutableStateOf(0.4f) }

    val maxAlpha = 0.4f
    val scrollRange = with(localDensity) { 200.dp.toPx() }

    // Keyed on the scroll offset, so the effect restarts on every scroll change and recomputes the
    // alpha from the latest position.
    LaunchedEffect(scrollState.value) {
        val scrollPosition = scrollState.value.toFloat()
        // Tint alpha falls from maxAlpha to 0 as the page scrolls. With scrollRange at 400 px (200
        // dp at density 2): scroll 0 gives 1, clamped to 0.4. Scroll 240 px gives exactly 0.4.
        // Scroll 300 px gives 0.25. From 400 px on it stays 0, because the lower clamp stops it
        // going negative.
        val progress = (1 - scrollPosition / scrollRange).coerceIn(0f, maxAlpha)
        barAlpha.value = progress
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.white))
    ) {
        // This image is the haze source. The search box below is a hazeChild of the same state, so
        // it shows this image blurred and tinted with the current barAlpha. The image sits outside
        // the status-bar padding and so extends under the status bar.
        Image(
            painter = painterResource(id = R.mipmap.ic_main_top_background),
            contentDescription = null,
            modifier = modifier
                .fillMaxWidth()
                .height(getDefaultScreenDimens().heightSize380)
                .haze(
                    state = hazeState,
                    style = HazeStyle(
                        tint = Color.White.copy(alpha = barAlpha.value),
                        blurRadius = 30.dp,
                        noiseFactor = 0.15f
                    )
                ),
            contentScale = ContentScale.Crop,
        )

        // Only this column is padded for the status bar, so the title bar and content start below
        // it while the background image does not.
        Column(
            modifier = modifier
                .fillMaxSize()
                .statusBarsPadding()
        ) {

            // 1. 顶部标题栏
            val pageTitleStr =
                TimeUtils.generateGreetingTitle(pageTitle.value)
            MainHomeBar(modifier, pageTitleStr, colorResource(R.color.lucen)) { item ->
                if (ToolUtils.isFastClickAction(15771)) {
                    // Only these two action keys open a screen. Any other key from the bar is
                    // ignored.
                    if (item == "online-student") {
                        StartActUtils.startActivityUtil(context, "6420")
                    } else if (item == "STUDENT_DAILY_SCHEDULE_MODE") {//日程模块
                        StartActUtils.startActivityUtil(context, "7100")
                    }
                }
            }

            // 2. 顶部功能菜单栏
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
            ) {
                Row(modifier = modifier.fillMaxWidth()) {
                    // The unread count is written into the shared item's state before
                    // HomeTopFunctionItem reads it. It is passed through getIntParse and back to a
                    // string first.
                    DemoDataProvider.homeTopStudentFunctionList.forEach { item ->
                        if (item.name == "待办中心") {
                            val unread by viewModel.homeTopUnread.collectAsStateWithLifecycle()
                            item.unread.value = ToolUtils.getIntParse(unread).toString()
                        }
                        // Each top item gets an equal share of the row width.
                        Box(
                            modifier = Modifier.weight(1f)
                        ) {
                            HomeTopFunctionItem(
                                item,
                                onStudentHomeTopFunctionItemClick,
                                leftItem = leftItem,
                                rightItem = rightItem
                            )
                        }
                    }
                }

                // 3. 占位符
                Box(
                    modifier = modifier
                        .fillMaxWidth()
                        .height(getDefaultScreenDimens().heightSize122)
                )

                // 4. 搜索框
                Box(
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            topBar?.value = coordinates.boundsInWindow()
                        }
                        .padding(
                            horizontal = getDefaultScreenDimens().widthSize16,
                            vertical = 0.dp
                        )
                        .fillMaxWidth()
                        .height(getDefaultScreenDimens().heightSize44)
                        .hazeChild(
                            state = hazeState,
                            shape = RoundedCornerShape(8.dp),
                        )
                        .clickable {
                            // As with the other handlers, the click is acted on only when
                            // isFastClickAction returns true for this id.
                            if (ToolUtils.isFastClickAction(1772)) {
                                context.startActivity(
                                    Intent(
                                        context,
                                        SearchFunctionListActivity::class.java
                                    )
                                )
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = getDefaultScreenDimens().widthSize16),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 2. 左侧内容区（搜索图标 + 文本）
                        Icon(
                            painter = painterResource(id = R.drawable.ic_search_bar),
                            contentDescription = "搜索图标",
                            modifier = Modifier.size(getDefaultScreenDimens().widthSize16),
                            tint = colorResource(id = R.color.white)
                        )
                        Box(
                            modifier = Modifier
                                .weight(1f) // 让Box占满 Row 中除了按钮之外的所有剩余空间
                                .padding(horizontal = getDefaultScreenDimens().widthSize8)
                        ) {
                            Text(
                                text = "查询事项",
                                color = colorResource(id = R.color.white).copy(alpha = 0.6f),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Normal
                            )
                        }

                        // 3. 右侧搜索按钮
                        Box(
                            modifier = Modifier
                                .fillMaxHeight(), // 高度填满父容器
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "搜索",
                                color = colorResource(id = R.color.white),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium,
                                textAlign = androidx.compose.ui.text.style.TextAlign.Center
                            )
                        }
                    }
                }

                // 5. 核心内容卡片
                Box(
                    modifier = modifier
                        .padding(top = getDefaultScreenDimens().heightSize12)
                        .clip(
                            RoundedCornerShape(
                                topStart = 12.dp,
                                topEnd = 12.dp
                            )
                        )
                        .background(colorResource(R.color.white))
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_main_top_card_background),
                        contentDescription = null,
                        modifier = modifier.fillMaxWidth(),
                        contentScale = ContentScale.Crop,
                    )
                    // Transparent colors let the card background image show through the pager
                    // content.
                    Surface(
                        modifier = modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        color = Color.Transparent,
                        contentColor = Color.Transparent
                    ) {
                        studentHomeCardContent(
                            modifier = modifier,
                            pagerState = pagerState,
                            cardTopItem = cardTopItem,
                            viewModel = viewModel,
                            context = context,
                            newsPagerState = newsPagerState,
                            functionTabList = functionTabList,
                            scope = scope,
                            onStudentHomeCardItemClick = onStudentHomeCardItemClick,
                            newsTabList = newsTabList
                        )
                    }
                }
            }
        }
    }
}
