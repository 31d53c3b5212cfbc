/*
 * Builds the Jetpack Compose home screens for the teacher and student roles, along with the
 * service grid, news preview and pager helpers they share. Each screen reads MainViewModel flows
 * through collectAsStateWithLifecycle, runs a first load once in a LaunchedEffect on
 * Dispatchers.IO, and re-requests its lists from a lifecycle observer on ON_RESUME. The layout
 * stacks a blurred background image, which is the haze source, under a scrolling column. That
 * column holds a top function row, a search bar drawn as a haze child, and a card of tabbed pagers
 * for services and news. Clicks pass a ToolUtils.isFastClickAction guard and then go to
 * StartActUtils codes, explicit activity intents, the NavHostController or
 * MainViewModel.getServiceAndApp. Optional MutableState<Rect> parameters receive the window bounds
 * of chosen elements so callers can locate them.
 */
package com.brivavia.wisdom.ui.kotlin

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.ActivityUtils
import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.DemoDataProvider
import com.brivavia.wisdom.bean.kotlin.HomeBusinessInfo
import com.brivavia.wisdom.bean.kotlin.TableItem
import com.brivavia.wisdom.ui.activity.basicFunction.other.WhiteTopScanActivity
import com.brivavia.wisdom.ui.activity.h5.OnlineApplyListActivity
import com.brivavia.wisdom.ui.activity.h5.SearchFunctionListActivity
import com.brivavia.wisdom.ui.activity.work.CommonlyServiceShowActivity
import com.brivavia.wisdom.ui.activity.work.WorkBenchServiceShowActivity
import com.brivavia.wisdom.ui.kotlin.ext.getDefaultScreenDimens
import com.brivavia.wisdom.ui.kotlin.item.HomeTopFunctionItem
import com.brivavia.wisdom.ui.kotlin.item.MainTeacherHomeBar
import com.brivavia.wisdom.utils.DialogPermissionUtil
import com.brivavia.wisdom.utils.SPUtil
import com.brivavia.wisdom.utils.StartActUtils
import com.brivavia.wisdom.utils.TimeUtils
import com.brivavia.wisdom.utils.ToolUtils
import com.brivavia.wisdom.utils.Utils
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.haze
import dev.chrisbanes.haze.hazeChild
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.PermissionUtils
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.LogUtils
import com.brivavia.wisdom.constant.TongchuanConstants
import com.brivavia.wisdom.ui.activity.basicFunction.workbench.ServiceWorkbenchActivity
import com.brivavia.wisdom.ui.kotlin.item.MainHomeBar
import com.brivavia.wisdom.utils.SingleSignUtil
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import com.blankj.utilcode.util.RegexUtils
import com.brivavia.wisdom.utils.EmptyUtil
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.graphics.ColorFilter
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil3.compose.AsyncImage
import com.hjq.toast.ToastUtils
import com.brivavia.wisdom.bean.kotlin.NewsPreviewInfo
import com.brivavia.wisdom.ui.activity.basicFunction.browser.WebActivity
import com.brivavia.wisdom.ui.activity.xxwj.ServiceNewsListActivity
import com.brivavia.wisdom.ui.kotlin.ext.defaultScreenDimens
import com.brivavia.wisdom.ui.kotlin.item.CustomHorizontalLine
import com.brivavia.wisdom.ui.activity.work.WorkBenchExtActivity
import com.brivavia.wisdom.ui.kotlin.item.HomeFunctionItem

/**
 * Teacher home screen. The six optional Rect states are filled from onGloballyPositioned with the
 * window bounds of the top items, the search bar, the content card, the title bar and the AI
 * button; passing null skips that report. The caller's modifier is reused on the root Box and on
 * many nested elements, so whatever it carries is applied to each of them, not once. When no
 * controller is passed, one is built on ActivityUtils.getTopActivity(), and onItemClick navigates
 * through it.
 */
