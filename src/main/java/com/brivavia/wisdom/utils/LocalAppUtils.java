/*
 * Starts the app's third-party services at launch: setLocalSettings turns off JCore wake-up,
 * initializes JPush, initializes Honor push only on devices that support it, and then runs
 * setBuglyReport and setLocationSettings in that order. One try block wraps the whole sequence, so
 * an exception at any step skips every later step and is only printed. setBuglyReport also has its
 * own try, but setLocationSettings has none, so when it is called on its own its exceptions reach
 * the caller.
 */
package com.brivavia.wisdom.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.hihonor.push.sdk.HonorPushClient;
import com.socks.library.KLog;
import com.tencent.bugly.crashreport.CrashReport;

public class LocalAppUtils {

    public static void setLocalSettings(Context context) {
        try {
            JCoreInterface.setWakeEnable(context.getApplicationContext(), false);
            JPushInterface.setDebugMode(false);
            JPushInterface.init(context.getApplicationContext());

            KLog.d("RegistrationID：", JPushInterface.getRegistrationID(context.getApplicationContext()));

            if (HonorPushClient.getInstance().checkSupportHonorPush(context.getApplicationContext())) {
                KLog.d("该设备支持荣耀推送");
                HonorPushClient.getInstance().init(context.getApplicationContext(), true);
            } else {
                KLog.d("暂不支持荣耀推送");
            }

            setBuglyReport(context);
            setLocationSettings(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setBuglyReport(Context context) {
        try {
            // Every strategy field is set before initCrashReport because the strategy object is
            // passed into it; the version string reads, for example, "VersionName: 1.2
            // VersionCode: 3".
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context.getApplicationContext());
            strategy.setAppChannel(AppUtils.getAppName());   //设置渠道
            strategy.setAppVersion("VersionName: " + AppUtils.getAppVersionName() + " VersionCode: " + AppUtils.getAppVersionCode());      //App的版本
            strategy.setAppPackageName(AppUtils.getAppPackageName());  //App的包名
            strategy.setDeviceID(DeviceUtils.getModel());  //以设备型号作为设备ID
            strategy.setAppReportDelay(5000);   //延迟5s上报

            // The false argument keeps Bugly's debug mode off.
            CrashReport.initCrashReport(context.getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);

            // The user ID is set after init from key "name" in the private "info" preferences;
            // when that key is absent, the default is used.
            SharedPreferences prefs = context.getSharedPreferences("info",
                    Context.MODE_PRIVATE);
            String name = prefs.getString("name", "");
            CrashReport.setUserId(name);    //设置用户ID
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Privacy consent for both the location and map SDKs is recorded before
     * SDKInitializer.initialize runs, and the coordinate type is set after it, so map coordinates
     * are treated as BD09LL.
     */
    public static void setLocationSettings(Context context) {
        /* 1. 同意定位SDK隐私政策 */
        LocationClient.setAgreePrivacy(true);

        /* 2. 使用 SDKInitializer 初始化地图SDK */
        SDKInitializer.setAgreePrivacy(context, true);
        SDKInitializer.initialize(context);

        /* 3. 配置提供坐标类型 */
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }
}
