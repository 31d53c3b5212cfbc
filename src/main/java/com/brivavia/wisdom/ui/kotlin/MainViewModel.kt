/*
 * Holds the state behind the home and service-hall screens as pairs of StateFlow and SharedFlow,
 * and fills it through HTTP requests made with OkHttpUtils. Each request method builds a GET or a
 * JSON POST that carries the current token and the same client headers, then hands the response to
 * a callback. Small callbacks are written inline and update a private flow; named callback classes
 * are given this view model instead. Screens collect the read-only flows, but a few members expose
 * the mutable flow itself, so writes through them change the same state. Some requests chain:
 * today's schedule is followed by class entries, and the online-teach unread count is followed by
 * the total.
 */
package com.brivavia.wisdom.ui.kotlin

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.AttendanceDailyReport
import com.brivavia.wisdom.bean.kotlin.AuthBusiness
import com.brivavia.wisdom.bean.kotlin.BasePageModel
import com.brivavia.wisdom.bean.kotlin.BaseResponse
import com.brivavia.wisdom.bean.kotlin.CarouselSlider
import com.brivavia.wisdom.bean.kotlin.DialogBuilderParams
import com.brivavia.wisdom.bean.kotlin.GuideModule
import com.brivavia.wisdom.bean.kotlin.HomeBusinessInfo
import com.brivavia.wisdom.bean.kotlin.NewsPreviewInfo
import com.brivavia.wisdom.bean.kotlin.OnlineTeachCount
import com.brivavia.wisdom.bean.kotlin.PhoneBookAcademicTree
import com.brivavia.wisdom.bean.kotlin.PersonInfo
import com.brivavia.wisdom.bean.kotlin.PushIdModel
import com.brivavia.wisdom.bean.kotlin.ServiceAddressTeacherInfo
import com.brivavia.wisdom.bean.kotlin.ServiceMessageInfo
import com.brivavia.wisdom.bean.kotlin.ServiceMessageStatistics
import com.brivavia.wisdom.bean.kotlin.ServiceSideItem
import com.brivavia.wisdom.bean.kotlin.SysDepartTree
import com.brivavia.wisdom.bean.kotlin.WorkCenterSubItem
import com.brivavia.wisdom.cons.ApiService
import com.brivavia.wisdom.ui.activity.student.schedule.DailyScheduleList
import com.brivavia.wisdom.ui.dialog.MinDurationDialogFragment
import com.brivavia.wisdom.utils.JUtils
import com.brivavia.wisdom.utils.TimeUtils
import com.brivavia.wisdom.utils.ToolUtils
import com.socks.library.KLog
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * Every request method reads token at the moment it builds the request. Flows marked internal can
 * be written by any code in the module, including the callback classes that are given this
 * instance; private ones change only inside this class.
 */
class MainViewModel : ViewModel() {

    /**
     * Session token sent as the satoken header. It starts empty and is read again each time a
     * request is built, so changing it affects only requests built afterwards; a request built
     * while it is still empty is sent with an empty header.
     */
    var token = ""

    /**
     * 请求辅助函数读取的token，同token
     */
    internal val _token: String
        get() = token

    /**
     * 可直接返回结果的用户信息请求
     */
    val functionRepository = FunctionRepository(this)

    internal var mLastShowLocalNotice: Long = 0L

    /**
     * This flow has no replay and no extra buffer. An emit therefore suspends until every current
     * collector has taken the value, and a value emitted while nobody collects is dropped. A
     * screen must already be collecting to see an expiry.
     */
    internal val _tokenExpireFlow = MutableSharedFlow<String>()
    val tokenExpireFlow: SharedFlow<String> = _tokenExpireFlow.asSharedFlow()

    /**
     * The flow starts at null, so every collector first receives null and must treat it as the
     * absence of an action.
     */
    private val _functionStartAction = MutableStateFlow<String?>(null)
    val functionStartAction: StateFlow<String?> = _functionStartAction.asStateFlow()

    /**
     * The four news flows each hold one page of news. getAllTypeNews sends one request per type
     * value, and NewsListCallback receives the type string together with this instance.
     */
    internal val _newsList1 = MutableStateFlow<List<NewsPreviewInfo>>(emptyList())
    val newsList1: StateFlow<List<NewsPreviewInfo>> = _newsList1.asStateFlow()

    internal val _newsList2 = MutableStateFlow<List<NewsPreviewInfo>>(emptyList())
    val newsList2: StateFlow<List<NewsPreviewInfo>> = _newsList2.asStateFlow()

    internal val _newsList3 = MutableStateFlow<List<NewsPreviewInfo>>(emptyList())
    val newsList3: StateFlow<List<NewsPreviewInfo>> = _newsList3.asStateFlow()

    internal val _newsList4 = MutableStateFlow<List<NewsPreviewInfo>>(emptyList())
    val newsList4: StateFlow<List<NewsPreviewInfo>> = _newsList4.asStateFlow()

    internal val _homeCarouselSliderList = MutableStateFlow<List<CarouselSlider>>(emptyList())
    val homeCarouselSliderList: StateFlow<List<CarouselSlider>> = _homeCarouselSliderList.asStateFlow()

    internal val _homeTopUnread = MutableStateFlow("")
    /**
     * homeTopUnread exposes this same MutableStateFlow rather than a read-only view. A screen that
     * assigns homeTopUnread.value changes the state held by _homeTopUnread.
     */
    val homeTopUnread: MutableStateFlow<String> = _homeTopUnread

