package com.brivavia.wisdom

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.edit
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.brivavia.wisdom.R
import com.brivavia.wisdom.bean.kotlin.BottomBarItem
import com.brivavia.wisdom.ui.kotlin.AddressScreen
import com.brivavia.wisdom.ui.kotlin.MainViewModel
import com.brivavia.wisdom.ui.kotlin.MineScreen
import com.brivavia.wisdom.ui.kotlin.OnlineMessageScreen
import com.brivavia.wisdom.ui.kotlin.ServiceHubScreen
import com.brivavia.wisdom.ui.kotlin.StudentHomeScreen
import com.brivavia.wisdom.ui.kotlin.TeacherHomeScreen
import com.brivavia.wisdom.view.kotlin.Custom5ItemBottomBar
import com.brivavia.wisdom.view.kotlin.theme.MainTheme
import unnamed.MaskedViewFive
import unnamed.MaskedViewFour
import unnamed.MaskedViewOne

/**
 * The ids "10" to "50" must match the composable routes below. "30" is both the default start
 * route and the only route that shows the guide.
 */
val bottomNavItems = listOf(
    BottomBarItem(
        "10", R.string.tab_workbench,
        R.mipmap.ic_nav_function1, R.mipmap.ic_nav_function_select1,
        true, R.color.bottom_bar_select, false
    ),
    BottomBarItem(
        "20", R.string.tab_new_message,
        R.mipmap.ic_nav_function2, R.mipmap.ic_nav_function_select2,
        true, R.color.bottom_bar_select, false
    ),
    BottomBarItem(
        "30", R.string.tab_home, R.mipmap.ic_nav_school_icon, R.mipmap.ic_nav_school_icon,
        true, R.color.bottom_bar_select, false
    ),
    BottomBarItem(
        "40", R.string.tab_message,
        R.mipmap.ic_nav_function4, R.mipmap.ic_nav_function_select4,
        true, R.color.bottom_bar_select, false
    ),
    BottomBarItem(
        "50", R.string.tab_mine,
        R.mipmap.ic_nav_function5, R.mipmap.ic_nav_function_select5,
        true, R.color.bottom_bar_select, false
    )
)

/**
 * 主页底部导航栏
 */
