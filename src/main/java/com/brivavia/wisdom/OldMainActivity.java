/*
 * Hosts the main bottom-tab screen. On create it reads the saved login profile from the "info"
 * preferences and builds a tab set chosen by role. It then fires several independent HTTP
 * requests; their callbacks write results back into the same preferences or show dialogs, whenever
 * each response arrives, with no ordering between them. A static reference to the tab bar lets
 * other code switch tabs through setIndex until onDestroy clears it. Scan results returned to
 * onActivityResult are routed by the scanned text to a web page, a login or detail screen, or a
 * print-login request, and the back key needs two presses within two seconds to leave the app.
 */
package com.brivavia.wisdom;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.baidu.location.LocationClient;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.google.gson.reflect.TypeToken;
import com.hjm.bottomtabbar.BottomTabBar;
import com.hjq.toast.ToastUtils;
import com.huawei.hms.ml.scan.HmsScan;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.LoginTicketInfo;
import com.brivavia.wisdom.bean.kotlin.UserRoleInfoModel;
import com.brivavia.wisdom.bean.model.AccessTokenModel;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.bean.model.SchoolSecurityTimeModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.cons.Const;
import com.brivavia.wisdom.service.LocationWebSocketService;
import com.brivavia.wisdom.ui.activity.advice.AdvicePermitModel;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.WebActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.capital.CapitalDetailActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.capital.CapitalQRCodeModel;
import com.brivavia.wisdom.ui.activity.basicFunction.login.MandateActivity;
import com.brivavia.wisdom.ui.activity.huodong.MyHuoDongActivity;
import com.brivavia.wisdom.ui.activity.print.ShowLoginEnsureActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.model.NoticeCallbackModel;
import com.brivavia.wisdom.ui.activity.student.graduate.student.GraduateNoticeDialog;
import com.brivavia.wisdom.ui.activity.student.leave.dialog.LeaveNoticeStatusDialog;
import com.brivavia.wisdom.ui.activity.student.leave.dialog.VacationLeaveBackSchoolDialog;
import com.brivavia.wisdom.ui.activity.student.leave.model.LeaveSchoolPopupModel;
import com.brivavia.wisdom.ui.activity.yjtj.YinJianUseAddActivity;
import com.brivavia.wisdom.ui.fragment.home.HomeFragment;
import com.brivavia.wisdom.ui.fragment.home.MessageFragment;
import com.brivavia.wisdom.ui.fragment.home.MineFragment;
import com.brivavia.wisdom.ui.fragment.home.NewsFragment;
import com.brivavia.wisdom.ui.fragment.home.StudentHomeNewFragment;
import com.brivavia.wisdom.ui.fragment.home.StudentMessageNewFragment;
import com.brivavia.wisdom.ui.fragment.home.StudentWorkbenchFragment;
import com.brivavia.wisdom.ui.fragment.home.WorkbenchFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.LocationHandler;
import com.brivavia.wisdom.utils.StartActUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.utils.UtilsVersionUpdate;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 主标签页首页
 */
@Deprecated
public class OldMainActivity extends BaseActivity {

    /**
     * Set to this activity in initConstants; request callbacks and scan routing use it after
     * onCreate has run.
     */
    private Context context;

    // 退出时间
    private long exitTime = 0;

    /**
     * 角色
     */
    private int role;

    /**
     * 学段
     */
    private String mXz;

    /**
     * 年级
     */
    private String mGrade;

    /**
     * Read from "superpwd"; when it equals "1", getUserRoleInfo returns before sending its
     * request.
     */
    private String mSuperPassword;

    /**
     * Read from "LOGIN_SETTING_VALUE"; initObserve checks whether this text contains mIdCard.
     */
    private String mCheckLoginValue;

    /**
     * Read from "cid"; it must pass the 18-character ID check in initObserve, and it is sent as
     * "idCard" by authScan.
     */
    private String mIdCard;

    /**
     * Read from "id"; appended as a uid query parameter to scanned links, with an "s" prefix added
     * when it has none.
     */
    private String mUid;

    /**
     * Read from "xh"; sent along with a scanned print ticket in authScan.
     */
    private String mXh;

    /**
     * Opened in initConstants and shared by every callback that stores server results, so all
     * reads and writes go to the same "info" file.
     */
    private SharedPreferences preferences;