    internal val _homeRecommendFunctionList = MutableStateFlow<List<AuthBusiness>>(emptyList())
    val homeRecommendFunctionList: StateFlow<List<AuthBusiness>> = _homeRecommendFunctionList.asStateFlow()

    /**
     * The same flow is also exposed as homeCommenFunctionList further down; both names refer to
     * one MutableStateFlow.
     */
    internal val _homeCommonlyFunctionList = MutableStateFlow<List<HomeBusinessInfo>>(emptyList())
    val homeCommonlyFunctionList: StateFlow<List<HomeBusinessInfo>> = _homeCommonlyFunctionList.asStateFlow()

    /**
     * The same flow is also exposed as homeCardFunctionList further down, so a write through
     * either name reaches homeFavoriteFunctionList.
     */
    internal val _homeFavoriteFunctionList = MutableStateFlow<List<HomeBusinessInfo>>(emptyList())
    val homeFavoriteFunctionList: StateFlow<List<HomeBusinessInfo>> = _homeFavoriteFunctionList.asStateFlow()

    /**
     * There are three side flows, each a flat list of ServiceSideItem.
     */
    internal val _hubSide1List = MutableStateFlow<List<ServiceSideItem>>(emptyList())
    val hubSide1List: StateFlow<List<ServiceSideItem>> = _hubSide1List.asStateFlow()

    internal val _hubSide2List = MutableStateFlow<List<ServiceSideItem>>(emptyList())
    val hubSide2List: StateFlow<List<ServiceSideItem>> = _hubSide2List.asStateFlow()

    internal val _hubSide3List = MutableStateFlow<List<ServiceSideItem>>(emptyList())
    val hubSide3List: StateFlow<List<ServiceSideItem>> = _hubSide3List.asStateFlow()

    /**
     * The content flows nest one level deeper than the side flows: each outer element is itself a
     * list of AuthBusiness. Setting a value with an equal list does not notify collectors, because
     * StateFlow skips values equal to the current one.
     */
    internal val _hubContent1List = MutableStateFlow<List<List<AuthBusiness>>>(emptyList())
    val hubContent1List: StateFlow<List<List<AuthBusiness>>> = _hubContent1List.asStateFlow()

    internal val _hubContent2List = MutableStateFlow<List<List<AuthBusiness>>>(emptyList())
    val hubContent2List: StateFlow<List<List<AuthBusiness>>> = _hubContent2List.asStateFlow()

    internal val _hubContent3List = MutableStateFlow<List<List<AuthBusiness>>>(emptyList())
    val hubContent3List: StateFlow<List<List<AuthBusiness>>> = _hubContent3List.asStateFlow()

    /**
     * The public name addressDepartmentNewList differs from the backing name
     * _addressDepartmentList, but both refer to one flow.
     */
    internal val _addressDepartmentList = MutableStateFlow<List<SysDepartTree>>(emptyList())
    val addressDepartmentNewList: StateFlow<List<SysDepartTree>> = _addressDepartmentList.asStateFlow()

    internal val _addressAcademicList = MutableStateFlow<List<PhoneBookAcademicTree>>(emptyList())
    val addressAcademicNewList: StateFlow<List<PhoneBookAcademicTree>> = _addressAcademicList.asStateFlow()

    internal val _classPersonList = MutableStateFlow<List<ServiceAddressTeacherInfo>>(emptyList())
    val classPersonList: StateFlow<List<ServiceAddressTeacherInfo>> = _classPersonList.asStateFlow()

    /**
     * This flow is exposed twice: read-only as serviceChatTodoList and mutable as homeToDoList.
     * Inside this class, getWorkUndoList is its only writer.
     */
    private val _serviceChatTodoList = MutableStateFlow<List<WorkCenterSubItem>>(emptyList())
    val serviceChatTodoList: StateFlow<List<WorkCenterSubItem>> = _serviceChatTodoList.asStateFlow()

    /**
     * 学生首页未登录时清空的各列表：待办、消息、常用服务、收藏服务
     */
    val homeToDoList: MutableStateFlow<List<WorkCenterSubItem>> = _serviceChatTodoList
    /**
     * Unlike its three neighbours, homeMessageList is a separate flow and not an alias of any
     * other field.
     */
    val homeMessageList = MutableStateFlow<List<ServiceMessageInfo>>(emptyList())
    /**
     * Assigning homeCommenFunctionList.value, for example emptyList() for a logged-out student,
     * also empties homeCommonlyFunctionList, because both wrap _homeCommonlyFunctionList.
     */
    val homeCommenFunctionList: MutableStateFlow<List<HomeBusinessInfo>> = _homeCommonlyFunctionList
    /**
     * homeCardFunctionList wraps _homeFavoriteFunctionList, so clearing it also clears
     * homeFavoriteFunctionList.
     */
    val homeCardFunctionList: MutableStateFlow<List<HomeBusinessInfo>> = _homeFavoriteFunctionList

    /**
     * The value stays null until getMessageList parses a response whose data is non-null. A later
     * response with null data leaves the previous statistics in place.
     */
    private val _serviceMessageStatistics = MutableStateFlow<ServiceMessageStatistics?>(null)
    val serviceMessageStatistics: StateFlow<ServiceMessageStatistics?> = _serviceMessageStatistics.asStateFlow()

    /**
     * The value stays null until both online-teach requests succeed. getOnlineTeachLatestList then
     * sets the unread count, the total and the latest title in a single assignment.
     */
    private val _serviceOnlineTeachTotal = MutableStateFlow<OnlineTeachCount?>(null)
    val serviceOnlineTeachTotal: StateFlow<OnlineTeachCount?> = _serviceOnlineTeachTotal.asStateFlow()

