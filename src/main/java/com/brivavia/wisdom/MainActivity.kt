/*
 * Hosts the app's main screen: a Compose scaffold whose bottom bar switches the NavHost among five
 * routes, "10" to "50", where route "30" is a teacher or student home chosen by role. A first-run
 * guide draws masked overlays over regions that the home screens write back into shared Rect
 * states. It decides when to show the guide from both the "IS_SHOW_MAIN_GUIDE" value in the "info"
 * preferences and the view model's displayedUserGuide flow. MainActivity reads the token and role
 * from the same preferences and keys its content on a companion counter, so setIndex rebuilds the
 * UI on a new start route. It then fires several independent HTTP requests whose results are
 * stored in preferences or shown as dialogs, and it routes scanned QR codes to matching screens by
 * their text.
 */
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
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModelLazy
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ServiceUtils
import com.brivavia.wisdom.bean.kotlin.AdvicePermitModel
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.ImMessage
import com.brivavia.wisdom.bean.kotlin.JBaseResponse
import com.brivavia.wisdom.bean.kotlin.LeaveSchoolPopupModel
import com.brivavia.wisdom.bean.kotlin.NoticeCallbackModel
import com.brivavia.wisdom.bean.kotlin.SchoolSecurityTimeModel
import com.brivavia.wisdom.bean.kotlin.UserRoleInfoModel
import com.brivavia.wisdom.bean.model.AccessTokenModel
import com.brivavia.wisdom.bean.model.DialogBuilderParams
import com.brivavia.wisdom.cons.ApiService
import com.brivavia.wisdom.service.LocationWebSocketService
import com.brivavia.wisdom.ui.activity.base.BaseIMActivity
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity
import com.brivavia.wisdom.ui.activity.basicFunction.browser.WebActivity
import com.brivavia.wisdom.ui.activity.basicFunction.capital.CapitalDetailActivity
import com.brivavia.wisdom.ui.activity.basicFunction.capital.CapitalQRCodeModel
import com.brivavia.wisdom.ui.activity.basicFunction.login.MandateActivity
import com.brivavia.wisdom.ui.activity.basicFunction.other.ServiceQRCodeShowLoginEnsureActivity
import com.brivavia.wisdom.ui.activity.huodong.MyHuoDongActivity
import com.brivavia.wisdom.ui.activity.student.graduate.student.GraduateNoticeDialog
import com.brivavia.wisdom.ui.activity.student.leave.dialog.LeaveNoticeStatusDialog
import com.brivavia.wisdom.ui.activity.student.leave.dialog.VacationLeaveBackSchoolDialog
import com.brivavia.wisdom.ui.activity.yjtj.YinJianUseAddActivity
import com.brivavia.wisdom.utils.EmptyUtil
import com.brivavia.wisdom.utils.JUtils
import com.brivavia.wisdom.utils.StartActUtils
import com.brivavia.wisdom.utils.ToolUtils
import com.brivavia.wisdom.utils.UtilsVersionUpdate
import com.hjq.toast.ToastUtils
import com.huawei.hms.ml.scan.HmsScan
import com.socks.library.KLog
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.lang.reflect.Type
import unnamed.MaskedViewFive
import unnamed.MaskedViewFour
import unnamed.MaskedViewOne