@Composable
fun BottomAppBarExample(
    viewModel: MainViewModel,
    roleName: Int,
    target: String = "30"
) {
    val navController = rememberNavController()
    // -1 means no guide is showing.
    val showGuideStep = remember { mutableStateOf(-1) }
    // 引导各步骤的高亮区域，由首页回填
    val getRectTwo   = remember { mutableStateOf(Rect.Zero) }
    val getRectThr   = remember { mutableStateOf(Rect.Zero) }
    val getRectFor   = remember { mutableStateOf(Rect.Zero) }
    val getRectFiv   = remember { mutableStateOf(Rect.Zero) }
    val getRectSix   = remember { mutableStateOf(Rect.Zero) }
    val getRectSeven = remember { mutableStateOf(Rect.Zero) }
    val context = LocalContext.current
    // IS_SHOW_MAIN_GUIDE in this file holds "1" while the guide is pending and "0" once it is
    // done. An absent key reads as "".
    val sp: SharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE)

    // 相当于 onCreate() 里仅会运行一次
    LaunchedEffect(Unit) {
        // The flag "1" marks the guide as pending, but it only starts when the host opens on route
        // "30", where the home screen fills the highlight rects. If the value is "0", the guide
        // was already shown, so only the view model is told.
        if ("1" == sp.getString("IS_SHOW_MAIN_GUIDE", "") && "30" == target) {
            viewModel.saveGuideShow()
            // 角色 1 显示完整的五步引导，其他角色显示三步引导
            showGuideStep.value = if (roleName != 1) {
                11
            } else {
                1
            }
            // Writing "0" here makes both effects skip the guide from now on.
            sp.edit().putString("IS_SHOW_MAIN_GUIDE", "0").apply()
        } else if ("0" == sp.getString("IS_SHOW_MAIN_GUIDE", "")) {
            viewModel.saveGuideShow()
        }
    }

    val modifier = Modifier
        .fillMaxSize()
        .navigationBarsPadding()

    Scaffold(
        modifier = modifier,
        bottomBar = { Custom5ItemBottomBar(navController) },

        ) { padding ->
        // 取 Scaffold 给的 bottom 值，但减 20dp
        val contentBottom = padding.calculateBottomPadding() - 20.dp

        NavHost(
            navController = navController,
            startDestination = target,
            modifier = Modifier
                .padding(PaddingValues(bottom = contentBottom))
        ) {
            composable("10") {
                ServiceHubScreen(viewModel = viewModel)
            }
            composable("20") {
                OnlineMessageScreen(viewModel = viewModel)
            }
            composable("30") {
                // Only role 1 gets the teacher screen, which reports all six highlight rects.
                if (roleName == 1)
                    TeacherHomeScreen(
                        viewModel = viewModel,
                        navController = navController,
                        getRectTwo = getRectTwo,
                        getRectThr = getRectThr,
                        getRectFor = getRectFor,
                        getRectFiv = getRectFiv,
                        getRectSix = getRectSix,
                        getRectSeven = getRectSeven
                    )
                else
                    StudentHomeScreen(
                        viewModel = viewModel,
                        navController = navController,
                        getRectTwo = getRectTwo,
                        getRectThr = getRectThr,
                        getRectFor = getRectFor,
                        getRectFiv = getRectFiv
                    )

            }
            composable("40") {
                AddressScreen(viewModel = viewModel)
            }
            composable("50") {
                MineScreen(viewModel = viewModel)
            }
        }
    }

    // 导航监听
    // 仅订阅路由生命周期
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // There is no back stack entry before the NavHost is set up, so that case is treated as the
    // home route.
    val route = navBackStackEntry?.destination?.route ?: "30"
    // 是否已展示过用户引导
    val isShowMainGuide by viewModel.displayedUserGuide.collectAsStateWithLifecycle(true)

    // This re-runs whenever the stored guide state or the route changes. It covers the case where
    // the host opened on another tab and the user later reaches "30". The initial value true keeps
    // it idle until the flow emits.
    LaunchedEffect(isShowMainGuide, route) {
        // The "0" check stops a second showing once either effect has written the flag.
        if (!isShowMainGuide && route == "30" && "0" != sp.getString("IS_SHOW_MAIN_GUIDE", "")) {
            viewModel.saveGuideShow()
            // 角色 1 显示完整的五步引导，其他角色显示三步引导
            showGuideStep.value = if (roleName != 1) {
                11
            } else {
                1
            }
            sp.edit {
                putString("IS_SHOW_MAIN_GUIDE", "0")
            }
        }
    }
    // Only the listed step values draw an overlay. -1 and any other value draw nothing. The state
    // itself is handed to each overlay so it can change the step.
    when (showGuideStep.value) {
        1 -> {
            MaskedViewOne(
                Offset(getRectTwo.value.left, getRectTwo.value.top),
                Offset(getRectTwo.value.right, getRectTwo.value.bottom),
                painterResource(R.mipmap.ic_main_guide_step_one_notice),
                "下一步(1/5)",
                10.dp,
                colorResource(id = R.color.fav_click_color),
                showGuideStep)
        }
        2 -> {
            MaskedViewOne(
                Offset(getRectThr.value.left, getRectThr.value.top),
                Offset(getRectThr.value.right, getRectThr.value.bottom),
                painterResource(R.mipmap.ic_main_guide_step_two_notice),
                "下一步(2/5)",
                10.dp,
                colorResource(id = R.color.fav_click_color),
                showGuideStep)
        }
        3 -> {
            // Step 3 spans from the top-left of rect four to the bottom-right of rect five. The
            // top edge is raised by 10.
            MaskedViewOne(
                Offset(getRectFor.value.left, getRectFor.value.top - 10),
                Offset(getRectFiv.value.right, getRectFiv.value.bottom),
                painterResource(R.mipmap.ic_main_guide_step_three_notice),
                "下一步(3/5)",
                10.dp,
                colorResource(id = R.color.fav_click_color),
                showGuideStep)
        }
        4 -> {
            // This pads rect six by 20 on every side. For example, (100,200)-(300,260) becomes
            // (80,180)-(320,280).
            MaskedViewFour(
                Offset(getRectSix.value.left - 20, getRectSix.value.top - 20),
                Offset(getRectSix.value.right + 20, getRectSix.value.bottom + 20),
                painterResource(R.mipmap.ic_main_guide_step_four_notice),
                "下一步(4/5)",
                115.dp,
                colorResource(id = R.color.fav_click_color),
                showGuideStep)
        }
        5 -> {
            // Rects six and seven are filled only by the teacher home screen, so steps 4 and 5
            // belong to role 1 alone.
            MaskedViewFive(
                Offset(getRectSeven.value.left - 10, getRectSeven.value.top - 10),
                Offset(getRectSeven.value.right + 10, getRectSeven.value.bottom + 10),
                painterResource(R.mipmap.ic_main_guide_step_five_notice),
                "开始使用",
                30.dp,
                colorResource(id = R.color.fav_click_color),
                showGuideStep)
        }
        11 -> {
            MaskedViewOne(
                Offset(getRectTwo.value.left, getRectTwo.value.top),
                Offset(getRectTwo.value.right, getRectTwo.value.bottom),
                painterResource(R.mipmap.ic_main_guide_step_one_notice),
                "下一步(1/3)",
                10.dp,
                colorResource(id = R.color.fav_click_color),
                showGuideStep)
        }
        12 -> {
            MaskedViewOne(
                Offset(getRectThr.value.left, getRectThr.value.top),
                Offset(getRectThr.value.right, getRectThr.value.bottom),
                painterResource(R.mipmap.ic_main_guide_step_two_notice),
                "下一步(2/3)",
                10.dp,
                colorResource(id = R.color.fav_click_color),
                showGuideStep)
        }
        13 -> {
            MaskedViewOne(
                Offset(getRectFor.value.left, getRectFor.value.top - 10),
                Offset(getRectFiv.value.right, getRectFiv.value.bottom),
                painterResource(R.mipmap.ic_main_guide_step_three_notice),
                "开始使用",
                10.dp,
                colorResource(id = R.color.fav_click_color),
                showGuideStep)
        }



    }
}

@Preview(showBackground = true, name = "浅色模式")
@Composable
fun GreetingPreview() {
    // The theme is empty here, so the preview shows only its background.
    MainTheme {
    }
}