    /**
     * Static so that setIndex can reach the tab bar without an activity reference; onDestroy nulls
     * it only while it still belongs to this instance.
     */
    private static BottomTabBar bottomTab;

    /************************************地图定位***************************************/
    //声明LocationClient类
    private LocationClient mLocationClient;
    //声明定位回调监听器
    private LocationHandler myLocationListener;
    //经纬度
    private final float mLongitude = 0, mLatitude = 0;

    /**
     * initConstants must run first, because it sets context, preferences, role and bottomTab,
     * which initFragment, initObserve and every request below read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initConstants looks up the bottom_tab view, otherwise
        // findViewById returns null.
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        initConstants();

        initFragment();

        initObserve();

        //创建文件夹
        File directory = new File(Const.BASE_PATH);
        if (!directory.exists()) {
            // The mkdirs result is not checked; if the directory cannot be created, startup still
            // continues.
            directory.mkdirs();
        }

        // The requests below are asynchronous, so onCreate returns before any of them answers and
        // their callbacks may run in any order.
        getUserRoleInfo();

        getHandoverNotice();

        getBaseSystemRole();

        // Leave and return-to-school prompts are requested only for accounts that JUtils does not
        // report as teachers.
        if (!JUtils.getIsTeacher(context)) {
            getLeavePopup();
            getBackPopup();
        }
        getIsSecurityDuty();

        getAdvicePermit();

    }


    /**
     * Launchers are registered in field initializers so that they exist before the activity
     * starts, which the Activity Result API requires. This one is launched only when a scan result
     * reports code 2, and it shows an explanation dialog when read access is refused.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (isGranted) {

        } else {
            // The dialog text is the set_read_permissions string resource.
            Utils.showDialog(OldMainActivity.this, getString(R.string.set_read_permissions));
        }
    });

    /**
     * Launched once from initConstants with five permissions; its callback takes no action on the
     * returned grant map.
     */
    private final ActivityResultLauncher<String[]> permissionMultiLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGrantedList -> {

    });

    /**
     * Copies the stored login profile into fields so later code does not have to read preferences
     * again.
     */
    private void initConstants() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        // With no stored role the default is 1, so initFragment takes the non-zero branch.
        role = preferences.getInt("role", 1);
        mIdCard = preferences.getString("cid", "");
        mUid = preferences.getString("id", "");
        mXh = preferences.getString("xh", "");
        mSuperPassword = preferences.getString("superpwd", "");
        mCheckLoginValue = preferences.getString("LOGIN_SETTING_VALUE", "");

        // Stored in the static field so that setIndex can use it.
        bottomTab = findViewById(R.id.bottom_tab);

        new UtilsVersionUpdate(context);

        // This call runs during onCreate; the system prompt appears once the activity is shown,
        // and missing permissions are asked for together.
        permissionMultiLauncher.launch(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA});

    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {

        // Any failure while building the tabs is only printed, which leaves the tab bar in
        // whatever state it reached.
        try {

            // Role 0 gets the StudentHomeNewFragment, StudentWorkbenchFragment and
            // StudentMessageNewFragment set; every other role gets HomeFragment, WorkbenchFragment
            // and, when enabled, MessageFragment.
            if (role == 0) {

                // Only this branch sets the starting tab, from getCurrentIndex. In the other two
                // branches the bar opens on whatever tab the library selects by default.
                bottomTab.init(getSupportFragmentManager())
                        .setFontSize(12)
                        .setTabPadding(5, 5, 5)
                        .setImgSize(20, 20)
                        .setChangeColor(ContextCompat.getColor(context, R.color.main_color), ContextCompat.getColor(context, R.color.gray2))
                        .addTabItem(getString(R.string.tab_home), R.mipmap.ic_tab_home_select, R.mipmap.ic_tab_home_normal, StudentHomeNewFragment.class)
                        .addTabItem(getString(R.string.tab_student_workbench), R.mipmap.ic_tab_workbench_select, R.mipmap.ic_tab_workbench_normal, StudentWorkbenchFragment.class)
                        .addTabItem(getString(R.string.tab_inform), R.mipmap.ic_tab_inform_select, R.mipmap.ic_tab_inform_normal, NewsFragment.class)
                        .addTabItem(getString(R.string.tab_new_notice), R.mipmap.ic_tab_message_select, R.mipmap.ic_tab_message_normal, StudentMessageNewFragment.class)
                        .addTabItem(getString(R.string.tab_mine), R.mipmap.ic_tab_mine_select, R.mipmap.ic_tab_mine_normal, MineFragment.class)
                        .setTabBarBackgroundColor(Color.WHITE)
                        .setCurrentTab(getCurrentIndex())
                        .isShowDivider(true);

            } else {
                // When the address-book flag is on, a fifth MessageFragment tab sits between the
                // inform and mine tabs, so tab indexes passed to setIndex differ between this
                // branch and the four-tab branch below.
                if (JUtils.getIsShowAddressBook(context)) {

                    bottomTab.init(getSupportFragmentManager())
                            .setFontSize(12)
                            .setTabPadding(5, 5, 5)
                            .setImgSize(20, 20)
                            .setChangeColor(ContextCompat.getColor(context, R.color.main_color), ContextCompat.getColor(context, R.color.gray2))
                            .addTabItem(getString(R.string.tab_home), R.mipmap.ic_tab_home_select, R.mipmap.ic_tab_home_normal, HomeFragment.class)
                            .addTabItem(getString(R.string.tab_workbench), R.mipmap.ic_tab_workbench_select, R.mipmap.ic_tab_workbench_normal, WorkbenchFragment.class)
                            .addTabItem(getString(R.string.tab_inform), R.mipmap.ic_tab_inform_select, R.mipmap.ic_tab_inform_normal, NewsFragment.class)
                            .addTabItem(getString(R.string.tab_message), R.mipmap.ic_tab_message_select, R.mipmap.ic_tab_message_normal, MessageFragment.class)
                            .addTabItem(getString(R.string.tab_mine), R.mipmap.ic_tab_mine_select, R.mipmap.ic_tab_mine_normal, MineFragment.class)
                            .setTabBarBackgroundColor(Color.WHITE)
                            .isShowDivider(true);

                } else {

                    // This four-tab set has no message tab, so index 3 selects MineFragment here,
                    // while in the five-tab sets it selects the message tab.
                    bottomTab.init(getSupportFragmentManager())
                            .setFontSize(12)
                            .setTabPadding(5, 5, 5)
                            .setImgSize(20, 20)
                            .setChangeColor(ContextCompat.getColor(context, R.color.main_color), ContextCompat.getColor(context, R.color.gray2))
                            .addTabItem(getString(R.string.tab_home), R.mipmap.ic_tab_home_select, R.mipmap.ic_tab_home_normal, HomeFragment.class)
                            .addTabItem(getString(R.string.tab_workbench), R.mipmap.ic_tab_workbench_select, R.mipmap.ic_tab_workbench_normal, WorkbenchFragment.class)
                            .addTabItem(getString(R.string.tab_inform), R.mipmap.ic_tab_inform_select, R.mipmap.ic_tab_inform_normal, NewsFragment.class)
                            .addTabItem(getString(R.string.tab_mine), R.mipmap.ic_tab_mine_select, R.mipmap.ic_tab_mine_normal, MineFragment.class)
                            .setTabBarBackgroundColor(Color.WHITE)
                            .isShowDivider(true);

                }
            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * 切换底部标签页
     */
    public static void setIndex(int index) {
        // This does nothing when no instance has built the bar yet or after onDestroy has cleared
        // it. The index is used as given, so callers must match the tab order of the set that was
        // built.
        if (bottomTab != null) {
            bottomTab.setCurrentTab(index);
        }
    }

    /**
     * Chooses which tab the role-0 layout opens on. For example, during sign time for an account
     * that is not a teacher it returns 1, the workbench tab; outside sign time, or for a teacher,
     * it returns 0, the home tab.
     */
    private int getCurrentIndex() {

        boolean status = TimeUtils.isSignTime();

        if (status && !JUtils.getIsTeacher(context)) {

            return 1;

        } else {

            return 0;

        }

    }

    /**
     * Shows a fixed notice once per activity creation. It appears only when the stored login
     * setting is not empty, the stored ID passes the 18-character ID check, and the setting text
     * contains that ID. If the ID is empty or malformed, the notice never shows.
     */
    private void initObserve() {
        try {
            if (!EmptyUtil.isNullOrEmpty(mCheckLoginValue) &&
                    RegexUtils.isIDCard18(mIdCard) &&
                    mCheckLoginValue.contains(mIdCard)) {
                String note = "您在11月教职工人脸信息采集未成功，请于12月15日8:00前，把自己的免冠证件照片电子版发送到photo@school.example，以便完善调试系统。具体要求如下：\n" +
                        "1.妆容要求：面部清晰无遮挡，避免佩戴耳环、项链等夸张饰品，不得化浓妆，不佩戴有色眼镜。\n" +
                        "2.着装要求：需身着正装，颜色以深色为宜，避免穿着花哨、休闲的服饰。\n" +
                        "3.发型要求：发型整齐规范，不得留怪异发型，避免遮挡额头、眉毛、眼睛等关键面部特征。\n" +
                        "4.其他要求：拍摄时正面免冠，表情自然，双眼平视镜头，确保面部光线均匀，无明显阴影。";
                // The notice text is the hard-coded note above; the last two arguments are passed
                // straight to showCustomDialog.
                showCustomDialog("提示", note, false, 30);
            }
        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * 获取角色信息
     */
    private void getUserRoleInfo() {

        // The token travels as a URL parameter here, while the graduate and leave endpoints below
        // send it in an X-Access-Token header instead.
        String url = ApiService.getParamUrl("get-user-info", JUtils.getToken(this));

        KLog.d(url);

        String deviceModel = DeviceUtils.getModel();

        String sdkVersionName = DeviceUtils.getSDKVersionName();

        String versionName = AppUtils.getAppVersionName();

        // The device details above are gathered before this check, but they are sent only when the
        // stored super-password value is not "1".
        if (("1").equals(mSuperPassword)) {

            return;
        }

        // Failures are ignored in onError, so the stored role fields keep their earlier values
        // when the request fails.
        OkHttpUtils.post()
                .url(url)
                .addParams("terminal_device", deviceModel)
                .addParams("terminal_system", sdkVersionName)
                .addParams("terminal_version", versionName)
                .addParams("terminal_symbol", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {

                            BaseTRes<UserRoleInfoModel> body = GsonUtils.fromJson(response, new TypeToken<BaseTRes<UserRoleInfoModel>>() {
                            }.getType());

                            // Any null along the body, data or user chain throws before apply, so
                            // nothing from a malformed response is written; the catch below only
                            // prints the error.
                            preferences.edit()
                                    .putString("role_value", body.getData().getUser().getRole())
                                    .putString("XZ", body.getData().getUser().getXz())
                                    .putString("dqszj", body.getData().getUser().getDqszj())
                                    .putString("ipass_num", body.getData().getUser().getIpass_num())
                                    .putString("lend_num", body.getData().getUser().getLend_num())
                                    .putString("depart_name", body.getData().getUser().getDepartName())
                                    .apply();

                            // The extra fields are kept only when JUtils reports a depart role
                            // type of at least 100; for example, 100 stores IS_CHEAT and
                            // DEVICE_BELONG_NAME, while 99 skips them.
                            if (100 <= JUtils.getDepartRoleType(OldMainActivity.this.context)) {

                                // mXz and mGrade are assigned here, after the response, and stay
                                // null until then.
                                mXz = body.getData().getUser().getXz();

                                mGrade = body.getData().getUser().getDqszj();

                                preferences.edit()
                                        .putString("IS_CHEAT", body.getData().getUser().is_cheat())
                                        .putString("DEVICE_BELONG_NAME", body.getData().getUser().getUsed_xm())
                                        .apply();

                            }

                        } catch (Exception e) {

                            e.printStackTrace();

                        }

                    }
                });

    }

    /**
     * 获取交办
     */
    private void getHandoverNotice() {
        // Fetches the latest unread announcement and, if one comes back with an open type, shows
        // it as a dialog.
        String url = ApiService.getGraduateUrl("api/sys/announcement/unread_latest");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            JBaseResponse<NoticeCallbackModel> body = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<NoticeCallbackModel>>() {
                            }.getType());
                            NoticeCallbackModel result = body.getResult();
                            // A missing result or an empty open type means there is nothing to
                            // show, so no dialog is created.
                            if (!EmptyUtil.isNullOrEmpty(result) && !EmptyUtil.isNullOrEmpty(result.getOpenType())) {
                                // A priority of exactly "H" gets the action label "去办理"; any other
                                // value, including null, gets the acknowledge label "知道了".
                                String btnStr = ("H").equals(body.getResult().getPriority()) ? "去办理" : "知道了";
                                GraduateNoticeDialog noticeDialog = GraduateNoticeDialog.getNewIntent(result.getTitile(), result.getMsgAbstract(), btnStr, result.getOpenPage(), result.getPriority(), result.getId());
                                // Showing a dialog fragment from a network callback assumes the
                                // activity is still alive; if it is not, the show call throws and
                                // the catch prints the error.
                                noticeDialog.show(getSupportFragmentManager(), "GraduateNoticeDialog");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 获取离校提醒
     */
    private void getLeavePopup() {
        // Called from onCreate only for accounts that are not teachers. It asks whether a
        // leave-school confirmation should pop up.
        String url = ApiService.getStudentLeaveUrl("mobile/student_leave_apply/leave_school_popup");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<LeaveSchoolPopupModel> body = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<LeaveSchoolPopupModel>>() {
                            }.getType());
                            // Both success and needPopup must be true; a null result with success
                            // set throws and falls into the catch.
                            if (body.getSuccess()) {
                                if (body.getResult().isNeedPopup()) {
                                    // The item id is set to an empty string; the first action is
                                    // the grey "not left yet" button and the second is the
                                    // main-colour "confirm left" button.
                                    DialogBuilderParams myParams = new DialogBuilderParams()
                                            .setDialogTitle(body.getResult().getTitle())
                                            .setDialogContentDescription(body.getResult().getContent())
                                            .setItemId("")
                                            .setFirstActionColor(R.color.gray2)
                                            .setFirstActionTitle("暂未离校")
                                            .setSecondActionColor(R.color.dialog_main_color)
                                            .setSecondActionTitle("确认离校");

                                    LeaveNoticeStatusDialog leaveNoticeStatusDialog = LeaveNoticeStatusDialog.getNewIntent(myParams);
                                    // The fragment tag is reused from the notice dialog, so a
                                    // lookup by that tag can find either dialog.
                                    leaveNoticeStatusDialog.show(getSupportFragmentManager(), "GraduateNoticeDialog");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取返校提醒
     */
    private void getBackPopup() {
        // Works like getLeavePopup but asks about returning to school, and it passes the server's
        // date options to the dialog.
        String url = ApiService.getStudentLeaveUrl("mobile/student_leave_apply/v1/back_school_popup");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<LeaveSchoolPopupModel> body = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<LeaveSchoolPopupModel>>() {
                            }.getType());
                            if (body.getSuccess()) {
                                if (body.getResult().isNeedPopup()) {
                                    // Unlike the leave popup, this one aligns its content to the
                                    // start and passes getDateOptionList as the tab control title.
                                    // Its buttons are "cannot return on time" and "confirm return
                                    // on time".
                                    DialogBuilderParams myParams = new DialogBuilderParams()
                                            .setDialogTitle(body.getResult().getTitle())
                                            .setDialogContentDescription(body.getResult().getContent())
                                            .setDialogContentAlign("start")
                                            .setTabControlTitle(body.getResult().getDateOptionList())
                                            .setFirstActionColor(R.color.gray2)
                                            .setFirstActionTitle("无法按时返校")
                                            .setSecondActionColor(R.color.dialog_main_color)
                                            .setSecondActionTitle("确认按时返校");

                                    VacationLeaveBackSchoolDialog backSchoolDialog = VacationLeaveBackSchoolDialog.getNewIntent(myParams);
                                    backSchoolDialog.show(getSupportFragmentManager(), "VacationLeaveBackSchoolDialog");

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取基础角色值
     */
    private void getBaseSystemRole() {
        // Fetches the list of role codes for the logged-in user and stores them as one
        // comma-joined string.
        String url = ApiService.getGraduateUrl("api/sys/user/user_role_code_by_login");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            JBaseResponse<List<String>> body = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<String>>>() {
                            }.getType());
                            // An empty or missing list leaves any earlier GRADUATE_ROLE_VALUE
                            // unchanged.
                            if (body.getSuccess() && !EmptyUtil.isNullOrEmpty(body.getResult())) {
                                StringBuilder mRoleValue = new StringBuilder();
                                // Every code is followed by a comma, including the last; for
                                // example, ["a","b"] is stored as "a,b,". Readers that split or
                                // check it with contains must allow for the trailing comma.
                                for (String mRole : body.getResult()) {
                                    mRoleValue.append(mRole).append(",");
                                }
                                preferences.edit()
                                        .putString("GRADUATE_ROLE_VALUE", mRoleValue.toString())
                                        .apply();

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 获取学生建议权限
     */
    private void getAdvicePermit() {
        // The token is built into the URL by getLeaveUrl, so this request carries no
        // X-Access-Token header.
        String resultUrl = ApiService.getLeaveUrl("dock/szhxy_yjzj/yjzj-api", "permit", JUtils.getToken(mContext));
        KLog.d(resultUrl);
        OkHttpUtils.get()
                .url(resultUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseResponse<AdvicePermitModel> body = GsonUtils.fromJson(response, new TypeToken<BaseResponse<AdvicePermitModel>>() {
                            }.getType());
                            // The three flags are written together only when data is present;
                            // otherwise earlier stored values remain.
                            if (!EmptyUtil.isNullOrEmpty(body.getData())) {
                                preferences.edit()
                                        .putBoolean("advice_access", body.getData().isAccess())
                                        .putBoolean("advice_audit", body.getData().isAudit())
                                        .putBoolean("advice_start", body.getData().isStart())
                                        .apply();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Asks the duty server whether this user should push location, then starts or stops
     * LocationWebSocketService to match.
     */
    private void getIsSecurityDuty() {
        String url = "https://duty.school.example/yjzhpt-server//app/out/v1/has/duty";
        KLog.d(url);
        AccessTokenModel params = new AccessTokenModel();
        // The token is sent twice, in the JSON body built from AccessTokenModel and in the
        // X-Access-Token header.
        params.setToken(JUtils.getToken(context));

        OkHttpUtils.postString()
                .url(url)
                .content(GsonUtils.toJson(params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("X-Access-Token", JUtils.getToken(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            JBaseResponse<SchoolSecurityTimeModel> body = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<SchoolSecurityTimeModel>>() {
                            }.getType());
                            // Location is pushed only when the call succeeds, a result exists and
                            // pushFlag is exactly "1". From API 26 the service starts through
                            // startForegroundService; on older versions it starts as a normal
                            // service.
                            if (body.getSuccess() && !EmptyUtil.isNullOrEmpty(body.getResult()) && "1".equals(body.getResult().getPushFlag())) {
                                //开启发送位置
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    KLog.d("开启前台服务");
                                    getApplicationContext().startForegroundService(new Intent(getApplicationContext(), LocationWebSocketService.class));
                                }else {
                                    ServiceUtils.startService(LocationWebSocketService.class);
                                }
                            } else {
                                //停止发送位置
                                if (ServiceUtils.isServiceRunning(LocationWebSocketService.class)) {
                                    KLog.d("停止定位服务");
                                    // Any other answer, including success with a pushFlag of "0",
                                    // stops the service, but only when it is running. A failed
                                    // request goes to onError and leaves the service as it was.
                                    getApplication().stopService(new Intent(getApplicationContext(), LocationWebSocketService.class));
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }


    /**
     * 解析打印码
     *
     * @param context 上下文
     */
    private void authScan(Context context, String mTicket, String mXh, String mIdCard) {

        // Sends a scanned print ticket together with the student number and ID card to the print
        // server. When the server reports success, it opens the confirmation screen with the same
        // ticket.
        String url = "https://print.school.example/xjzzdy-server/sys/auth/mobile/scan";

        KLog.d(url);

        // The progress dialog is dismissed in onError and after the try block in onResponse, so it
        // also closes when parsing throws.
        ToolUtils.showProgressDialog(context, context.getString(R.string.loading_function));

        OkHttpUtils.post()//
                .url(url)//
                .addParams("ticket", mTicket)//
                .addParams("xh", mXh)//
                .addParams("idCard", mIdCard)//
                .addHeader("X-Access-Token", JUtils.getToken(context))//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        ToolUtils.cancelProgressDialog();

                        e.printStackTrace();

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {

                            KLog.json(response);

                            BaseResponse<LoginTicketInfo> body = GsonUtils.fromJson(response, new TypeToken<BaseResponse<LoginTicketInfo>>() {
                            }.getType());

                            // The server message is shown as a toast whenever data is present,
                            // whether or not the login succeeded.
                            if (!EmptyUtil.isNullOrEmpty(body.getData())) {

                                ToastUtils.show(body.getData().getMsg());

                                if (body.getData().isSuccess()) {
                                    // The ticket is passed on as "content"; this happens only when
                                    // isSuccess is true.
                                    context.startActivity(new Intent(context, ShowLoginEnsureActivity.class).putExtra("content", mTicket));
                                }


                            }

                        } catch (Exception e) {

                            e.printStackTrace();

                        }

                        ToolUtils.cancelProgressDialog();

                    }

                });

    }

    /**
     * 监听系统返回键,点击两次才退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms leave the app; other keys and other actions go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // exitTime starts at 0, so the first press always shows the toast. For example, a
                // press at 10000 ms stores 10000; a second press at 11500 ms differs by 1500,
                // which is not above 2000, so the app exits; a second press at 12500 ms instead
                // shows the toast again and stores 12500.
                if (System.currentTimeMillis() - exitTime > 2000) {

                    ToastUtils.show(R.string.press_again_to_exit);

                    exitTime = System.currentTimeMillis();

                } else {

                    // The task is moved to the back before exitApp is called, and the event is
                    // consumed in both cases.
                    moveTaskToBack(false);

                    AppUtils.exitApp();

                }

                return true;

            }

        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan or one with no data returns silently, whatever the request code.
        if (RESULT_OK != resultCode || null == data) {

            return;

        }

        // 50001 is the scan request code; any other request code that returns OK with data shows
        // the parse-failed toast at the end.
        if (requestCode == 50001) {

            if (data.getExtras() == null) {

                return;

            }

            // SCAN_RESULT_CODE defaults to 0 when absent: 0 means a decoded code is attached, 2
            // means storage read access must be requested, and any other value is ignored.
            int mResultCode = data.getIntExtra("SCAN_RESULT_CODE", 0);

            // A code of 0 with no SCAN_RESULT extra would leave hmsScan null and throw on the next
            // line.
            if (mResultCode == 0) {
                HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");

                String urlValue = hmsScan.getOriginalValue();

                if (!EmptyUtil.isNullOrEmpty(urlValue)) {

                    KLog.d(urlValue);

                    //考勤、体温
                    if (urlValue.contains("kaoqin") || urlValue.contains("tiwen")) {

                        // Adds the uid so the page knows the user. For example, a uid of "123"
                        // becomes "&uid=s123"; a uid that already contains an "s" anywhere, such
                        // as "s123", is appended as it is; an empty uid adds nothing. The link is
                        // assumed to have a query already, since "&" is used.
                        if (!EmptyUtil.isNullOrEmpty(mUid) && mUid.contains("s")) {

                            urlValue = urlValue + "&uid=" + mUid;

                        } else if (!EmptyUtil.isNullOrEmpty(mUid)) {

                            urlValue = urlValue + "&uid=s" + mUid;

                        }

                        // The branches are tested in order and the first match wins, so a link
                        // containing "kaoqin" or "tiwen" opens here even if it also contains
                        // "ticket=" or another keyword.
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("tag", "详情").putExtra("url", urlValue));

                    } else if (urlValue.contains("banpai")) {

                        if (!EmptyUtil.isNullOrEmpty(mUid) && mUid.contains("s")) {

                            urlValue = urlValue + "&uid=" + mUid;

                        } else if (!EmptyUtil.isNullOrEmpty(mUid)) {

                            urlValue = urlValue + "&uid=s" + mUid;

                        }

                        context.startActivity(new Intent(context, WebActivity.class).putExtra("tag", "详情").putExtra("url", urlValue));

                    } else if (urlValue.contains("mlogin")) {

                        // The full scanned text is handed on as "qrcode" for the login
                        // confirmation screen.
                        Intent intent = new Intent(context, MandateActivity.class);

                        intent.putExtra("qrcode", urlValue);

                        startActivity(intent);

                    } else if (urlValue.contains("huodong_qiandao")) {
                        //活动签到二维码，进入我的活动页面

                        ToastUtils.show("请选择需要签到的活动");

                        context.startActivity(new Intent(context, MyHuoDongActivity.class));

                    } else if (urlValue.contains("/pages/groupLeave/studentSignIn")) {
                        //团组请假
                        if (role == 0) {

                            // Only role 0 is handled; for other roles the scan is dropped with no
                            // message. The scanned text is placed after "#" together with the
                            // token, and the same URL is passed both as the intent data and as the
                            // "url" extra.
                            context.startActivity(
                                    new Intent(Intent.ACTION_VIEW, Uri.parse("http://leave.school.example:8000/ydxsxxgl/#" + urlValue + "&token=" + JUtils.getToken(context)), context, BrowserActivity.class)
                                            .putExtra("WEB_VIEW_GO_BACK_ENABLE", true).putExtra("title", "团组请假").putExtra("tag", "团组请假").putExtra("isBackWhenFinish", true)
                                            .putExtra("url", "http://leave.school.example:8000/ydxsxxgl/#" + urlValue + "&token=" + JUtils.getToken(context)));

                        }

                    } else if (urlValue.contains("ticket=")) {

                        if (role == 0) {
                            // Every "ticket=" in the text is removed and the rest is kept as the
                            // ticket. For example, "ticket=abc" gives "abc", while "x?ticket=abc"
                            // gives "x?abc".
                            authScan(mContext, urlValue.replace("ticket=", ""), mXh, mIdCard);
                        } else {
                            // Accounts with any role other than 0 get an explanatory dialog
                            // instead of a print login.
                            showCustomDialog("提示", "您好，学籍证明自助打印终端的登录权限仅限学生。当前您的账号身份为教师，若需办理相关证明，建议联系学校教务处（教师发展中心）或学生工作处（武装部）咨询教师通道的办理流程。", true, -1);
                        }

                    } else if ("https://repair.school.example/repairh5/pages/report/reportAdd".equals(urlValue)) {

                        //报修二维码
                        StartActUtils.startActivityUtil(context, "6500");

                    } else if (RegexUtils.isURL(urlValue)) {

                        // The exact repair address is tested in the branch before this one, so it
                        // opens its own screen through code "6500"; any other URL that passes the
                        // URL check opens in WebActivity.
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("tag", "详情").putExtra("url", urlValue));

                    } else if ("印鉴扫码登记".equals(urlValue)) {

                        // Matches only the exact seal-registration text, not text that merely
                        // contains it.
                        context.startActivity(new Intent(OldMainActivity.this.context, YinJianUseAddActivity.class));

                    } else {
                        //教师扫码时按资产二维码解析，进入资产详情页面
                        KLog.d(JUtils.getIsTeacher(context));
                        // Text matching no earlier rule is treated as a possible asset code only
                        // for teachers; other accounts get a cannot-parse toast.
                        if (JUtils.getIsTeacher(context)) {
                            try {
                                // The scanned text must be JSON for CapitalQRCodeModel. A parse
                                // failure is caught here, and a model with an empty id opens
                                // nothing, both without telling the user.
                                CapitalQRCodeModel capitalQRCodeModel = GsonUtils.fromJson(urlValue, CapitalQRCodeModel.class);
                                if (!EmptyUtil.isNullOrEmpty(capitalQRCodeModel.getId())) {
                                    context.startActivity(new Intent(OldMainActivity.this.context, CapitalDetailActivity.class).putExtra("id", capitalQRCodeModel.getId()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            ToastUtils.show("无法解析该二维码");
                        }
                    }

                }

            } else if (mResultCode == 2) {//申请读取存储权限

                // Code 2 asks only for read access; the launcher's callback shows the explanation
                // dialog if it is refused.
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);

            }

        } else {

            // Reached for any request code other than 50001, once the result is OK and data is
            // present.
            ToastUtils.show("解析二维码失败");

        }

    }

    @Override
    protected void onDestroy() {
        // Compared against this activity's own view before super.onDestroy, so a tab bar already
        // replaced by a newer instance is left in place.
        if (bottomTab == findViewById(R.id.bottom_tab)) {
            bottomTab = null;
        }
        super.onDestroy();
        // The location client and listener are stopped and released only when they are non-null.
        if (null != mLocationClient) {
            //关闭定位并释放资源
            mLocationClient.stop();
            mLocationClient = null;
        }

        if (null != myLocationListener) {
            myLocationListener = null;
        }

    }
}