    /**
     * Although named as lists, schoolDocumentList and infoCenterList carry an Int that starts at
     * 0. Their requests pass the responses to callbacks that receive this instance.
     */
    internal val _schoolDocumentList = MutableStateFlow<Int>(0)
    val schoolDocumentList: StateFlow<Int> = _schoolDocumentList.asStateFlow()

    internal val _infoCenterList = MutableStateFlow<Int>(0)
    val infoCenterList: StateFlow<Int> = _infoCenterList.asStateFlow()

    /**
     * Holds the whole page model of the last successful getEmailList response. Its records are
     * typed Any, so the fields inside a record have no type here.
     */
    private val _personEmailList =
        MutableStateFlow<BasePageModel<Any>?>(null)
    val personEmailList: StateFlow<BasePageModel<Any>?> = _personEmailList.asStateFlow()

    /**
     * null means no schedule was obtained, either because data was missing or because parsing
     * failed. A non-null list has at most three entries: getDailyScheduleList's sorted slice plus
     * any class entries that getDateClassList appends.
     */
    private val _personDailyScheduleList =
        MutableStateFlow<List<DailyScheduleList>?>(null)
    val personDailyScheduleList: StateFlow<List<DailyScheduleList>?> = _personDailyScheduleList.asStateFlow()

    internal val _displayedUserGuide =
        MutableSharedFlow<Boolean>(replay = 1) // 重放1个值，新订阅者会立即收到最新状态
    val displayedUserGuide: SharedFlow<Boolean> = _displayedUserGuide.asSharedFlow()


    /**
     * Starts four independent requests, one per type value. None of them is awaited, so the four
     * news flows may update in any order.
     */
    fun getAllTypeNews() {
        requestNewsList("11")
        requestNewsList("12")
        requestNewsList("13")
        requestNewsList("25")
    }

    /**
     * The block runs in viewModelScope, which uses the main dispatcher and is cancelled when the
     * ViewModel is cleared. A call made after clearing therefore starts no request.
     */
    private fun requestNewsList(type: String) {
        viewModelScope.launch {
            loadNewsList(type)
        }
    }

    /**
     * Asks for the first page, with ten items, of one type. execute with a callback enqueues the
     * call and returns at once. The result arrives later in NewsListCallback, which receives the
     * same type string.
     */
    private fun loadNewsList(type: String) {
        val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/news/list")
        KLog.d("", url)
        // Every request in this class carries the same header set: the token, an X-Request-Id
        // taken fresh from ToolUtils for each request, the client type, the device model and the
        // app version name.
        OkHttpUtils.get()
            .url(url)
            .addParams("page", "1")
            .addParams("pageSize", "10")
            .addParams("type", type)
            .addHeader("satoken", token)
            .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
            .addHeader("X-Client-Type", "app")
            .addHeader("X-Mobile-Type", DeviceUtils.getModel())
            .addHeader("X-App-Version", AppUtils.getAppVersionName())
            .build()
            .execute(NewsListCallback(type, this@MainViewModel))
    }

    /**
     * Passes the context and this instance to fetchCarouselSliders inside viewModelScope. No code
     * in this class writes the carousel flow itself.
     */
    fun requestCarouselSliderList(context: Context) {
        viewModelScope.launch {
            fetchCarouselSliders(context, this@MainViewModel)
        }
    }

