/*
 * Hosts the welcome system's four-tab screen and handles the results it gets back. On creation it
 * reads the stored student id and builds the bottom tab bar. It then asks the server whether every
 * reporting step is done, showing a success dialog if so, and listens to a TriggerViewModel that
 * can send the bar back to the first tab. The tab bar is held in a static field so setIndex can
 * switch tabs from outside while the activity lives, and onDestroy releases it. onActivityResult
 * routes scanned text to a web page, login, activity sign-in or seal registration screen, and a
 * code-1000 result reopens the success dialog.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.reflect.TypeToken;
import com.hjm.bottomtabbar.BottomTabBar;
import com.hjq.toast.ToastUtils;
import com.huawei.hms.ml.scan.HmsScan;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.WebActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.login.MandateActivity;
import com.brivavia.wisdom.ui.activity.huodong.MyHuoDongActivity;
import com.brivavia.wisdom.ui.activity.yjtj.YinJianUseAddActivity;
import com.brivavia.wisdom.ui.fragment.welcome.InfoFragment;
import com.brivavia.wisdom.ui.fragment.welcome.LiveProcessFragment;
import com.brivavia.wisdom.ui.fragment.welcome.OnlineProcessFragment;
import com.brivavia.wisdom.ui.fragment.welcome.WelcomeMineFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.utils.UtilsVersionUpdate;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 迎新系统
 */
public class WelcomeMainActivity extends BaseActivity {

    /**
     * Set to this activity in initConstants; initFragment and the scan handler both use it, so
     * initConstants must run first.
     */
    private Context context;

    /**
     * 本地存放的个人信息
     */
    private String mStuId;
    /**
     * Obtained in initFragment from a ViewModelProvider scoped to this activity, so anything
     * asking this activity's provider for TriggerViewModel gets the same instance.
     */
    private TriggerViewModel triggerViewModel;

    /**
     * Registered in a field initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires. It is launched when a scan reports error code 2, and a
     * refusal only shows an explanatory dialog.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (!isGranted) {
            Utils.showDialog(WelcomeMainActivity.this, getString(R.string.set_read_permissions));
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and the findViewById in initConstants,
        // since both search it.
        setContentView(R.layout.activity_welcome_main);
        ButterKnife.bind(this);
        // Order matters: initConstants assigns context, mStuId and bottomTab, and initFragment and
        // getTotalInfo read all three.
        initConstants();
        initFragment();
    }

    /**
     * 初始化配置信息
     */
    private void initConstants() {
        context = this;
        // The student id is read from the private "info" preferences under key "id". When absent
        // it is the empty string, which is still sent as stu_id in later requests.
        SharedPreferences preferences = mContext.getSharedPreferences("info", Activity.MODE_PRIVATE);
        //用户ID
        mStuId = preferences.getString("id", "");
        // Stores this instance's bar in the static field, replacing any bar an earlier instance
        // put there.
        bottomTab = findViewById(R.id.bottom_tab);
        // No reference to the UtilsVersionUpdate instance is kept; only its construction with this
        // context is used here.
        new UtilsVersionUpdate(context);
    }