@Composable
fun TeacherHomeScreen(
    modifier: Modifier = Modifier,
    model: MainViewModel = viewModel(),
    controller: NavHostController = NavHostController(ActivityUtils.getTopActivity()),
    topItemBounds: MutableState<Rect>? = null,
    bottomItemBounds: MutableState<Rect>? = null,
    searchBarBounds: MutableState<Rect>? = null,
    contentBounds: MutableState<Rect>? = null,
    topBarBounds: MutableState<Rect>? = null,
    aiButtonBounds: MutableState<Rect>? = null,
) {
    // The handlers below cast context to Activity and to FragmentActivity, so the host must be a
    // FragmentActivity or those casts throw ClassCastException when reached.
    val context = LocalContext.current
    // owner keys both DisposableEffects; if it changes, the old observers are removed and new ones
    // are registered on the new lifecycle.
    val owner = LocalLifecycleOwner.current

    // 相机权限请求，授权后打开扫一扫
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) {
            // it is the grant result of the CAMERA request. On a grant the scanner is opened with
            // startActivityForResult, so its result comes back to the host activity's
            // onActivityResult under the literal request code, not to this composable. On a denial
            // a dialog built from R.string.set_camera_permissions is shown.
            if (it) {
                //true
                (context as Activity).startActivityForResult(
                    Intent(
                        context,
                        WhiteTopScanActivity::class.java
                    ), 50001
                )
            } else {
                //false
                Utils.showDialog(context as Activity, context.getString(R.string.set_camera_permissions))
            }
            // Called on both outcomes, after the branch above has already started the scanner or
            // shown the denial dialog.
            DialogPermissionUtil.dismissDialog(context)
        }

    // 首页使用常量定义的静态列表
    val homeFunctions = remember {
        // A state list seeded from homeTopFunctionList; addAll copies references, so the
        // HomeBusinessInfo objects are shared with DemoDataProvider and the unread writes further
        // down land on those shared objects.
        mutableStateListOf<HomeBusinessInfo>().apply {
            addAll(DemoDataProvider.homeTopFunctionList)
        }
    }

    // 各模块的未读数量
    val schoolDocumentCount by model.schoolDocumentList.collectAsStateWithLifecycle()
    // These counts feed the badges in the top function row; a new emission recomposes that row,
    // which copies the value into the matching item's unread state.
    val infoCenterCount by model.infoCenterList.collectAsStateWithLifecycle()
    val homeTopUnread by model.homeTopUnread.collectAsStateWithLifecycle()
    // homeTopUnread goes through ToolUtils.getIntParse first, so the workbench badge shows the
    // parsed Int turned back into a String.
    val workbenchUnread = ToolUtils.getIntParse(homeTopUnread)

    // 点击顶部功能
    val onFunctionClick = remember(context) {
        { item: HomeBusinessInfo ->
            if (ToolUtils.isFastClickAction(12311)) {
                // Dispatch is by display name. A null name becomes an empty string, and names
                // outside the four labels do nothing. The numeric strings are codes handed to
                // StartActUtils.startActivityUtil, which picks the target screen.
                when (item.name.orEmpty()) {
                    "学校文件" -> StartActUtils.startActivityUtil(context, "42")
                    "信息中心" -> StartActUtils.startActivityUtil(context, "45")
                    "工作台" -> StartActUtils.startActivityUtil(context, "7000")
                    "在线办理" -> context.startActivity(
                        Intent(
                            context,
                            OnlineApplyListActivity::class.java
                        )
                    )
                }
            }
        }
    }

    // 点击其他功能
    val onItemClick = remember(controller, context, model) {
        { item: HomeBusinessInfo ->
            if (ToolUtils.isFastClickAction(15511)) {
                // Order matters here. The three "更多" cases are tested by name plus id first, so a
                // "更多" item with any other id falls through to the preconditions check and then to
                // getServiceAndApp.
                if ("更多" == item.name && ("-1" == item.id || "0" == item.id)) {
                    // Ids "-1" and "0" both go to navigation destination "10" on controller
                    // instead of starting an activity.
                    controller.navigate("10")
                } else if ("更多" == item.name && "-2" == item.id) {
                    context.startActivity(
                        Intent(
                            context,
                            WorkBenchServiceShowActivity::class.java
                        )
                    )
                } else if ("更多" == item.name && "-10" == item.id) {
                    context.startActivity(
                        Intent(
                            context,
                            CommonlyServiceShowActivity::class.java
                        )
                    )
                } else if ("origin" == item.preconditions) {
                    // Items flagged "origin" carry their StartActUtils code in
                    // serviceIntroduction, so the native screen opens without a server lookup.
                    StartActUtils.startActivityUtil(context, item.serviceIntroduction)
                } else {
                    // Any other item is resolved by MainViewModel.getServiceAndApp, with "功能详情" as
                    // the title when name is null; the FragmentActivity cast throws if the host is
                    // not one.
                    model.getServiceAndApp(item.id, item.name ?: "功能详情", context as FragmentActivity)
                }
            }
        }
    }
    // Maps each query string reported by the title bar to a StartActUtils code; unmatched strings
    // do nothing, and several labels pass the same code. The lambda is remembered with context,
    // model and launcher as keys, so it is rebuilt only when one of them changes.
    val onSearch = remember(context, model, launcher) {
        { query: String ->
            when (query) {
                "信息中心" -> StartActUtils.startActivityUtil(context, "45")
                "简单工作台" -> StartActUtils.startActivityUtil(context, "51")
                "我的资源" -> StartActUtils.startActivityUtil(context, "6010")
                "思政地图" -> StartActUtils.startActivityUtil(context, "13")
                "打印管理" -> StartActUtils.startActivityUtil(context, "48")
                "会议室管理" -> StartActUtils.startActivityUtil(context, "64")
                "请假管理" -> StartActUtils.startActivityUtil(context, "59")
                "一网通办" -> StartActUtils.startActivityUtil(context, "25")
                "待办" -> StartActUtils.startActivityUtil(context, "61")
                "学生档案" -> StartActUtils.startActivityUtil(context, "10")
                "已办" -> StartActUtils.startActivityUtil(context, "63")
                "G8E+会议" -> StartActUtils.startActivityUtil(context, "66")
                "值班管理" -> StartActUtils.startActivityUtil(context, "57")
                "党群管理" -> StartActUtils.startActivityUtil(context, "48")
                "校内报修" -> StartActUtils.startActivityUtil(context, "17")
                "我的请假" -> StartActUtils.startActivityUtil(context, "60")
                "一站式报修" -> StartActUtils.startActivityUtil(context, "58")
                "数字地图" -> StartActUtils.startActivityUtil(context, "15")
                "住宿管理" -> StartActUtils.startActivityUtil(context, "46")
                "通讯录" -> StartActUtils.startActivityUtil(context, "47")
                "学生信息查询" -> StartActUtils.startActivityUtil(context, "5006")
                "学生老师" -> StartActUtils.startActivityUtil(context, "5007")
                "教学评价" -> StartActUtils.startActivityUtil(context, "10")
                "成绩查询" -> StartActUtils.startActivityUtil(context, "10")
                "课表" -> StartActUtils.startActivityUtil(context, "5")
                "教学计划" -> StartActUtils.startActivityUtil(context, "5002")
                "工作汇报" -> StartActUtils.startActivityUtil(context, "5062")
                "扫一扫" -> {
                    // requestCameraPermission decides whether this block runs; when it does, the
                    // launcher above shows the system prompt, and its callback then opens the
                    // scanner or the denial dialog.
                    requestCameraPermission(context) {
                        launcher.launch(Manifest.permission.CAMERA)
                    }
                }
            }
        }
    }

    // 创建PagerState来管理页面状态
    val pagerState = rememberPagerState(pageCount = { 2 })
    // Handed to TeacherHomeLayout for pager animations; the scope is cancelled when this
    // composable leaves composition.
    val scope = rememberCoroutineScope()

    // 标签数据
    val chips = remember {
        // Two tab entries matching the two pages of pagerState; remember keeps the list identity
        // stable across recompositions.
        listOf(
            TableItem(name = "常用服务", index = 0),
            TableItem(name = "收藏服务", index = 1)
        )
    }

    // Four pages, one per entry in tabs; the count is a literal, so it does not follow the list
    // size.
    val listPagerState = rememberPagerState(pageCount = { 4 })

    // 定义学院要闻、通知公告、系部动态、媒体聚焦
    val tabs = remember {
        // The first argument of each TableItem is the category id that HomeNewsPreviewScreen
        // switches on.
        listOf(
            TableItem("25", "学院要闻"),
            TableItem("13", "通知公告"),
            TableItem("12", "系部动态"),
            TableItem("11", "媒体聚焦")
        )
    }


    // 获取用户基本信息并推导出用户昵称
    val personName = remember { mutableStateOf("") }

    // 功能跳转
    val startAction by model.functionStartAction.collectAsStateWithLifecycle()
    // A non-null action from functionStartAction is passed to StartActUtils.startActivityUtil
    // during composition; null means there is nothing to open.
    startAction?.let { action ->
        StartActUtils.startActivityUtil(context, action)
    }

    // 首页加载数据
    var sp: SharedPreferences? = null
    // Keyed on Unit, so this load runs once when the screen enters composition and is not
    // restarted by recomposition; it runs again only if the screen leaves and re-enters
    // composition.
    LaunchedEffect(Unit) {
        try {
            // The whole load runs on the IO dispatcher; personName is snapshot state, so writing
            // it from this thread still recomposes the greeting.
            withContext(Dispatchers.IO) {
                // 新闻和轮播图
                loadTeacherHomeData(model, context, Ref.ObjectRef(), personName)
                // sp is assigned here, right before the non-null assertion on the next line, so
                // loadFirstPage receives the COLLEGE_INFO preferences opened in private mode.
                sp = context.getSharedPreferences(SPUtil.COLLEGE_INFO, Context.MODE_PRIVATE)
                model.loadFirstPage(sp!!)

                // 获取个人信息
                model.getMyPersonInfo()?.let { user ->
                    val nickName = user.realName
                    // The greeting in MainTeacherHomeBar is rebuilt from this value through
                    // TimeUtils.generateGreetingTitle.
                    personName.value = nickName
                }
            }
        } catch (e: Exception) {
            // Any exception from the loads is caught and printed, including the cancellation
            // thrown when the screen leaves composition, so the progress dialog below is cancelled
            // on every path.
            e.printStackTrace()
        }
        // 取消加载动画
        ToolUtils.cancelProgressDialog()
    }


    // 配置生命周期监听器管理
    DisposableEffect(owner) {
        // This observer and the one in ObserveTeacherHomeLifecycle both react to ON_RESUME. A
        // single resume therefore triggers the nickname check, the user info request and the face
        // flag here, plus the seven list refreshes there.
        val observer = LifecycleEventObserver { _, event ->
            // 当生命周期进入RESUME状态时执行
            if (event == Lifecycle.Event.ON_RESUME) {
                // 检查昵称
                model.compareTheLatestNickName(context)
                // 根据账户请求当前用户基本信息
                model.getCurrentUserInfo(SPUtil.getUserAccount())
                // 增加人脸识别在线状态
                model.getFaceEnable()
            }
        }
        // Adding an observer to a lifecycle that is already resumed replays the missed events up
        // to ON_RESUME, so these calls also run on first composition, not only when the user
        // returns to the screen.
        owner.lifecycle.addObserver(observer)
        // Removal on dispose keeps a screen that has left composition from reacting to later
        // resumes of the same owner.
        onDispose {
            // 组件被销毁时移除监听
            owner.lifecycle.removeObserver(observer)
        }
    }
    // 回到首页时刷新服务、收藏、推荐、待办数、消息、未读数和日程
    ObserveTeacherHomeLifecycle(owner, model, context)

    // 创建模糊状态
    val hazeState = remember { HazeState() }


    // 创建滚动状态，用于监听每个屏幕的滚动动作
    val scrollState = rememberScrollState()

    // 获取屏幕密度
    val density = LocalDensity.current


    // 创建模糊的alpha值，默认初始值为0.4
    var blurAlpha by remember { mutableStateOf(0.4f) }
    // 滚动阈值
    val scrollThreshold = with(density) { 200.dp.toPx() }

    // 监听滚动动作
    LaunchedEffect(scrollState.value) {
        // 根据滚动位置计算实际的Alpha值，以有效地向上滚动，并随着滚动逐渐消失
        val newAlpha = (1 - scrollState.value / scrollThreshold).coerceIn(0f, 0.4f)
        // Worked example at a density of 3, where the threshold is 600 px. At scroll 0 the formula
        // gives 1, clamped to 0.4. At 420 px it gives 0.3, and from 600 px on it gives 0. The tint
        // therefore holds at 0.4 for the first 60% of the threshold and then fades linearly. The
        // effect is keyed on the offset, so it reruns on every scroll change.
        blurAlpha = newAlpha
    }

    // Box draws its children in order: the background image, which is the haze source tinted by
    // blurAlpha, then the scrolling content, then the AI button last, so the button stays on top.
    Box(modifier = modifier
        .fillMaxSize()
        .background(colorResource(R.color.white)), contentAlignment = Alignment.TopStart) {

        // 背景图片 使用haze模糊修饰符和白色掩码
        Image(
            modifier = modifier
                .fillMaxWidth()
                .height(getDefaultScreenDimens().heightSize380)
                .haze(
                    state = hazeState,
                    style = HazeStyle(
                        blurRadius = 30.dp,
                        tint = Color.White.copy(alpha = blurAlpha),
                        noiseFactor = 0.15f,
                    ),
                ),
            painter = painterResource(id = R.mipmap.ic_main_top_background),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )

        // 主页
        Column(
            modifier = modifier
                .fillMaxSize()
                .statusBarsPadding()
        ) {
            // 标题栏
            MainTeacherHomeBar(
                modifier.background(colorResource(R.color.view_bg)),
                TimeUtils.generateGreetingTitle(personName.value),
                colorResource(R.color.lucen),
                onSearch,
                topBarBounds,
            )

            // 自适应内容
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
            ) {
                // 主要功能
                Row(modifier.fillMaxWidth()) {
                    // Each item gets weight 1, so the row splits its width evenly whatever the
                    // list size. When a name matches one of the three labels, the latest count is
                    // written into that item's unread state during composition, and
                    // HomeTopFunctionItem reads it from there.
                    homeFunctions.forEach { it ->
                        Box(modifier = Modifier.weight(1f)) {
                            // 从每个接口获取未读数量
                            when (it.name.orEmpty()) {
                                "学校文件" -> it.unread.value = "$schoolDocumentCount"
                                "信息中心" -> {
                                    it.unread.value = "$infoCenterCount"
                                }
                                "工作台" -> it.unread.value = workbenchUnread.toString()
                            }
                            // The bounds states are passed through unchanged; HomeTopFunctionItem
                            // decides which item reports to topItemBounds or bottomItemBounds.
                            HomeTopFunctionItem(
                                it,
                                onFunctionClick,
                                topItemBounds = topItemBounds,
                                bottomItemBounds = bottomItemBounds
                            )
                        }
                    }
                }

                // 间隔
                Box(modifier = modifier
                    .fillMaxWidth()
                    .height(getDefaultScreenDimens().heightSize122))

                // 搜索栏
                Box(
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            searchBarBounds?.value = coordinates.boundsInWindow()
                        }
                        .padding(horizontal = getDefaultScreenDimens().widthSize16)
                        .fillMaxWidth()
                        .height(getDefaultScreenDimens().heightSize44)
                        .hazeChild(
                            state = hazeState,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clickable {
                            // 防抖
                            if (ToolUtils.isFastClickAction(1772)) {
                                // A tap anywhere on the bar opens the search list, since the bar
                                // holds labels and no input field. Fast-click key 1772 is shared
                                // with the student search bar.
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
                    // The enclosing Box is a hazeChild of hazeState, so it draws a blurred copy of
                    // the background image under it, clipped to an 8 dp rounded shape.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = getDefaultScreenDimens().widthSize16),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 搜索图标
                        Icon(
                            painter = painterResource(id = R.drawable.ic_search_bar),
                            contentDescription = "搜索图标",
                            modifier = Modifier.size(getDefaultScreenDimens().widthSize16),
                            tint = colorResource(R.color.white)
                        )

                        // 文本
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = getDefaultScreenDimens().widthSize8)
                        ) {
                            // Hint text in white at 60% opacity; tapping it reaches the same click
                            // handler as the rest of the bar.
                            Text(
                                text = "查询事项",
                                color = colorResource(R.color.white).copy(alpha = 0.6f),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Normal,
                            )
                        }

                        // 按钮
                        Box(
                            modifier = Modifier.fillMaxHeight(),
                            contentAlignment = Alignment.Center
                        ) {
                            // The "搜索" label has no handler of its own; fillMaxHeight lets it sit
                            // centred over the bar's full height.
                            Text(
                                text = "搜索",
                                color = colorResource(R.color.white),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }


                // 快捷服务区域背景图片
                // 快捷服务区域的外层容器
                Box(
                    modifier = modifier
                        .padding(top = getDefaultScreenDimens().heightSize12)
                        .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                        .background(colorResource(R.color.white)),
                ) {
                    // 快速服务卡片背景图
                    Image(
                        modifier = modifier.fillMaxWidth(),
                        painter = painterResource(id = R.mipmap.ic_main_top_card_background),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                    )

                    // 快捷服务卡片
                    Surface(
                        modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        color = Color.Transparent,
                        contentColor = Color.Transparent,
                    ) {
                        // TeacherHomeLayout gets both pager states, their tab lists and scope. The
                        // surrounding Surface is transparent, so the card background image stays
                        // visible behind it.
                        TeacherHomeLayout(
                            modifier,
                            pagerState,
                            contentBounds,
                            listPagerState,
                            chips,
                            scope,
                            model,
                            onItemClick,
                            context,
                            tabs
                        )
                    }
                }
            }
        }

        // AI悬浮按钮
        val interactionSource = remember { MutableInteractionSource() }
        // Aligned to the bottom end of the full-screen root Box, so the button floats over the
        // scrolling content instead of scrolling with it. indication = null with its own
        // interaction source removes the ripple on tap.
        Image(
            painter = painterResource(R.mipmap.ic_wisdom_ai),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = modifier
                .padding(end = 10.dp, bottom = 10.dp)
                .width(40.dp)
                .height(40.dp)
                .align(Alignment.BottomEnd)
                .clickable(interactionSource, indication = null) {
                    // Opens KotlinAiChatActivity; the positioning callback after the click handler
                    // reports the button's window rect to aiButtonBounds.
                    context.startActivity(
                        Intent(
                            context,
                            KotlinAiChatActivity::class.java
                        )
                    )
                }
                .onGloballyPositioned { coordinates ->
                    aiButtonBounds?.value = coordinates.boundsInWindow()
                })
    }
}