    /**
     * 获取首页_推荐应用
     */
    fun requestRecommendFunctionList() {
        // Asks for page 1 with seven entries. The recommended, common and favourite requests all
        // use this same page size.
        viewModelScope.launch {
            val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/recommend-business")
            KLog.d("", url)
            OkHttpUtils.get()
                .url(url)
                .addParams("page", "1")
                .addParams("pageSize", "7")
                .addHeader("satoken", token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(RecommendFunctionCallback(this@MainViewModel))
        }
    }

    /**
     * 获取首页_常用应用
     */
    fun requestFunctionList() {
        // Same query shape as the recommended request, but against the commonly-used endpoint and
        // with FunctionListCallback.
        viewModelScope.launch {
            val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/commonly-business")
            KLog.d("", url)
            OkHttpUtils.get()
                .url(url)
                .addParams("page", "1")
                .addParams("pageSize", "7")
                .addHeader("satoken", token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(FunctionListCallback(this@MainViewModel))
        }
    }

    /**
     * 获取首页_收藏应用
     */
    fun requestFavoriteFunctionList() {
        // Same query as the common-function request, but against the favourite endpoint and with
        // its own callback.
        viewModelScope.launch {
            val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/favorite-business")
            KLog.d("", url)
            OkHttpUtils.get()
                .url(url)
                .addParams("page", "1")
                .addParams("pageSize", "7")
                .addHeader("satoken", token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(FavoriteFunctionCallback(this@MainViewModel))
        }
    }

    /**
     * Unlike the methods wrapped in launch, this one builds and enqueues the request directly on
     * the calling thread.
     */
    fun getServiceAndApp(mMatterId: String, title: String, context: FragmentActivity) {
        val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/auth-service-and-app")
        KLog.d("", url)
        // The loading dialog is shown before the request is sent. It is then handed to
        // ServiceAndAppCallback together with the activity, the matter id and the title; this
        // method never dismisses it itself.
        val loadingDialog =
            MinDurationDialogFragment.getNewIntent(DialogBuilderParams("加载中..."))
        loadingDialog.show(context.supportFragmentManager, "")
        OkHttpUtils.get()
            .url(url)
            .addParams("matterId", mMatterId)
            .addHeader("satoken", token)
            .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
            .addHeader("X-Client-Type", "app")
            .addHeader("X-Mobile-Type", DeviceUtils.getModel())
            .addHeader("X-App-Version", AppUtils.getAppVersionName())
            .build()
            .execute(
                ServiceAndAppCallback(
                    loadingDialog,
                    this@MainViewModel,
                    context,
                    mMatterId,
                    title,
                )
            )
    }

    /**
     * Takes a dialog that the caller has already shown and passes it on to AppDetailCallback; it
     * shows no dialog of its own. Because it is internal, the callback classes in this module can
     * call it.
     */
    internal fun requestAppDetail(
        mAppId: String, context: Context,
        loadingDialog: MinDurationDialogFragment,
    ) {
        val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/app-detail")
        KLog.d("", url)
        OkHttpUtils.get()
            .url(url)
            .addParams("id", mAppId)
            .addHeader("satoken", token)
            .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
            .addHeader("X-Client-Type", "app")
            .addHeader("X-Mobile-Type", DeviceUtils.getModel())
            .addHeader("X-App-Version", AppUtils.getAppVersionName())
            .build()
            .execute(AppDetailCallback(loadingDialog, context, this@MainViewModel))
    }

    /**
     * 1、获取Todo总数量
     */
    fun requestTodoTotal() {
        viewModelScope.launch {
            val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/own-todo-total")
            KLog.d("", url)
            OkHttpUtils.get()
                .url(url)
                .addHeader("satoken", token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(TodoTotalCallback(this@MainViewModel))
        }
    }

    /**
     * 2、获取Todo总未读数量
     */
    fun requestTodoUnreadTotal(context: Context?) {
        viewModelScope.launch {
            val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/workbench/todo/count")
            KLog.d("", url)
            OkHttpUtils.get()
                .url(url)
                .addHeader("satoken", token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(TodoUnreadTotalCallback(this@MainViewModel, context))
        }
    }

    /**
     * 3、获取消息未读总数量
     */
    fun requestUnreadCount() {
        viewModelScope.launch {
            val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/message/un-read/count")
            KLog.d("", url)
            OkHttpUtils.get()
                .url(url)
                .addHeader("satoken", token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(UnreadCountCallback(this@MainViewModel))
        }
    }

    /**
     * 4、获取我的申请各分类总数
     */
    fun requestTotalStartTodoCenter() {
        // The response goes to LogOnlyCallback, which is built with no arguments and gets no
        // reference to this instance. No flow here changes as a result of this request.
        viewModelScope.launch {
            val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/my-application/sub-type-center/total")
            KLog.d("", url)
            OkHttpUtils.get()
                .url(url)
                .addHeader("satoken", token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(LogOnlyCallback())
        }
    }

    /**
     * 5、获取事项分类
     */
    fun requestServiceClassification() {
        // The classification response goes to ServiceClassificationCallback together with this
        // instance.
        viewModelScope.launch {
            val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/service-classification")
            KLog.d("", url)
            OkHttpUtils.get()
                .url(url)
                .addHeader("satoken", token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(ServiceClassificationCallback(this@MainViewModel))
        }
    }

    /**
     * 6、获取责任单位
     */
    fun requestDutyUnit() {
        // The duty-unit response goes to DutyUnitCallback together with this instance, in the same
        // way as the classification request.
        viewModelScope.launch {
            val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/duty-unit")
            KLog.d("", url)
            OkHttpUtils.get()
                .url(url)
                .addHeader("satoken", token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(DutyUnitCallback(this@MainViewModel))
        }
    }

    /**
     * 公告所有标签ids
     */
    fun requestLabelInfoAll() {
        viewModelScope.launch {
            val url = ApiService.getServiceCenterUrl("labelinfo/bsfwdt_label_info/all")
            KLog.d("", url)
            OkHttpUtils.get()
                .url(url)
                .addHeader("satoken", token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(LabelInfoCallback(this@MainViewModel))
        }
    }

    /**
     * 获取有权限的办事事项
     * @param type 交给回调，用于区分调用场景
     */
    fun requestAuthBusiness(type: String) {
        // The four filter parameters are sent but left empty. type is not sent to the server and
        // only reaches AuthBusinessCallback, so two calls with different types fetch the same data
        // and differ only in how the callback handles the result.
        viewModelScope.launch {
            val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/auth-business")
            KLog.d("", url)
            OkHttpUtils.get()
                .url(url)
                .addParams("name", "")
                .addParams("serviceClassificationId", "")
                .addParams("dutyUnitCode", "")
                .addParams("labelId", "")
                .addHeader("satoken", token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(AuthBusinessCallback(type, this@MainViewModel))
        }
    }

    /**
     * Delegates to requestTeacherInfo inside viewModelScope, passing the id, the context and this
     * instance.
     */
    fun requestUserTeacherInfo(id: String, context: Context) {
        viewModelScope.launch {
            requestTeacherInfo(id, context, this@MainViewModel)
        }
    }

    /**
     * 获取当前登录用户信息
     */
    fun getUserLoginInfo(context: Context) {
        // Uses POST with no body parameters, so only the headers identify the user.
        // UserLoginInfoCallback receives the context but not this instance.
        viewModelScope.launch {
            val requestUrl = ApiService.getServiceCenterUrl("sys/user/login_info")
            KLog.d("", requestUrl)
            OkHttpUtils.post()
                .url(requestUrl)
                .addHeader("satoken", token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(UserLoginInfoCallback(context))
        }
    }

    /**
     * 获取学生信息
     */
    fun requestUserStudentInfo(id: String, context: Context) {
        // The student counterpart of requestUserTeacherInfo, delegating to requestStudentInfo with
        // the same three arguments.
        viewModelScope.launch {
            requestStudentInfo(id, context, this@MainViewModel)
        }
    }

    /**
     * 获取部门树，type 交给后续处理区分场景
     */
    fun requestDepartmentTree(type: String) {
        // type is not interpreted here. It is passed, with this instance, to loadDepartmentTree.
        viewModelScope.launch {
            loadDepartmentTree(type, this@MainViewModel)
        }
    }

    /**
     * Faculty tree for the phone book; the response goes to AcademicTreeCallback together with
     * this instance.
     */
    fun requestAcademicTree() {
        viewModelScope.launch {
            val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/phonebook/faculty")
            KLog.d("", url)
            OkHttpUtils.get()
                .url(url)
                .addHeader("satoken", token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(AcademicTreeCallback(this@MainViewModel))
        }
    }

    /**
     * 7、获取班级人员列表
     */
    fun requestClassPersonList() {
        // Requests a single page of up to 999 students. Students beyond that are never fetched,
        // because no further page is requested.
        viewModelScope.launch {
            val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/phonebook/students")
            KLog.d("", url)
            OkHttpUtils.get()
                .url(url)
                .addParams("page", "1")
                .addParams("pageSize", "999")
                .addHeader("satoken", token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(ClassPersonListCallback(this@MainViewModel))
        }
    }

    /**
     * 获取待办列表
     */
    fun getWorkUndoList() {
        val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/todo-done/sub-type-center/total")
        KLog.d("", url)
        OkHttpUtils.get()
            .url(url)
            .addParams("handleStatus", "0")
            .addParams("todoTypeId", "")
            .addHeader("satoken", token)
            .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
            .addHeader("X-Client-Type", "app")
            .addHeader("X-Mobile-Type", DeviceUtils.getModel())
            .addHeader("X-App-Version", AppUtils.getAppVersionName())
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {}

                override fun onResponse(response: String, id: Int) {
                    try {
                        KLog.json(response)
                        // The anonymous TypeToken subclass keeps the full generic type at runtime.
                        // Gson needs it to build WorkCenterSubItem elements rather than plain
                        // maps.
                        val serviceBaseModel = GsonUtils.fromJson<BaseResponse<List<WorkCenterSubItem>>>(
                            response,
                            object : TypeToken<BaseResponse<List<WorkCenterSubItem>>>() {}.type
                        )
                        val sData = serviceBaseModel.data
                        // A response whose data is null leaves the old list in place, while an
                        // empty list replaces it with an empty one.
                        if (sData != null) {
                            _serviceChatTodoList.value = sData
                        }
                    } catch (e: Exception) {
                        // Malformed JSON is only printed, and the flow keeps its previous value.
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 获取消息统计
     */
    fun getMessageList() {
        // Follows the same pattern as getWorkUndoList. The statistics replace the previous value
        // only when data is non-null, and errors leave the value untouched.
        val url = ApiService.getServiceCenterUrl("mobile/sys_message/v1/statistics")
        KLog.d("", url)
        OkHttpUtils.get()
            .url(url)
            .addHeader("satoken", token)
            .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
            .addHeader("X-Client-Type", "app")
            .addHeader("X-Mobile-Type", DeviceUtils.getModel())
            .addHeader("X-App-Version", AppUtils.getAppVersionName())
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {}

                override fun onResponse(response: String, id: Int) {
                    try {
                        KLog.json(response)
                        val serviceBaseModel = GsonUtils.fromJson<BaseResponse<ServiceMessageStatistics>>(
                            response,
                            object : TypeToken<BaseResponse<ServiceMessageStatistics>>() {}.type
                        )
                        val sData = serviceBaseModel.data
                        if (sData != null) {
                            _serviceMessageStatistics.value = sData
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 获取在线教学未读数量，再取总数量
     */
    fun getOnlineTeachUnreadList() {
        // First of two chained requests. It filters on viewed=0 and asks for one item; only the
        // page total is read, and it is used as the unread count.
        val url = "https://teach.example/online-teach-server/sys/message/v1/page_my"
        KLog.d("", url)
        OkHttpUtils.get()
            .url(url)
            .addParams("businessType", "ATTENDANCE_DAILY_REPORT")
            .addParams("page", "1")
            .addParams("pageSize", "1")
            .addParams("ignoreExclude", "1")
            .addParams("viewed", "0")
            .addHeader("satoken", token)
            .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
            .addHeader("X-Client-Type", "app")
            .addHeader("X-Mobile-Type", DeviceUtils.getModel())
            .addHeader("X-App-Version", AppUtils.getAppVersionName())
            .build()
            .execute(object : StringCallback() {
                // If this request fails, the second request is never made and
                // serviceOnlineTeachTotal stays as it was.
                override fun onError(call: Call, e: Exception, id: Int) {}

                override fun onResponse(response: String, id: Int) {
                    try {
                        KLog.json(response)
                        val serviceBaseModel = GsonUtils.fromJson<BaseResponse<BasePageModel<AttendanceDailyReport>>>(
                            response,
                            object : TypeToken<BaseResponse<BasePageModel<AttendanceDailyReport>>>() {}.type
                        )
                        // Missing data counts as 0 unread and still triggers the second request.
                        // For example, a response with total 4 calls getOnlineTeachLatestList(4).
                        val total = serviceBaseModel.data?.total ?: 0
                        // This call is made from inside the response callback, so the second
                        // request starts only after the first one has returned.
                        getOnlineTeachLatestList(total)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 获取在线教学总数量和最新一条的标题
     */
    fun getOnlineTeachLatestList(unreadTotal: Int) {
        // Same query as the unread request but without the viewed filter. The total and the title
        // of the first record are both read from this response.
        val url = "https://teach.example/online-teach-server/sys/message/v1/page_my"
        KLog.d("", url)
        OkHttpUtils.get()
            .url(url)
            .addParams("businessType", "ATTENDANCE_DAILY_REPORT")
            .addParams("page", "1")
            .addParams("pageSize", "1")
            .addParams("ignoreExclude", "1")
            .addHeader("satoken", token)
            .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
            .addHeader("X-Client-Type", "app")
            .addHeader("X-Mobile-Type", DeviceUtils.getModel())
            .addHeader("X-App-Version", AppUtils.getAppVersionName())
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {}

                override fun onResponse(response: String, id: Int) {
                    try {
                        KLog.json(response)
                        val serviceBaseModel = GsonUtils.fromJson<BaseResponse<BasePageModel<AttendanceDailyReport>>>(
                            response,
                            object : TypeToken<BaseResponse<BasePageModel<AttendanceDailyReport>>>() {}.type
                        )
                        // With null data the result becomes OnlineTeachCount(unreadTotal, 0, "").
                        // With unreadTotal 4, a total of 10 and a first record titled T, it
                        // becomes OnlineTeachCount(4, 10, T).
                        val total = serviceBaseModel.data?.total ?: 0
                        val title = serviceBaseModel.data?.records?.firstOrNull()?.title ?: ""
                        _serviceOnlineTeachTotal.value = OnlineTeachCount(unreadTotal, total, title)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 获取校园文件-noticeState = unread  相当于未读的
     */
    fun getSchoolDocumentList() {
        // Only one record is requested, filtered to noticeState unread. The response goes to
        // SchoolDocumentListCallback with this instance.
        val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/school/document/list")
        KLog.d("", url)
        OkHttpUtils.get()
            .url(url)
            .addParams("page", "1")
            .addParams("pageSize", "1")
            .addParams("noticeState", "unread")
            .addHeader("satoken", token)
            .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
            .addHeader("X-Client-Type", "app")
            .addHeader("X-Mobile-Type", DeviceUtils.getModel())
            .addHeader("X-App-Version", AppUtils.getAppVersionName())
            .build()
            .execute(SchoolDocumentListCallback(this@MainViewModel))
    }

    /**
     * 获取信息中心-signFlag = 0  相当于未读的
     */
    fun getInfoCenterList() {
        // Same shape as the school-document request, filtered on signFlag 0, with
        // InfoCenterListCallback.
        val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/information/center")
        KLog.d("", url)
        OkHttpUtils.get()
            .url(url)
            .addParams("page", "1")
            .addParams("pageSize", "1")
            .addParams("signFlag", "0")
            .addHeader("satoken", token)
            .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
            .addHeader("X-Client-Type", "app")
            .addHeader("X-Mobile-Type", DeviceUtils.getModel())
            .addHeader("X-App-Version", AppUtils.getAppVersionName())
            .build()
            .execute(InfoCenterListCallback(this@MainViewModel))
    }

    /**
     * 获取邮件列表
     * readFlag = 0  相当于未读的
     */
    fun getEmailList() {
        // Asks for one unread email. The whole page model is stored, not a count taken from it.
        val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/oa/email/v1/page")
        KLog.d("", url)
        OkHttpUtils.get()
            .url(url)
            .addParams("page", "1")
            .addParams("pageSize", "1")
            .addParams("readFlag", "0")
            .addHeader("satoken", token)
            .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
            .addHeader("X-Client-Type", "app")
            .addHeader("X-Mobile-Type", DeviceUtils.getModel())
            .addHeader("X-App-Version", AppUtils.getAppVersionName())
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {}

                override fun onResponse(response: String, id: Int) {
                    try {
                        KLog.json(response)
                        val serviceBaseModel = GsonUtils.fromJson<BaseResponse<BasePageModel<Any>>>(
                            response,
                            object : TypeToken<BaseResponse<BasePageModel<Any>>>() {}.type
                        )
                        val sData = serviceBaseModel.data
                        // Null data keeps the previous page model.
                        if (sData != null) _personEmailList.value = sData
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 读取今日日程，排序后最多取3条，再用当日课程补足
     */
    fun getDailyScheduleList() {
        // First step of the home schedule. The day parameter is built from
        // System.currentTimeMillis() with the pattern yyyy-MM-dd, so it follows the device's
        // clock.
        val url = ApiService.getServiceCenterUrl("user/schedule/v1/day")
        KLog.d("", url)
        OkHttpUtils.get()
            .url(url)
            .addParams("day", TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd"))
            .addHeader("satoken", token)
            .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
            .addHeader("X-Client-Type", "app")
            .addHeader("X-Mobile-Type", DeviceUtils.getModel())
            .addHeader("X-App-Version", AppUtils.getAppVersionName())
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {}

                override fun onResponse(response: String, id: Int) {
                    try {
                        KLog.json(response)
                        val serviceBaseModel = GsonUtils.fromJson<BaseResponse<List<DailyScheduleList>>>(
                            response,
                            object : TypeToken<BaseResponse<List<DailyScheduleList>>>() {}.type
                        )
                        val sList = serviceBaseModel.data
                        if (sList != null) {
                            // DailyScheduleTimeComparator decides the order, and only the first
                            // three entries are kept. For example, five entries become the three
                            // that sort first.
                            _personDailyScheduleList.value = sList.sortedWith(DailyScheduleTimeComparator()).take(3)
                        } else {
                            // Missing data sets null rather than an empty list. getDateClassList
                            // treats both the same, as having no entries.
                            _personDailyScheduleList.value = null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A parse failure also resets the value to null, so an older schedule is
                        // not kept.
                        _personDailyScheduleList.value = null
                    }
                    // This call sits outside the try, so it runs after every response that reaches
                    // onResponse, whether parsing succeeded or not. A network error goes to
                    // onError and skips it.
                    getDateClassList()
                }
            })
    }

    /**
     * 获取日期班级列表
     */
    fun getDateClassList() {
        // Second step of the home schedule. It reads whatever _personDailyScheduleList holds when
        // its response arrives, so calling it on its own appends to the current list up to the cap
        // of three.
        val url = ApiService.getServiceCenterUrl("fwdt/v1/school/class/list")
        KLog.d("", url)
        OkHttpUtils.get()
            .url(url)
            .addParams("date", TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd"))
            .addHeader("satoken", token)
            .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
            .addHeader("X-Client-Type", "app")
            .addHeader("X-Mobile-Type", DeviceUtils.getModel())
            .addHeader("X-App-Version", AppUtils.getAppVersionName())
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {}

                override fun onResponse(response: String, id: Int) {
                    try {
                        KLog.json(response)
                        val serviceBaseModel = GsonUtils.fromJson<BaseResponse<List<DailyScheduleList>>>(
                            response,
                            object : TypeToken<BaseResponse<List<DailyScheduleList>>>() {}.type
                        )
                        val sList = serviceBaseModel.data
                        // A null schedule counts as empty, so all three slots go to class entries.
                        val currentList = _personDailyScheduleList.value ?: emptyList()

                        // 计算还可以填充几条数据
                        val remainingSlots = 3 - currentList.size
                        // For example, one schedule entry leaves 2 slots, so at most the first two
                        // class entries are appended, for 3 in total. Three schedule entries leave
                        // 0 slots, and the class list is ignored.
                        if (remainingSlots > 0) {
                            // Null class data appends nothing. With a null schedule and no class
                            // data, the flow therefore changes from null to an empty list.
                            val newData = sList?.take(remainingSlots) ?: emptyList()
                            // take(3) keeps the three-entry cap even though newData is already
                            // bounded by the free slots.
                            val combinedList = (currentList + newData).take(3)
                            _personDailyScheduleList.value = combinedList
                        }

                    } catch (e: Exception) {
                        // On a parse failure, the schedule-only list from the first step stays as
                        // it is.
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 获取身份信息
     */
    fun getIPassMyInfo(context: Context) {
        // IPassMyInfoCallback is constructed with no arguments, so this request updates no state
        // in this class.
        val url = ApiService.getServiceCenterUrl("ipass/myInfo")
        KLog.d("", url)
        OkHttpUtils.get()
            .url(url)
            .addHeader("satoken", token)
            .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
            .addHeader("X-Client-Type", "app")
            .addHeader("X-Mobile-Type", DeviceUtils.getModel())
            .addHeader("X-App-Version", AppUtils.getAppVersionName())
            .build()
            .execute(IPassMyInfoCallback())
    }

    /**
     * 上报极光推送的注册id，需已同意隐私政策
     */
    fun sendId(context: Context) {
        // The URL is built on the message-center base, not the service-center base used by the
        // other requests.
        val url = ApiService.getMessageCenterUrl("msg/open/user/account/v1/ji_guang")
        KLog.d("", url)
        // Without the privacy-policy consent that JUtils reports, the method returns before it
        // reads the push registration id or sends anything.
        if (!JUtils.isEnsurePrivacyPolicy(context)) return
        val id = JPushInterface.getRegistrationID(context)
        // The registration id is wrapped in PushIdModel and sent as the JSON body.
        val json = GsonUtils.toJson(PushIdModel(id))
        KLog.json(json)
        // The body is posted as application/json in UTF-8, and the response goes to
        // LogOnlyCallback.
        OkHttpUtils.postString()
            .url(url)
            .content(json)
            .mediaType("application/json;charset=utf-8".toMediaTypeOrNull())
            .addHeader("satoken", token)
            .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
            .addHeader("X-Client-Type", "app")
            .addHeader("X-Mobile-Type", DeviceUtils.getModel())
            .addHeader("X-App-Version", AppUtils.getAppVersionName())
            .build()
            .execute(LogOnlyCallback())
    }

    /**
     * 获取首页新手引导的显示状态
     */
    fun getGuideShow() {
        // Asks for the guide state of the android_home_page module.
        val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/user/newbie/guide/get")
        KLog.d("", url)
        OkHttpUtils.get()
            .url(url)
            .addParams("guideModule", "android_home_page")
            .addHeader("satoken", token)
            .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
            .addHeader("X-Client-Type", "app")
            .addHeader("X-Mobile-Type", DeviceUtils.getModel())
            .addHeader("X-App-Version", AppUtils.getAppVersionName())
            .build()
            .execute(object : StringCallback() {
                override fun onError(call: Call, e: Exception, id: Int) {}

                override fun onResponse(response: String, id: Int) {
                    try {
                        KLog.json(response)
                        // The response is parsed as BaseResponse<Boolean>, using the Type supplied
                        // by GuideShowResultType.
                        val sDataResult = GsonUtils.fromJson<BaseResponse<Boolean>>(
                            response,
                            GuideShowResultType().type
                        )
                        // Parsing happens in the callback, and the result is handed to
                        // emitGuideShow in viewModelScope. Once the ViewModel is cleared, the
                        // launch does not run.
                        viewModelScope.launch {
                            // The parsed response is passed whole, so emitGuideShow decides what
                            // null data or a false value means.
                            emitGuideShow(this@MainViewModel, sDataResult)
                        }
                    } catch (e: Exception) {
                        // Only parsing errors end up here. When parsing fails, nothing is emitted
                        // to displayedUserGuide.
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Posts a default-constructed GuideModule as JSON. The method takes no module argument, so the
     * module that gets saved is whatever GuideModule holds by default.
     */
    fun saveGuideShow() {
        val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/user/newbie/guide/save")
        KLog.d("", url)
        val json = GsonUtils.toJson(GuideModule())
        KLog.json(json)
        OkHttpUtils.postString()
            .url(url)
            .content(json)
            .mediaType("application/json;charset=utf-8".toMediaTypeOrNull())
            .addHeader("satoken", token)
            .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
            .addHeader("X-Client-Type", "app")
            .addHeader("X-Mobile-Type", DeviceUtils.getModel())
            .addHeader("X-App-Version", AppUtils.getAppVersionName())
            .build()
            .execute(SaveGuideShowCallback())
    }

    /**
     * 教师首页首次加载（新闻和轮播图由 loadTeacherHomeData 请求）：常用/收藏/推荐服务、待办数、学校文件和信息中心未读数、今日日程和新手引导状态
     * @param sp 首页缓存（SPUtil.COLLEGE_INFO），目前不读取
     */
    fun loadFirstPage(@Suppress("UNUSED_PARAMETER") sp: SharedPreferences) {
        // Each call enqueues its request independently and none waits for another, so the flows
        // fill in whatever order the responses arrive. Only the schedule request chains on to the
        // class request.
        requestFunctionList()
        requestFavoriteFunctionList()
        requestRecommendFunctionList()
        requestTodoUnreadTotal(null)
        getSchoolDocumentList()
        getInfoCenterList()
        getDailyScheduleList()
        getGuideShow()
    }

    /**
     * 当前登录用户的个人信息（按登录时保存的"info"中的id和角色请求），在后台线程调用
     * @return 请求失败或未登录时为null
     */
    fun getMyPersonInfo(): PersonInfo? {
        // Reads the id and role saved in the "info" preferences. An empty id returns null without
        // making any request.
        val info = SPUtils.getInstance("info")
        val id = info.getString("id", "")
        if (id.isEmpty()) return null
        // role defaults to 1 when it is absent, so a missing role fetches teacher info, and any
        // other value fetches student info. The repository's result is returned directly, with no
        // callback.
        return if (info.getInt("role", 1) == 1) functionRepository.getTeacherInfo(id)
        else functionRepository.getStudentInfo(id)
    }

    /**
     * 取最新的个人信息，姓名有变化时更新本地保存的姓名
     */
    fun compareTheLatestNickName(context: Context) {
        // Runs on Dispatchers.IO inside viewModelScope, so the lookup happens off the main thread
        // and is cancelled together with the ViewModel.
        viewModelScope.launch(Dispatchers.IO) {
            // A null person or a null realName ends the coroutine with nothing written.
            val realName = getMyPersonInfo()?.realName ?: return@launch
            val sp = context.getSharedPreferences("info", Context.MODE_PRIVATE)
            // A missing saved name compares as the default given here, so any non-empty realName
            // is written in that case.
            if (realName != sp.getString("name", "")) {
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                sp.edit().putString("name", realName).apply()
            }
        }
    }

    /**
     * 按账号刷新当前用户的基本信息（教职工或学生），账号为空（未登录）时不请求
     */
    fun getCurrentUserInfo(account: String) {
        // account is only checked for being empty. The id and role used for the request come from
        // the "info" preferences, not from account.
        if (account.isEmpty()) return
        val info = SPUtils.getInstance("info")
        val id = info.getString("id", "")
        if (id.isEmpty()) return
        // Uses the application context from Utils.getApp(). A role of 1, or a missing role, goes
        // to the teacher request, and any other value goes to the student request.
        if (info.getInt("role", 1) == 1) requestUserTeacherInfo(id, Utils.getApp())
        else requestUserStudentInfo(id, Utils.getApp())
    }

    /**
     * 查询人脸识别采集状态
     */
    fun getFaceEnable() {
        // Face-collection status. The response goes to LogOnlyCallback, so nothing in this class
        // records it.
        val url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/identify/face")
        KLog.d("", url)
        OkHttpUtils.get()
            .url(url)
            .addHeader("satoken", token)
            .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
            .addHeader("X-Client-Type", "app")
            .addHeader("X-Mobile-Type", DeviceUtils.getModel())
            .addHeader("X-App-Version", AppUtils.getAppVersionName())
            .build()
            .execute(LogOnlyCallback())
    }

    /**
     * 获取待办列表和消息统计
     */
    fun getTodoAndMsg() {
        getWorkUndoList()
        getMessageList()
    }
}
