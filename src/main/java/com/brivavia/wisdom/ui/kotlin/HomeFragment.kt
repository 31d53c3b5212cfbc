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
import androidx.compose.material.Text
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current

    // 相机权限请求，授权后打开扫一扫
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) {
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
            DialogPermissionUtil.dismissDialog(context)
        }

    // 首页使用常量定义的静态列表
    val homeFunctions = remember {
        mutableStateListOf<HomeBusinessInfo>().apply {
            addAll(DemoDataProvider.homeTopFunctionList)
        }
    }

    // 各模块的未读数量
    val schoolDocumentCount by model.schoolDocumentList.collectAsStateWithLifecycle()
    val infoCenterCount by model.infoCenterList.collectAsStateWithLifecycle()
    val homeTopUnread by model.homeTopUnread.collectAsStateWithLifecycle()
    val workbenchUnread = ToolUtils.getIntParse(homeTopUnread)

    // 点击顶部功能
    val onFunctionClick = remember(context) {
        { item: HomeBusinessInfo ->
            if (ToolUtils.isFastClickAction(12311)) {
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
                if ("更多" == item.name && ("-1" == item.id || "0" == item.id)) {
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
                    StartActUtils.startActivityUtil(context, item.serviceIntroduction)
                } else {
                    model.getServiceAndApp(item.id, item.name ?: "功能详情", context as FragmentActivity)
                }
            }
        }
    }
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
                    requestCameraPermission(context) {
                        launcher.launch(Manifest.permission.CAMERA)
                    }
                }
            }
        }
    }

    // 创建PagerState来管理页面状态
    val pagerState = rememberPagerState(pageCount = { 2 })
    val scope = rememberCoroutineScope()

    // 标签数据
    val chips = remember {
        listOf(
            TableItem(name = "常用服务", index = 0),
            TableItem(name = "收藏服务", index = 1)
        )
    }

    val listPagerState = rememberPagerState(pageCount = { 4 })

    // 定义学院要闻、通知公告、系部动态、媒体聚焦
    val tabs = remember {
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
    startAction?.let { action ->
        StartActUtils.startActivityUtil(context, action)
    }

    // 首页加载数据
    var sp: SharedPreferences? = null
    LaunchedEffect(Unit) {
        try {
            withContext(Dispatchers.IO) {
                sp = context.getSharedPreferences(SPUtil.COLLEGE_INFO, 0)
                model.loadFirstPage(sp!!)

                // 获取个人信息
                model.getMyPersonInfo()?.let { user ->
                    val nickName = user.userAccount ?: ""
                    personName.value = nickName
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 取消加载动画
        ToolUtils.cancelProgressDialog()
    }


    // 配置生命周期监听器管理
    DisposableEffect(owner) {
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
        owner.lifecycle.addObserver(observer)
        onDispose {
            // 组件被销毁时移除监听
            owner.lifecycle.removeObserver(observer)
        }
    }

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
        blurAlpha = newAlpha
    }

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
                        StickyLazyColSurface(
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