// This excerpt holds the click handling and lifecycle wiring for the teacher home screen,
// plus small helpers that read and write a float state. The rest of the home
// screen is declared in other parts of this file.

fun handleTeacherItemClick(
    ctx: Context,
    vm: MainViewModel,
    launcher: ActivityResultLauncher<String>,
    functionId: String
) {
    // Returns at once when ToolUtils.isFastClickAction(15771) is false; the student title-bar
    // callback uses the same key.
    if (!ToolUtils.isFastClickAction(15771)) return

    // Any functionId that matches none of the three cases is ignored.
    when (functionId) {

        "TEACHER_WISDOM_AI_WORKBENCH" -> {
            // The browser opens with the view model's token in the query string. The extras hide
            // the activity title, set isDoubleCheckBack and give an empty title. ctx is then cast
            // to Activity and finished, so ctx must be an Activity or the cast throws after the
            // browser has already been started.
            ctx.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://llm.workbench.example/llm-app/workbench?token=${vm.token}"),
                    ctx,
                    BrowserActivity::class.java
                )
                    .putExtra("isHideActivityTitle", true)
                    .putExtra("isDoubleCheckBack", true)
                    .putExtra("title", "")
            )
            (ctx as Activity).finish()
        }

        "online-teach" -> {
            // Same code "6420" that the student title bar uses for "online-student".
            StartActUtils.startActivityUtil(ctx, "6420")
        }

        "TEACHER_SCAN_FUNCTION" -> {
            // The system request is launched first and the grant state is read right after, before
            // the user has answered. The explanation dialog therefore shows whenever CAMERA is not
            // granted at the moment of the call.
            launcher.launch(Manifest.permission.CAMERA)
            if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                // Label and description come from the two string resources; the final answer is
                // handled by the launcher's own callback.
                DialogPermissionUtil.showDialog(
                    ctx,
                    ctx.getString(R.string.set_photo_camera_read_permissions_label),
                    ctx.getString(R.string.set_photo_camera_read_permissions_description)
                )
            }
        }
    }
}