/**
 * Each entry's first argument is one of the route strings that the NavHost in BottomAppBarExample
 * registers, so the two lists must stay in agreement.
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
    // One controller is shared by the bottom bar, the NavHost and the home screens, so taps in any
    // of them move the same back stack.
    val navController = rememberNavController()
    // Holds the guide step. -1 matches no branch of the when below, so no overlay is drawn. Steps
    // 1 to 5 form the five-step flow and 11 to 13 the three-step flow. The Masked views receive
    // this state, so advancing through the steps is left to them.
    val showGuideStep = remember { mutableStateOf(-1) }
    // 引导各步骤的高亮区域，由首页回填
    val getRectTwo   = remember { mutableStateOf(Rect.Zero) }
    // On the teacher home these map to the bottom item, search bar, content, top bar and AI
    // button. The student home fills only Thr, For and Fiv. Six and Seven are read only by steps 4
    // and 5.
    val getRectThr   = remember { mutableStateOf(Rect.Zero) }
    val getRectFor   = remember { mutableStateOf(Rect.Zero) }
    val getRectFiv   = remember { mutableStateOf(Rect.Zero) }
    val getRectSix   = remember { mutableStateOf(Rect.Zero) }
    val getRectSeven = remember { mutableStateOf(Rect.Zero) }
    val context = LocalContext.current
    // This is the same "info" file that MainActivity reads, so values it writes, such as the token
    // and role, are visible here.
    val sp: SharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE)

    // 相当于 onCreate() 里仅会运行一次
    LaunchedEffect(Unit) {
        // The stored value "1" combined with a start on the home route shows the guide at once. An
        // empty value or another start route does nothing here, and the second effect below may
        // start the guide later.
        if ("1" == sp.getString("IS_SHOW_MAIN_GUIDE", "") && "30" == target) {
            viewModel.saveGuideShow()
            // 角色 1 显示完整的五步引导，其他角色显示三步引导
            showGuideStep.value = if (roleName != 1) {
                // 11 is the first step of the three-step flow, so its branches, not those of steps
                // 1 to 5, are drawn.
                11
            } else {
                1
            }
            // Writing "0" makes the next launch take the else-if branch, so the guide is not shown
            // again.
            sp.edit().putString("IS_SHOW_MAIN_GUIDE", "0").apply()
        } else if ("0" == sp.getString("IS_SHOW_MAIN_GUIDE", "")) {
            // The guide has already been shown, so only saveGuideShow runs and no overlay appears.
            viewModel.saveGuideShow()
        }
    }

    // navigationBarsPadding keeps the bottom bar above the system navigation bar.
    val modifier = Modifier
        .fillMaxSize()
        .navigationBarsPadding()

    // The bottom bar is given the same navController, so choosing a tab navigates this NavHost.
    Scaffold(
        modifier = modifier,
        bottomBar = { Custom5ItemBottomBar(navController) },

        ) { padding ->
        // 取 Scaffold 给的 bottom 值，但减 20dp
        val contentBottom = padding.calculateBottomPadding() - 20.dp

        // startDestination is read when the NavHost is first built. It changes only because
        // setContent is keyed on tabSwitch, which throws the whole tree away. The bottom padding
        // is 20dp less than the Scaffold's: with a 56dp bar, content stops 36dp from the bottom
        // and runs 20dp under the bar.
        NavHost(
            navController = navController,
            startDestination = target,
            modifier = Modifier
                .padding(PaddingValues(bottom = contentBottom))
        ) {
            // Every destination shares the single MainViewModel passed in, so data loaded in one
            // tab is visible in the others.
            composable("10") {
                ServiceHubScreen(viewModel = viewModel)
            }
            composable("20") {
                OnlineMessageScreen(viewModel = viewModel)
            }
            composable("30") {
                // Role 1 gets the teacher home, which fills six bound states. Any other role gets
                // the student home, which fills four.
                if (roleName == 1)
                    TeacherHomeScreen(
                        model = viewModel,
                        controller = navController,
                        topItemBounds = getRectTwo,
                        bottomItemBounds = getRectThr,
                        searchBarBounds = getRectFor,
                        contentBounds = getRectFiv,
                        topBarBounds = getRectSix,
                        aiButtonBounds = getRectSeven
                    )
                else
                    StudentHomeScreen(
                        viewModel = viewModel,
                        navController = navController,
                        leftItem = getRectTwo,
                        rightItem = getRectThr,
                        topBar = getRectFor,
                        cardTopItem = getRectFiv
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
    // Before the first back-stack entry exists, the route falls back to "30", the home route.
    val route = navBackStackEntry?.destination?.route ?: "30"
    // 是否已展示过用户引导
    val isShowMainGuide by viewModel.displayedUserGuide.collectAsStateWithLifecycle(true)

    // Keying on both values reruns the effect when the guide flag loads and whenever the user
    // comes back to the home tab. The collector starts at true, so nothing fires until the flow
    // emits false. For example, on a launch into "10", the guide starts when the user first opens
    // home.
    LaunchedEffect(isShowMainGuide, route) {
        // All three checks are needed: the view model reports no guide shown, the current route is
        // home, and the stored value is not yet "0".
        if (!isShowMainGuide && route == "30" && "0" != sp.getString("IS_SHOW_MAIN_GUIDE", "")) {
            viewModel.saveGuideShow()
            // 角色 1 显示完整的五步引导，其他角色显示三步引导
            showGuideStep.value = if (roleName != 1) {
                11
            } else {
                1
            }
            // The core-ktx edit block applies asynchronously by default, which is the same
            // behaviour as the apply call in the first effect.
            sp.edit {
                putString("IS_SHOW_MAIN_GUIDE", "0")
            }
        }
    }
    // Any value without a branch, including -1, draws nothing, and that is how the guide ends.
    when (showGuideStep.value) {
        // Teacher step 1 highlights exactly the bounds reported for the top item.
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
        // One rectangle runs from the search bar's top-left, raised by 10, to the content's
        // bottom-right, so both areas are lit together.
        3 -> {
            MaskedViewOne(
                Offset(getRectFor.value.left, getRectFor.value.top - 10),
                Offset(getRectFiv.value.right, getRectFiv.value.bottom),
                painterResource(R.mipmap.ic_main_guide_step_three_notice),
                "下一步(3/5)",
                10.dp,
                colorResource(id = R.color.fav_click_color),
                showGuideStep)
        }
        // The top bar bounds are widened by 20 on each side. For example, a rectangle from
        // (100,40) to (300,90) becomes (80,20) to (320,110).
        4 -> {
            MaskedViewFour(
                Offset(getRectSix.value.left - 20, getRectSix.value.top - 20),
                Offset(getRectSix.value.right + 20, getRectSix.value.bottom + 20),
                painterResource(R.mipmap.ic_main_guide_step_four_notice),
                "下一步(4/5)",
                115.dp,
                colorResource(id = R.color.fav_click_color),
                showGuideStep)
        }
        // This last teacher step pads the AI button bounds by 10 on each side and shows the
        // start-using label.
        5 -> {
            MaskedViewFive(
                Offset(getRectSeven.value.left - 10, getRectSeven.value.top - 10),
                Offset(getRectSeven.value.right + 10, getRectSeven.value.bottom + 10),
                painterResource(R.mipmap.ic_main_guide_step_five_notice),
                "开始使用",
                30.dp,
                colorResource(id = R.color.fav_click_color),
                showGuideStep)
        }
        // This reuses step 1's region and image but shows the 1/3 counter of the three-step flow.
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
        // This covers the same region as step 3, but as the final step it shows the start-using
        // label.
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

/**
 * The preview renders only an empty theme, so it shows no screen content.
 */