    /**
     * 切换Fragment
     */
    private void initFragment() {
        // Tabs are added in the order online report, live report, notice info, mine, and the
        // indices 0 and 1 passed to setCurrentTab elsewhere follow this order. Any exception while
        // configuring the bar is printed and swallowed, so the report check and the observer below
        // still run.
        try {
            bottomTab
                    //fragment管理器
                    .init(getSupportFragmentManager())
                    //字体大小(SP)
                    .setFontSize(12)
                    //设置tab 上下左右间距(dp)
                    .setTabPadding(5.0, 5.0, 5.0)
                    //设置图标大小(dp)
                    .setImgSize(20.0, 20.0)
                    //设置字体和按钮颜色
                    .setChangeColor(ContextCompat.getColor(context, R.color.main_color),
                            ContextCompat.getColor(context, R.color.gray2))
                    .addTabItem(context.getString(R.string.tab_online_report), R.mipmap.ic_tab_home_select,
                            R.mipmap.ic_tab_home_normal, OnlineProcessFragment.class)
                    .addTabItem(context.getString(R.string.tab_live_report), R.mipmap.ic_tab_workbench_select,
                            R.mipmap.ic_tab_workbench_normal, LiveProcessFragment.class)
                    .addTabItem(context.getString(R.string.tab_notice_info), R.mipmap.ic_tab_inform_select,
                            R.mipmap.ic_tab_inform_normal, InfoFragment.class)
                    .addTabItem(context.getString(R.string.tab_mine), R.mipmap.ic_tab_mine_select,
                            R.mipmap.ic_tab_mine_normal, WelcomeMineFragment.class)
                    //设置背景样式(颜色)
                    .setTabBarBackgroundColor(Color.WHITE)
                    //设置是否显示分割线
                    .isShowDivider(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 获取所有报道完成信息
        getTotalInfo();

        // Each true value posted to the trigger sends the bar to tab 0; false values are ignored.
        triggerViewModel = new ViewModelProvider(this).get(TriggerViewModel.class);
        triggerViewModel.getViewChangeTrigger().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    bottomTab.setCurrentTab(0);
                }
            }
        });
    }

    /**
     * Static so that setIndex, which has no instance, can reach the bar. It points at the most
     * recently created activity's bar and is null before initConstants runs or after onDestroy
     * clears it.
     */
    private static BottomTabBar bottomTab;

    /**
     * Switches tabs on the held bar if there is one and does nothing otherwise; for example,
     * setIndex(2) selects the third tab added in initFragment.
     */
    public static void setIndex(int index) {
        if (bottomTab != null) {
            bottomTab.setCurrentTab(index);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static field only if it still holds this instance's bar. If a newer
        // WelcomeMainActivity has since stored its own bar, that reference is left in place.
        if (bottomTab == findViewById(R.id.bottom_tab)) {
            bottomTab = null;
        }
        super.onDestroy();
    }

    /**
     * 获取所有报道完成信息
     */
    private void getTotalInfo() {
        // Requests the reporting status for mStuId. A network error only shows a toast and nothing
        // is retried.
        String url = ApiWelcome.getParamUrl("welcome", "getTotle");
        KLog.d(url + "&stu_id=" + mStuId);
        OkHttpUtils.get()
                .addParams("stu_id", mStuId)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The data map is expected to hold four Boolean flags. A parse failure
                            // or a missing data object lands in the catch below and is only
                            // printed.
                            BaseApproveModel<Map<String, Boolean>> model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<Map<String, Boolean>>>() {
                            }.getType());
                            Boolean grxx = model.getData().get("grxx");
                            Boolean sushe = model.getData().get("sushe");
                            Boolean jxf = model.getData().get("jxf");
                            Boolean fish = model.getData().get("fish");
                            // Each flag goes through EmptyUtil.isNullOrEmpty before the four are
                            // unboxed, and && stops at the first failure, so a missing key never
                            // reaches unboxing. Example: grxx, sushe and fish true but jxf false
                            // gives false and no dialog; all four true gives true.
                            boolean isSuccess = !EmptyUtil.isNullOrEmpty(grxx)
                                    && !EmptyUtil.isNullOrEmpty(sushe)
                                    && !EmptyUtil.isNullOrEmpty(jxf)
                                    && !EmptyUtil.isNullOrEmpty(fish)
                                    && grxx && sushe && jxf && fish;
                            // 是否报道已完成
                            if (isSuccess) {
                                showReportSuccess();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showReportSuccess() {
        // The dialog can be cancelled with the back key but not by touching outside. The positive
        // button moves to tab 1, and the negative button has no callback of its own.
        new MaterialDialog.Builder(this)
                .title(R.string.report_success)
                .content(R.string.report_success_content)
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .positiveText(R.string.dialog_positive)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Uses the static field, so it acts on whichever bar that field holds at
                        // click time.
                        bottomTab.setCurrentTab(1);
                    }
                })
                .negativeText(R.string.dialog_negative)
                .build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For every request code, results other than RESULT_OK, or results with no Intent, are
        // ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {

            if (requestCode == 1) {
                // 拍照扫描回调
                if (data.getExtras() == null) {
                    return;
                }
                // A missing SCAN_RESULT_CODE reads as 0 and is treated as a successful scan; only
                // codes 0 and 2 are acted upon.
                int errorCode = data.getIntExtra("SCAN_RESULT_CODE", 0);
                if (errorCode == 0) {
                    //  获取解析的二维码结果
                    HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                    String dataString = obj.getOriginalValue();
                    if (EmptyUtil.isNullOrEmpty(dataString)) {
                        return;
                    }
                    KLog.d(dataString);
                    // Branches are tested in this order and the first match wins. Text containing
                    // both "mlogin" and "kaoqin" opens the web page, and text containing any
                    // keyword never reaches the plain RegexUtils.isURL branch.
                    if (dataString.contains("kaoqin") || dataString.contains("tiwen")) {
                        // Appends the student id after an ampersand: with mStuId "42" the suffix
                        // is "&uid=42", while the banpai branch below prefixes the id with "s" to
                        // give "&uid=s42".
                        String url = dataString + "&uid=" + mStuId;
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("tag", "详情").putExtra("url", url));
                    } else if (dataString.contains("banpai")) {
                        String url = dataString + "&uid=s" + mStuId;
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("tag", "详情").putExtra("url", url));
                    } else if (dataString.contains("mlogin")) {
                        // 扫码登陆
                        Intent intent = new Intent(context, MandateActivity.class);
                        // The raw scanned text is passed to MandateActivity unchanged under the
                        // "qrcode" extra.
                        intent.putExtra("qrcode", dataString);
                        startActivity(intent);
                    } else if (dataString.contains("huodong_qiandao")) {
                        // 活动签到
                        ToastUtils.show("请选择需要签到的活动");
                        // No activity id is taken from the scan; the user picks the activity from
                        // the list instead.
                        context.startActivity(new Intent(context, MyHuoDongActivity.class));
                    } else if (RegexUtils.isURL(dataString)) {
                        // 跳转浏览器
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("tag", "详情").putExtra("url", dataString));
                    }
                    // 印鉴登记
                    else if ("印鉴扫码登记".equals(dataString)) {
                        // Matches only when the scanned text equals this string exactly, not when
                        // it merely contains it.
                        context.startActivity(new Intent(context, YinJianUseAddActivity.class));
                    } else {
                        ToastUtils.show("无法解析该二维码");
                    }
                } else if (errorCode == 2) {
                    // 无权限
                    permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                }

            } else if (requestCode == 1000) {
                // Request code 1000 reopens the success dialog without reading the returned data,
                // though the outer check still requires RESULT_OK and a non-null Intent.
                showReportSuccess();
            }
        }
    }
}