/**
 * Registers one lifecycle observer on lifecycleOwner for as long as the caller stays composed, and
 * fires seven MainViewModel refreshes on each ON_RESUME. The effect is keyed on lifecycleOwner, so
 * a new owner first removes the old observer and then registers a fresh one.
 */
@Composable
fun ObserveTeacherHomeLifecycle(
    lifecycleOwner: LifecycleOwner,
    vm: MainViewModel,
    context: Context
) {
    DisposableEffect(lifecycleOwner) {

        val observer = LifecycleEventObserver { _, event ->
            when (event) {

                // Only ON_RESUME does work; every other event reaches the else branch and is
                // ignored. Registering while the owner is already resumed delivers ON_RESUME right
                // away.
                Lifecycle.Event.ON_RESUME -> {
                    // The seven calls run in this order on the thread that dispatches lifecycle
                    // events; requestTodoUnreadTotal is the only one given the context.
                    vm.requestFunctionList()
                    vm.requestFavoriteFunctionList()
                    vm.requestRecommendFunctionList()
                    vm.requestTodoUnreadTotal(context)
                    vm.getMessageList()
                    vm.requestUnreadCount()
                    vm.getDailyScheduleList()
                }

                else -> Unit
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            // Removal on dispose stops the refreshes once the composable leaves composition.
            lifecycleOwner.lifecycle
                .removeObserver(observer)
        }
    }
}

/**
 * Reads the state's value; a read made during composition subscribes the caller to later changes.
 */
private fun readFloatState(state: MutableState<Float>): Float = state.value

/**
 * Writes the value, which schedules recomposition of anything that read this state.
 */
private fun writeFloatState(state: MutableState<Float>, value: Float) {
    state.value = value
}

// Helpers for the teacher home screen: two that move a pager to a chosen page,
// one composable pager page that shows a news preview, and one that opens the LLM app.
private fun scrollPagerBlock(pagerState: PagerState, page: Int): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    pagerState.animateScrollToPage(page)
}

/**
 * Starts an animated scroll of pagerState to page in coroutineScope and returns without waiting.
 * The animation stops if that scope is cancelled.
 */