@Preview(showBackground = true, name = "浅色模式")
@Composable
fun GreetingPreview() {
    MainTheme {
    }
}

/**
 * 主页：底部五个标签页，启动时获取角色、提醒弹窗、安保值班等信息，处理扫一扫结果
 */
class MainActivity : BaseIMActivity() {

    /**
     * The activity itself, kept for callbacks that need a Context, such as the call to
     * JUtils.getDepartRoleType.
     */
    val context: Context = this

    /**
     * The view model is created lazily on first access through ViewModelLazy, using the store,
     * factory and extras helpers built around this activity.
     */
    val viewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class, MainActivityViewModelsStore(this),
        MainActivityViewModelsFactory(this), MainActivityViewModelsExtras(null, this)
    )

    /**
     * Assigned first in onCreate, before any request is sent. Every callback below reads and
     * writes it.
     */
    private lateinit var preferences: SharedPreferences

    /**
     * The order matters: preferences must be loaded before the token is read, and target must be
     * set before setContent reads it. The network calls come last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferences = getSharedPreferences("info", MODE_PRIVATE)
        // A missing token becomes an empty string rather than null.
        viewModel.token = preferences.getString("satoken", "") ?: ""
        // A missing role defaults to 1, which selects the TeacherHomeScreen branch.
        val role = preferences.getInt("role", 1)
        // 消息提示（7300）以 id 指定打开的标签
        target = intent.getStringExtra("id") ?: "30"
        // Reading tabSwitch inside key means each increment from setIndex discards and rebuilds
        // BottomAppBarExample, including its navController and guide state.
        setContent {
            key(tabSwitch.intValue) {
                BottomAppBarExample(viewModel, role, target)
            }
        }
        watchTokenExpire()
        viewModel.getGuideShow()
        viewModel.sendId(this)
        UtilsVersionUpdate(this)

        // These requests run concurrently and each callback handles its own failure, so their
        // responses can arrive in any order.
        getUserRoleInfo()
        getHandoverNotice()
        getBaseSystemRole()
        // The leave and return reminders are requested only for users JUtils does not treat as
        // teachers.
        if (!JUtils.getIsTeacher(this)) {
            getLeavePopup()
            getBackPopup()
        }
        getIsSecurityDuty()
        getAdvicePermit()
    }

    /**
     * 接收到的IM消息：刷新消息统计与未读数
     */
    override fun onIMMessageReceived(message: String) {
        try {
            // Parsing acts as a check: a malformed message throws, and the two refresh calls below
            // are skipped.
            val imMessage = GsonUtils.fromJson<ImMessage>(message, MainActivityOnIMMessageReceivedMessage().type)
            KLog.d("", imMessage.message_center)
            viewModel.getMessageList()
            viewModel.requestUnreadCount()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取角色信息
     */
    private fun getUserRoleInfo() {
        // When the stored "superpwd" is "1", the role-info request is skipped entirely.
        if ("1" == preferences.getString("superpwd", "")) return
        val url = ApiService.getParamUrl("get-user-info", JUtils.getToken(this))
        KLog.d("", url)
        // The terminal_* parameters report the device model, SDK version name and app version with
        // the request.
        OkHttpUtils.post()
            .url(url)
            .addParams("terminal_device", DeviceUtils.getModel())
            .addParams("terminal_system", DeviceUtils.getSDKVersionName())
            .addParams("terminal_version", AppUtils.getAppVersionName())
            .addParams("terminal_symbol", "1")
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {}

                override fun onResponse(response: String, id: Int) {
                    try {
                        // If data or user is null, the !! operators throw inside the try, and
                        // nothing is stored.
                        val user = GsonUtils.fromJson<BaseResponse<UserRoleInfoModel>>(response, MainActivityGetUserRoleInfoResult().type).data!!.user!!
                        preferences.edit()
                            .putString("role_value", user.role)
                            .putString("XZ", user.xz)
                            .putString("dqszj", user.dqszj)
                            .putString("ipass_num", user.ipass_num)
                            .putString("lend_num", user.lend_num)
                            .putString("depart_name", user.departName)
                            .apply()
                        // Only when JUtils reports a department role type of 100 or more are the
                        // cheat flag and device-owner name also stored.
                        if (100 <= JUtils.getDepartRoleType(context)) {
                            preferences.edit()
                                .putString("IS_CHEAT", user.is_cheat)
                                .putString("DEVICE_BELONG_NAME", user.used_xm)
                                .apply()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 以 X-Access-Token 发起 GET，响应体交给 [onBody]（异常只打印）
     */
    private fun getWithToken(url: String, onBody: (String) -> Unit) {
        // Errors from the request and exceptions thrown by onBody are both printed rather than
        // propagated, so a bad response cannot crash the activity.
        KLog.d("", url)
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", JUtils.getToken(this)).build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    e.printStackTrace()
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        onBody(response)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 获取交办
     */
    private fun getHandoverNotice() = getWithToken(ApiService.getGraduateUrl("api/sys/announcement/unread_latest")) { response ->
        KLog.json(response)
        // No dialog appears if the result or its openType is null or empty.
        val result = GsonUtils.fromJson<JBaseResponse<NoticeCallbackModel>>(response, MainActivityGetHandoverNoticeResult().type).result
        if (!EmptyUtil.isNullOrEmpty(result) && !EmptyUtil.isNullOrEmpty(result.openType)) {
            // Priority "H" labels the button "去办理". Any other priority, including null, gets
            // "知道了".
            val btnStr = if ("H" == result.priority) "去办理" else "知道了"
            GraduateNoticeDialog.getNewIntent(result.titile, result.msgAbstract, btnStr, result.openPage, result.priority, result.id)
                .show(supportFragmentManager, "GraduateNoticeDialog")
        }
    }

    /**
     * 离校、返校提醒：需要弹出时以标题、正文与两个按钮的颜色填好参数，交给 [show]
     */
    private fun getSchoolPopup(path: String, type: Type, show: (LeaveSchoolPopupModel, DialogBuilderParams) -> Unit) =
        getWithToken(ApiService.getStudentLeaveUrl(path)) { response ->
            KLog.json("-------->", response)
            // The caller supplies the Type because Gson cannot recover the generic
            // JBaseResponse<LeaveSchoolPopupModel> at runtime.
            val body = GsonUtils.fromJson<JBaseResponse<LeaveSchoolPopupModel>>(response, type)
            // A popup is shown only when the request succeeded and the server also set needPopup.
            if (body.success && body.result.needPopup) {
                show(body.result, DialogBuilderParams()
                    .setDialogTitle(body.result.title)
                    .setDialogContentDescription(body.result.content)
                    .setFirstActionColor(R.color.gray2)
                    .setSecondActionColor(R.color.dialog_main_color))
            }
        }

    /**
     * 获取离校提醒
     */
    private fun getLeavePopup() = getSchoolPopup("mobile/student_leave_apply/leave_school_popup", MainActivityGetLeavePopupResult().type) { _, params ->
        params.setItemId("").setFirstActionTitle("暂未离校").setSecondActionTitle("确认离校")
        LeaveNoticeStatusDialog.getNewIntent(params).show(supportFragmentManager, "GraduateNoticeDialog")
    }

    /**
     * 获取返校提醒
     */
    private fun getBackPopup() = getSchoolPopup("mobile/student_leave_apply/v1/back_school_popup", MainActivityGetBackPopupResult().type) { result, params ->
        params.setDialogContentAlign("start").setTabControlTitle(result.dateOptionList)
            .setFirstActionTitle("无法按时返校").setSecondActionTitle("确认按时返校")
        // The return dialog also receives the server's date options as tabs, and its text is
        // aligned to the start.
        VacationLeaveBackSchoolDialog.getNewIntent(params).show(supportFragmentManager, "VacationLeaveBackSchoolDialog")
    }

    /**
     * 获取基础角色值
     */
    private fun getBaseSystemRole() = getWithToken(ApiService.getGraduateUrl("api/sys/user/user_role_code_by_login")) { response ->
        KLog.json(response)
        // Gson parses the result as a list of role codes.
        val body = GsonUtils.fromJson<JBaseResponse<List<String>>>(response, MainActivityGetBaseSystemRoleResult().type)
        if (body.success && !EmptyUtil.isNullOrEmpty(body.result)) {
            // Every code is followed by a comma, so ["a","b"] is stored as "a,b,".
            preferences.edit()
                .putString("GRADUATE_ROLE_VALUE", body.result.joinToString("") { "$it," })
                .apply()
        }
    }

    /**
     * 获取学生建议权限
     */
    private fun getAdvicePermit() {
        // This request carries the token in the URL that getLeaveUrl builds, not in an
        // X-Access-Token header.
        val url = ApiService.getLeaveUrl("dock/szhxy_yjzj/yjzj-api", "permit", JUtils.getToken(this))
        KLog.d("", url)
        OkHttpUtils.get().url(url).build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    e.printStackTrace()
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        KLog.json(response)
                        val data = GsonUtils.fromJson<BaseResponse<AdvicePermitModel>>(response, MainActivityGetAdvicePermitResult().type).data
                        // Empty data leaves the three advice flags as they were.
                        if (!EmptyUtil.isNullOrEmpty(data)) {
                            preferences.edit()
                                .putBoolean("advice_access", data!!.access)
                                .putBoolean("advice_audit", data.audit)
                                .putBoolean("advice_start", data.start)
                                .apply()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 安保值班时开启位置上报服务，否则停止
     */
    private fun getIsSecurityDuty() {
        val url = "https://duty.school.example/yjzhpt-server//app/out/v1/has/duty"
        KLog.d("", url)
        val params = AccessTokenModel()
        params.token = JUtils.getToken(this)
        // The token is sent twice, in the JSON body and in the X-Access-Token header.
        OkHttpUtils.postString()
            .url(url)
            .content(GsonUtils.toJson(params))
            .mediaType("application/json;charset=utf-8".toMediaTypeOrNull())
            .addHeader("X-Access-Token", JUtils.getToken(this))
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    e.printStackTrace()
                }

                override fun onResponse(response: String, id: Int) {
                    try {
                        KLog.json(response)
                        val body = GsonUtils.fromJson<JBaseResponse<SchoolSecurityTimeModel>>(response, MainActivityGetIsSecurityDutyResult().type)
                        val service = Intent(applicationContext, LocationWebSocketService::class.java)
                        // Reporting starts only when pushFlag is "1". Any other answer stops the
                        // service, but only if it is running.
                        if (body.success && !EmptyUtil.isNullOrEmpty(body.result) && "1" == body.result.pushFlag) {
                            //开启发送位置
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                applicationContext.startForegroundService(service)
                            } else {
                                ServiceUtils.startService(LocationWebSocketService::class.java)
                            }
                        } else if (ServiceUtils.isServiceRunning(LocationWebSocketService::class.java)) {
                            //停止发送位置
                            application.stopService(service)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 扫一扫结果（首页扫码以 50001 启动 WhiteTopScanActivity）
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored silently.
        if (RESULT_OK != resultCode || null == data) return
        // Any other request code that returns OK shows the parse-failure toast.
        if (requestCode != 50001) {
            ToastUtils.show("解析二维码失败")
            return
        }
        // A missing SCAN_RESULT_CODE defaults to 0, which counts as success.
        if (data.extras == null || data.getIntExtra("SCAN_RESULT_CODE", 0) != 0) return
        var urlValue = data.getParcelableExtra<HmsScan>("SCAN_RESULT")?.originalValue
        if (EmptyUtil.isNullOrEmpty(urlValue)) return
        KLog.d("", urlValue)
        val uid = preferences.getString("id", "") ?: ""
        val role = preferences.getInt("role", 1)
        // The branches are tested in order and the first match wins. For example, a web address
        // containing "kaoqin" opens WebActivity here with the uid added, not in the generic URL
        // branch.
        if (urlValue!!.contains("kaoqin") || urlValue.contains("tiwen") || urlValue.contains("banpai")) {
            //考勤、体温、班牌
            if (!EmptyUtil.isNullOrEmpty(uid)) {
                // An "s" prefix is added only when missing. For example, uid "123" adds
                // "&uid=s123", while "s123" is added unchanged.
                urlValue += if (uid.contains("s")) "&uid=$uid" else "&uid=s$uid"
            }
            startActivity(Intent(this, WebActivity::class.java).putExtra("tag", "详情").putExtra("url", urlValue))
        } else if (urlValue.contains("mlogin")) {
            startActivity(Intent(this, MandateActivity::class.java).putExtra("qrcode", urlValue))
        } else if (urlValue.contains("huodong_qiandao")) {
            //活动签到二维码，进入我的活动页面
            ToastUtils.show("请选择需要签到的活动")
            startActivity(Intent(this, MyHuoDongActivity::class.java))
        } else if (urlValue.contains("/pages/groupLeave/studentSignIn")) {
            //团组请假
            if (role == 0) {
                val url = "http://leave.school.example:8000/ydxsxxgl/#" + urlValue + "&token=" + JUtils.getToken(this)
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url), this, BrowserActivity::class.java)
                        .putExtra("WEB_VIEW_GO_BACK_ENABLE", true).putExtra("title", "团组请假").putExtra("tag", "团组请假")
                        .putExtra("isBackWhenFinish", true).putExtra("url", url)
                )
            }
        } else if (urlValue.contains("ticket=")) {
            if (role == 0) {
                // replace removes every "ticket=" and keeps the rest of the text, so
                // "x?ticket=abc" is sent as "x?abc".
                authScan(urlValue.replace("ticket=", ""))
            } else {
                AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("您好，学籍证明自助打印终端的登录权限仅限学生。当前您的账号身份为教师，若需办理相关证明，建议联系学校教务处（教师发展中心）或学生工作处（武装部）咨询教师通道的办理流程。")
                    .setPositiveButton("确定", null).show()
            }
        } else if (urlValue.contains("rzsso=")) {
            startActivity(Intent(this, ServiceQRCodeShowLoginEnsureActivity::class.java).putExtra("content", urlValue))
        } else if ("https://repair.school.example/repairh5/pages/report/reportAdd" == urlValue) {
            //报修二维码
            StartActUtils.startActivityUtil(this, "6500")
        } else if (RegexUtils.isURL(urlValue)) {
            startActivity(Intent(this, WebActivity::class.java).putExtra("tag", "详情").putExtra("url", urlValue))
        } else if ("印鉴扫码登记" == urlValue) {
            startActivity(Intent(this, YinJianUseAddActivity::class.java))
        } else if (JUtils.getIsTeacher(this)) {
            //教师扫码时按资产二维码解析，进入资产详情页面
            try {
                // Text that is not valid JSON throws, and the catch below prints it with no toast.
                val capital = GsonUtils.fromJson(urlValue, CapitalQRCodeModel::class.java)
                if (!EmptyUtil.isNullOrEmpty(capital.id)) {
                    startActivity(Intent(this, CapitalDetailActivity::class.java).putExtra("id", capital.id))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Only users JUtils does not treat as teachers reach this toast.
            ToastUtils.show("无法解析该二维码")
        }
    }

    /**
     * 解析打印码
     */
    private fun authScan(ticket: String) {
        // The progress dialog is shown here, and the callback receives both the activity and the
        // ticket.
        ToolUtils.showProgressDialog(this, getString(R.string.loading_function))
        OkHttpUtils.post()
            .url("https://print.school.example/xjzzdy-server/sys/auth/mobile/scan")
            .addParams("ticket", ticket)
            .addParams("xh", preferences.getString("xh", ""))
            .addParams("idCard", preferences.getString("cid", ""))
            .addHeader("X-Access-Token", JUtils.getToken(this))
            .build()
            .execute(MainActivityAuthScanCallback(this, ticket))
    }

    companion object {
        /** 旧底部标签序号（首页、工作台、通知、通讯录、我的）对应的路由 */
        private val indexRoutes = arrayOf("30", "10", "20", "40", "50")
        /**
         * target lives in the companion, so setIndex can change it. onCreate overwrites it from
         * the intent's "id" extra on each launch.
         */
        private var target = "30"
        /**
         * A Compose state held in the companion. setContent reads it as a key, so changing it
         * recomposes the current activity.
         */
        private val tabSwitch = mutableIntStateOf(0)

        /**
         * 切换底部标签页
         */
        @JvmStatic
        fun setIndex(index: Int) {
            // An index outside 0 to 4 throws ArrayIndexOutOfBoundsException. For example,
            // setIndex(2) selects route "20".
            target = indexRoutes[index]
            // The counter is increased after target is set, so the rebuilt composition starts on
            // the new route.
            tabSwitch.intValue++
        }
    }
}