fun startPagerScroll(
    coroutineScope: kotlinx.coroutines.CoroutineScope,
    pagerState: PagerState,
    page: Int
) {
    // scrollPagerBlock supplies the suspend lambda that this launch runs; the lambda only calls
    // animateScrollToPage.
    coroutineScope.launch(block = scrollPagerBlock(pagerState, page))
}

/**
 * Builds the suspend block for startPagerSelect; its body is the same animateScrollToPage call as
 * in scrollPagerBlock.
 */
private fun selectPagerBlock(pagerState: PagerState, page: Int): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    pagerState.animateScrollToPage(page)
}

/**
 * Same behaviour as startPagerScroll: it launches selectPagerBlock in the given scope and returns
 * at once.
 */
fun startPagerSelect(
    coroutineScope: kotlinx.coroutines.CoroutineScope,
    pagerState: PagerState,
    page: Int
) {
    coroutineScope.launch(block = selectPagerBlock(pagerState, page))
}

/**
 * One news page of a pager. pageIndex must be a valid index into news, or news[pageIndex] throws
 * IndexOutOfBoundsException. The selected item's id becomes the category type for
 * HomeNewsPreviewScreen.
 */
@Composable
fun PagerScope.TeacherHomeNewsPage(model: MainViewModel, news: List<TableItem>, pageIndex: Int) {
    HomeNewsPreviewScreen(model = model, type = news[pageIndex].id)
}

// The session token is passed both as "token" and as "satoken".
private fun openLlmAppInBrowser(context: Context, model: MainViewModel) {
    // The intent carries both an explicit target, BrowserActivity, and the URL as its data. The
    // extras hide the activity title and set "详情" as the title. Unlike the workbench case in
    // handleTeacherItemClick, the calling activity is not finished.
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
    // No FLAG_ACTIVITY_NEW_TASK is set, so context is expected to be an Activity context.
    context.startActivity(intent)
}

/**
 * Student home screen, built like the teacher screen. The optional Rect states report the window
 * bounds of the left and right top items, the search bar (topBar) and the service pager
 * (cardTopItem). The first load adds a login check; the ON_RESUME refresh and the blur fade work
 * as on the teacher screen.
 */
@Composable
fun StudentHomeScreen(
    modifier: Modifier = Modifier,
    viewModel: MainViewModel = viewModel(),
    navController: NavHostController = NavHostController(ActivityUtils.getTopActivity()),
    leftItem: MutableState<Rect>? = null,
    rightItem: MutableState<Rect>? = null,
    topBar: MutableState<Rect>? = null,
    cardTopItem: MutableState<Rect>? = null,
) {
    // The card click handler casts context to FragmentActivity, so the host must be one by the
    // time getServiceAndApp is reached.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // 学生首页顶部点击功能 -- 点击事件
    val onStudentHomeTopFunctionItemClick: (HomeBusinessInfo) -> Unit = { item ->
        // 拦截快速点击
        val isFast = ToolUtils.isFastClickAction(12311)
        if (isFast) {
            // Matches item.name directly, so a null name matches no branch; names outside the four
            // labels do nothing.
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
            // Same order of rules as the teacher onItemClick: "更多" with ids "-1"/"0", then "-2",
            // then "-10" come first, then the "origin" check, then getServiceAndApp.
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
                if (item.preconditions == "origin") {
                    // 原生功能
                    StartActUtils.startActivityUtil(context, item.serviceIntroduction)
                } else {
                    // "功能详情" is the fallback title when name is null.
                    viewModel.getServiceAndApp(item.id, item.name ?: "功能详情", context as FragmentActivity)
                }
            }
        }
    }
    // tab-功能还是常用
    val functionTabList = remember {
        // Built with title and type here, while the teacher screen uses name and index; the tab
        // row reads tabItem.title.
        listOf(
            TableItem(title = "常用服务", type = 1),
            TableItem(title = "收藏服务", type = 2)
        )
    }
    // The page count comes from functionTabList.size through a lambda. StudentHomeColumnLayout
    // draws content only for pages 0 and 1.
    val pagerState = rememberPagerState(
        pageCount = { functionTabList.size }
    )
    // tab-新闻
    val newsTabList = remember {
        // The first constructor argument is the category id that HomeNewsPreviewScreen switches
        // on.
        listOf(
            TableItem("25", "学院要闻"), TableItem("13", "通知公告"),
            TableItem("12", "系部动态"), TableItem("11", "媒体聚焦")
        )
    }
    // One page per news tab, sized from newsTabList.
    val newsPagerState = rememberPagerState(
        pageCount = { newsTabList.size }
    )
    // Scope for the tab-click scroll animations; it is cancelled along with this composition.
    val scope = rememberCoroutineScope()

    // Holds the user name that TimeUtils.generateGreetingTitle turns into the bar title. It stays
    // empty until loaded and is reset to empty on the not-logged-in branch.
    val pageTitle = remember { mutableStateOf("") }
    // 首页菜单按钮跳转
    val menuFunctionEvent by viewModel.functionStartAction.collectAsStateWithLifecycle()
    // A non-null action from functionStartAction opens the matching screen through StartActUtils
    // during composition.
    menuFunctionEvent?.apply {
        StartActUtils.startActivityUtil(context, this)
    }

    // Filled lazily inside the load below, and only on the branch that reads the MXETONGCHUAN
    // preferences.
    var preferences: SharedPreferences? = null
    // Runs once per entry into composition, with all of the work on Dispatchers.IO. The
    // cancelProgressDialog call at the end runs whether or not the block threw.
    LaunchedEffect(Unit) {
        try {
            withContext(Dispatchers.IO) {
                // 新闻和轮播图
                studentHomeLoad(viewModel, context, {}, pageTitle)
                // The stored user decides the branch. A userId equal to the literal below takes
                // the branch that shows the login prompt; any other value, null included, takes
                // the loading branch.
                val user =
                    SingleSignUtil.getUserInfo(context)
                // equals is called on the literal, so a null userId does not throw and simply
                // fails the match.
                if ("000000000000000".equals(user.userId)) {
                    // Shows the login prompt, then sets the unread text to "0" and emits empty
                    // lists to the to-do, message, common and card function flows, so those
                    // sections render empty.
                    com.blankj.utilcode.util.ToastUtils.showLong("请登录后操作！")
                    viewModel._homeTopUnread.value = "0"
                    viewModel.homeToDoList.emit(emptyList())
                    viewModel.homeMessageList.emit(emptyList())
                    viewModel.homeCommenFunctionList.emit(emptyList())
                    viewModel.homeCardFunctionList.emit(emptyList())

                    // Cleared, so the greeting is built from an empty name.
                    pageTitle.value = ""
                    // The living-check block runs only when the cached student info has
                    // yhtRealLiving equal to "1"; null info skips it.
                    val studentInfo = SingleSignUtil.getStudentInfo(context)
                    //开启活体认证、二次认证
                    if (studentInfo?.yhtRealLiving == "1") {
                        // The preferences are fetched once and kept in the local var for the rest
                        // of this effect.
                        if (preferences == null) {
                            preferences = context.getSharedPreferences(
                                TongchuanConstants.MXETONGCHUAN, Context.MODE_PRIVATE
                            )
                        }
                        // The stored flag only chooses which debug line is logged; nothing else
                        // changes here.
                        if (preferences!!.getBoolean(TongchuanConstants.MXETONGCHUAN_IS_INFO, false)) {
                            LogUtils.d("开启活体认证")
                        } else {
                            //非认证项目
                            LogUtils.d("关闭活体认证")
                        }
                    }
                } else {
                    // The nested withContext(Dispatchers.IO) runs on the dispatcher the block is
                    // already on. It returns the cached student info when that info's userId
                    // matches the current user, and otherwise fetches it from functionRepository.
                    // Either result is saved back through saveStudentInfo.
                    SingleSignUtil.saveStudentInfo(context, withContext(Dispatchers.IO) {
                        val studentInfo = SingleSignUtil.getStudentInfo(context)
                        if (studentInfo != null && studentInfo.userId == user.userId) {
                            return@withContext studentInfo
                        }
                        // A null userId is sent as an empty string.
                        viewModel.functionRepository.getStudentInfo(user.userId ?: "")
                    })

                    // the title bar below puts the greeting in front of the name
                    pageTitle.value = SingleSignUtil.getUserName(context)

                    // 请求获取待办事项和消息
                    viewModel.getTodoAndMsg()
                    //获取功能app，常用功能
                    viewModel.requestFunctionList()
                    //获取功能app，收藏功能
                    viewModel.requestFavoriteFunctionList()
                    //获取常用服务
                    viewModel.requestRecommendFunctionList()
                    //获取待办所有的总和
                    viewModel.requestTodoUnreadTotal(context)
                    //获取公告消息
                    viewModel.getMessageList()
                    //获取未读数
                    viewModel.requestUnreadCount()
                }
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, cancellation included, so the progress dialog
            // is still cancelled on the next line.
            e.printStackTrace()
        }
        ToolUtils.cancelProgressDialog()
    }
    // 生命周期刷新数据
    DisposableEffect(lifecycleOwner) {
        // The same six refreshes as at the end of the logged-in load, without the login check.
        // They also run on the not-logged-in path, and on first entry the replayed ON_RESUME
        // issues them as well.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                //获取功能app，常用功能
                viewModel.requestFunctionList()
                //获取功能app，收藏功能
                viewModel.requestFavoriteFunctionList()
                //获取常用服务
                viewModel.requestRecommendFunctionList()
                //获取待办所有的总和
                viewModel.requestTodoUnreadTotal(context)
                //获取公告消息
                viewModel.getMessageList()
                //获取未读数
                viewModel.requestUnreadCount()
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is removed when the screen leaves composition or the owner changes.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // hazeState links the background image, which is the haze source, with the search bar, which
    // is a hazeChild.
    val hazeState = remember { HazeState() }
    val scrollState = rememberScrollState()
    val localDensity = LocalDensity.current
    // Tint alpha for the background blur, starting at 0.4 and driven by the scroll effect below.
    val barAlpha = remember { mutableStateOf(0.4f) }

    val maxAlpha = 0.4f
    val scrollRange = with(localDensity) { 200.dp.toPx() }

    // Keyed on the scroll offset, so the effect restarts on every change of scrollState.value and
    // writes the newest alpha.
    LaunchedEffect(scrollState.value) {
        val scrollPosition = scrollState.value.toFloat()
        // Worked example at a density of 2.5, where scrollRange is 500 px. At scroll 100 the
        // formula gives 0.8, clamped to 0.4. At 400 it gives 0.2, and from 500 on it gives 0. The
        // clamp to maxAlpha keeps the tint at 0.4 for the first 60% of the range.
        val progress = (1 - scrollPosition / scrollRange).coerceIn(0f, maxAlpha)
        barAlpha.value = progress
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.white))
    ) {
        // Reading barAlpha.value in the HazeStyle recomposes this image with the new tint whenever
        // the alpha changes.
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

        // statusBarsPadding applies only to this column, not to the background image drawn before
        // it in the Box.
        Column(
            modifier = modifier
                .fillMaxSize()
                .statusBarsPadding()
        ) {

            // 1. 顶部标题栏
            val pageTitleStr =
                TimeUtils.generateGreetingTitle(pageTitle.value)
            // The bar's callback gets a string key. Only "online-student" and
            // "STUDENT_DAILY_SCHEDULE_MODE" are handled, both behind fast-click key 15771.
            MainHomeBar(modifier, pageTitleStr, colorResource(R.color.lucen)) { item ->
                if (ToolUtils.isFastClickAction(15771)) {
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
                    // Iterates DemoDataProvider.homeTopStudentFunctionList directly, without a
                    // copy, so unread writes go straight to those shared items.
                    DemoDataProvider.homeTopStudentFunctionList.forEach { item ->
                        if (item.name == "待办中心") {
                            // Collected only for the "待办中心" item. The parsed Int is stored back as
                            // a String in the item's unread state, which HomeTopFunctionItem
                            // reads.
                            val unread by viewModel.homeTopUnread.collectAsStateWithLifecycle()
                            item.unread.value = ToolUtils.getIntParse(unread).toString()
                        }
                        Box(
                            modifier = Modifier.weight(1f)
                        ) {
                            // leftItem and rightItem are forwarded to every item;
                            // HomeTopFunctionItem decides which item reports to them.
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
                            // A tap on the bar opens SearchFunctionListActivity; the bar has no
                            // text input. Its window bounds go to topBar.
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
                    // Background picture of the card. The Surface after it is transparent, so this
                    // image shows through under the tabs and pagers.
                    Image(
                        painter = painterResource(id = R.mipmap.ic_main_top_card_background),
                        contentDescription = null,
                        modifier = modifier.fillMaxWidth(),
                        contentScale = ContentScale.Crop,
                    )
                    Surface(
                        modifier = modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        color = Color.Transparent,
                        contentColor = Color.Transparent
                    ) {
                        // Named arguments keep the two pager states and their lists from being
                        // swapped; cardTopItem receives the service pager's bounds.
                        StudentHomeColumnLayout(
                            modifier = modifier,
                            firstPagerState = pagerState,
                            homeServiceSelectElementRect = cardTopItem,
                            model = viewModel,
                            context = context,
                            secondPagerState = newsPagerState,
                            firstPagerList = functionTabList,
                            coroutineScope = scope,
                            onBusinessClick = onStudentHomeCardItemClick,
                            secondPagerList = newsTabList
                        )
                    }
                }
            }
        }
    }
}

/**
 * 学生首页内容
 */
@Composable
private fun StudentHomeColumnLayout(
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
    // padding(0.dp) adds no space. The caller's modifier is also applied to both tab rows and both
    // pagers inside this column.
    Column(
        modifier = modifier.padding(0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This first tab row reads its selected index from firstPagerState.currentPage, so swiping
        // the pager also moves the highlight.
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
            // Colour and weight both depend on whether index equals currentPage. The selected tab
            // is bold in dialog_default_action_color; the others are normal weight in
            // dialog_default_light_gray4.
            firstPagerList.forEachIndexed { index, tabItem ->
                val isTabSelected = index == firstPagerState.currentPage
                val tabExtraWidth = getDefaultScreenDimens().widthSize8
                // onClick only launches the scroll; the selection follows the pager, not the
                // click.
                Tab(selected = isTabSelected,
                    onClick = {
                        launchStudentPagerScroll(coroutineScope, firstPagerState, index)
                    },
                    text = {
                        Text(
                            text = tabItem.title,
                            color = colorResource(
                                id = if (firstPagerState.currentPage == index) {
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
        // onGloballyPositioned comes before the padding in the chain, so the rect reported to
        // homeServiceSelectElementRect includes the padded area and is refreshed on each layout
        // pass.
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
            // Pages other than 0 and 1 fall through the when and render nothing; the caller's page
            // count is 2.
            page ->
            when (page) {
                0 -> {
                    // Collected inside the page, so the subscription lasts only while the pager
                    // keeps this page composed.
                    val commonlyFunctionList =
                        model.homeCommonlyFunctionList.collectAsStateWithLifecycle().value
                    // false picks the empty state without the "去添加" link.
                    HomeServiceComposable(
                        onBusinessClick,
                        commonlyFunctionList,
                        false
                    )
                }

                1 -> {
                    val favoriteFunctionList =
                        model.homeFavoriteFunctionList.collectAsStateWithLifecycle().value
                    // true gives the empty state a link to WorkBenchExtActivity.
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
        // The banner sits between the service pager and the news tabs. A tap opens jumpUrl in
        // BrowserActivity only when the fast-click guard passes, jumpUrl is non-empty, and
        // RegexUtils.isURL accepts it; otherwise nothing happens.
        Banner(homeCarouselSliderList, onClick = {
            if (!ToolUtils.isFastClickAction(1292112)) {
                return@Banner
            }
            if (!EmptyUtil.isNullOrEmpty(it.jumpUrl)) {
                // A jumpUrl that is not a URL is ignored without a message, while news links show
                // a toast in that case.
                if (RegexUtils.isURL(it.jumpUrl)) {
                    // The extras hide the activity title and set "详情" as the title.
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
        // Second tab row, styled like the first, with top padding that separates it from the
        // banner.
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
                        launchStudentPagerScroll(coroutineScope, secondPagerState, index)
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
        // Each page calls studentPagerPage, which looks up the news category by page index.
        HorizontalPager(
            modifier = modifier.wrapContentHeight()
                .padding(horizontal = getDefaultScreenDimens().widthSize16),
            state = secondPagerState,
            verticalAlignment = Alignment.Top) { page ->
            studentPagerPage(model, secondPagerList, page)
        }
    }
}

// 在协程中把 pager 滚动到指定页
@OptIn(ExperimentalFoundationApi::class)
private fun launchStudentPagerScroll(
    scope: CoroutineScope,
    state: androidx.compose.foundation.pager.PagerState,
    page: Int
) {
    // launch returns at once; animateScrollToPage suspends in scope until the animation ends or
    // the scope is cancelled.
    scope.launch { state.animateScrollToPage(page) }
}

/**
 * 学生首页 HorizontalPager 的单页：展示当前分类的新闻预览。
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerScope.studentPagerPage(
            model: MainViewModel,
    list: List<TableItem>,
    i: Int
    ) {
        // i must be a valid index into list; that item's id becomes the news category.
        HomeNewsPreviewScreen(model = model, type = list[i].id)
}

/**
 * 学生首页新闻 Tab 的具体内容 Composable。
 *
 * [type] 是分类 ID（"11"/"12"/"13"/"25" 对应不同新闻类目），用于：
 * - 选占位图片
 * - 选 [model] 中的哪个新闻列表
 * - 跳转到新闻列表页时透传类型
 *
 * 渲染结构：
 * 1. 每条新闻一张「配图 / 标题 / 日期」三段式 ConstraintLayout 卡片，点击打开新闻网页。
 * 2. 底部居中的「更多精彩内容」按钮 → 跳到 [ServiceNewsListActivity]。
 *
 * 关于图片加载：
 * - 用 [AsyncImage] 异步加载，`error` / `placeholder` 都指向同一张占位图。
 */
@Composable
fun HomeNewsPreviewScreen(
    modifier: Modifier = Modifier,
    model: MainViewModel = viewModel(),
    type: String,
) {
    // 占位图按分类各不相同
    val res = when (type) {
        "11" -> R.mipmap.ic_placeholder_11
        "12" -> R.mipmap.ic_placeholder_12
        "13" -> R.mipmap.ic_placeholder_13
        "25" -> R.mipmap.ic_placeholder_25
        else -> R.mipmap.ic_placeholder_5
    }

    // 根据 type 选对应的 StateFlow 列表，并通过 collectAsStateWithLifecycle 转成 Compose State
    val newsList: List<NewsPreviewInfo> = when (type) {
        "11" -> model.newsList1.collectAsStateWithLifecycle().value
        "12" -> model.newsList2.collectAsStateWithLifecycle().value
        "13" -> model.newsList3.collectAsStateWithLifecycle().value
        "25" -> model.newsList4.collectAsStateWithLifecycle().value
        else -> emptyList()
    }
    val context = LocalContext.current
    // The news cards go into a plain Column rather than a lazy list, and each card uses the
    // caller's modifier while this Column does not.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Every item is composed at once with no lazy list. When newsList is empty, only the "more"
        // button shows.
        for (info in newsList) {
            // The whole card is clickable. The link is checked with RegexUtils.isURL before
            // WebActivity is started with tag "详情" and the url extra.
            ConstraintLayout(
                modifier = modifier
                    .padding(vertical = 6.dp)
                    .fillMaxWidth()
                    .clickable {
                        // 跳转到 WebActivity 加载新闻正文
                        if (RegexUtils.isURL(info.linkUrl)) {
                            context.startActivity(
                                Intent(context, WebActivity::class.java)
                                    .putExtra("tag", "详情")
                                    .putExtra("url", info.linkUrl))
                        } else {
                            // A link rejected by RegexUtils.isURL only shows this toast; no
                            // activity starts.
                            ToastUtils.show("无效的新闻链接")
                        }
                    }
            ) {
                // ConstraintLayout createRefs：拿到三个 ref，分别用于图片 / 标题 / 时间
                val (image, title, time) = createRefs()
                // The placeholder picked from type is used both while loading and on failure. The
                // image is pinned to the card's start.
                AsyncImage(
                    model = info.atcPicUrl,
                    contentDescription = null,
                    modifier = modifier
                        .width(defaultScreenDimens.widthSize126)
                        .height(defaultScreenDimens.heightSize84)
                        .constrainAs(image) {
                            start.linkTo(parent.start)
                        }
                        .clip(RoundedCornerShape(6.dp)),
                    placeholder = painterResource(res),
                    error = painterResource(res),
                    contentScale = ContentScale.Crop
                )
                // Title and date are both constrained between the image's end and the card's end.
                // The line height works out to 1.3 × 14 sp = 18.2 sp, and the title shows at most
                // two lines before the ellipsis.
                Text(
                    text = info.titleFirst,
                    modifier = modifier
                        .padding(start = defaultScreenDimens.widthSize12)
                        .constrainAs(title) {
                            start.linkTo(image.end)
                            end.linkTo(parent.end)
                            bottom.linkTo(time.top)
                            width = Dimension.fillToConstraints // 让标题宽度吃满可用空间
                        },
                    fontSize = 14.sp,
                    lineHeight = 1.3f * 14.sp, // 行高 1.3 倍
                    color = colorResource(R.color.text_color1),
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                // addtime is parsed to a Long with ToolUtils.getLongParse and formatted as
                // "yyyy-MM-dd". Its top links to the title's bottom, so it sits directly under the
                // title.
                Text(
                    text = TimeUtils.getTimeForLong(
                        ToolUtils.getLongParse(info.addtime), "yyyy-MM-dd"),
                    modifier = modifier
                        .padding(start = defaultScreenDimens.widthSize12)
                        .constrainAs(time) {
                            start.linkTo(image.end)
                            end.linkTo(parent.end)
                            top.linkTo(title.bottom)
                            width = Dimension.fillToConstraints
                        },
                    fontSize = 12.sp,
                    color = colorResource(R.color.dialog_default_light_gray4),
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        // 「更多精彩内容」按钮：底部居中，带横线 + 文字 + 双箭头
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp)
                .clickable {
                    // The category type is forwarded as the "type" extra, so the list screen opens
                    // on the same category as this preview.
                    context.startActivity(
                        Intent(context, ServiceNewsListActivity::class.java)
                            .putExtra("type", type)
                    ) },
            contentAlignment = Alignment.Center
        ) {
            // Box draws its children in order, so the line comes first and the Row is drawn over
            // it. The Row's white background hides the line wherever the two overlap.
            CustomHorizontalLine()
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .background(colorResource(R.color.white))
                    .padding(10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "更多精彩内容",
                    fontSize = 12.sp,
                    color = colorResource(R.color.dialog_default_light_gray4),
                    fontWeight = FontWeight.Normal,
                )
                // The arrow is tinted with the same grey as the text; its height uses widthSize12,
                // so the icon is square.
                Image(
                    painter = painterResource(R.drawable.ic_double_right),
                    contentDescription = null,
                    modifier = modifier
                        .width(defaultScreenDimens.widthSize12)
                        .height(defaultScreenDimens.widthSize12),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(colorResource(R.color.dialog_default_light_gray4))
                )
            }
        }
    }
}

/**
 * Service grid for one pager page, four items per row. An empty list shows a placeholder picture
 * with text that depends on clickIsTo: either "暂无收藏" with a "去添加" link to WorkBenchExtActivity, or
 * a plain "暂无服务".
 */
@Composable
fun HomeServiceComposable(
    onClickAction: (HomeBusinessInfo) -> Unit,
    item: List<HomeBusinessInfo>,
    clickIsTo: Boolean
) {
    // context is used only by the "去添加" link.
    val context = LocalContext.current
    // Four items per row, rounded up
    val rowCount: Int =
        if (item.isEmpty()) 0 else (item.size + 3) / 4
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The empty check matches rowCount: an empty list gives rowCount 0 and takes the
        // placeholder branch.
        if (!EmptyUtil.isNullOrEmpty(item)) {
            // Worked example: 5 items give (5+3)/4 = 2 rows, 8 items still give 2, and 9 give 3.
            for (row in 0 until rowCount) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 10.dp)
                ) {
                    // Each row emits four cells even when the last row is short, so every cell
                    // keeps a quarter of the width. With 5 items, the second row holds index 4 and
                    // three empty boxes, and index 4 lines up with the first column above.
                    for (col in 0..3) {
                        val index = row * 4 + col
                        // propagateMinConstraints passes the cell width, which the weight fixes,
                        // to HomeFunctionItem as a minimum, so the item fills its cell.
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.TopStart,
                            propagateMinConstraints = true
                        ) {
                            // Indices past the end leave the Box empty instead of throwing.
                            if (index < item.size) {
                                HomeFunctionItem(
                                    info = item[index],
                                    clickData = onClickAction
                                )
                            }
                        }
                    }
                }
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_no_favorite_service),
                    contentDescription = null,
                    modifier = Modifier
                        .width(100.dp)
                        .height(80.dp),
                    contentScale = ContentScale.Crop
                )

                // clickIsTo is true for the favorites page, and only then is the row clickable.
                if (clickIsTo) {
                    Row(
                        modifier = Modifier
                            .padding(
                                top = 4.dp
                            )
                            .clickable {
                                // The whole row opens WorkBenchExtActivity, so a tap on the text
                                // or the arrow has the same effect.
                                context.startActivity(
                                    Intent(
                                        context,
                                        WorkBenchExtActivity::class.java
                                    )
                                )
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            modifier = Modifier.padding(start = 10.dp),
                            text = "暂无收藏",
                            color = colorResource(id = R.color.text_color),
                            fontSize = 12.sp
                        )

                        Text(
                            modifier = Modifier.padding(start = 10.dp),
                            text = "去添加",
                            color = colorResource(id = R.color.dialog_main_color),
                            fontSize = 12.sp
                        )

                        Image(
                            painter = painterResource(id = R.drawable.ic_right),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(colorResource(id = R.color.dialog_main_color)),
                            modifier = Modifier
                                .width(12.dp)
                                .height(12.dp)
                        )
                    }
                } else {
                    // A non-clickable message for the common services page.
                    Row(
                        modifier = Modifier
                            .padding(
                                top = 4.dp
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            modifier = Modifier.padding(start = 10.dp),
                            text = "暂无服务",
                            color = colorResource(id = R.color.text_color),
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
    }
}
