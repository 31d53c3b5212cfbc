/*
 * Sets or clears the number badge on the app's launcher icon, choosing a method by the lowercased
 * device brand. Samsung gets a BADGE_COUNT_UPDATE broadcast naming the launcher activity, Huawei
 * and Honor go through JPushInterface.setBadgeNumber, and Xiaomi, OPPO and vivo hand the count to
 * BadgeIntentService. setCount rejects counts below 1 and returns false for unknown brands, while
 * closeBadge sends 0 to BadgeIntentService for any brand it does not list and leaves Xiaomi alone.
 */
package com.brivavia.wisdom.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.brivavia.wisdom.service.BadgeIntentService;

/**
 * Description：桌面图标角标设置工具类
 */
public class AppShortCutUtil {
    private static final String XIAOMI_CHANNEL_ID = "xiaomi_badge_channel";
    private static int notificationId = 11111111;

    /**
     * 设置桌面图标的数字
     */
    public static boolean setCount(int badge, Context context) {
        // Counts of 0 or less are rejected here, so clearing the badge must go through closeBadge.
        if (badge < 1 || context == null) {
            return false;
        }
        Log.d("BRAND", Build.BRAND);
        // Lowercasing lets brand strings such as "HUAWEI" or "Xiaomi" match these cases.
        switch (Build.BRAND.toLowerCase()) {
            case "samsung":
                return setSamsungBadge(badge, context);
            case "xiaomi":
                return setDefaultBadge(badge, context);
            case "oppo":
            case "vivo":
                return setDefaultBadge(badge, context);
            case "huawei":
            case "honor":
                return setHuaweiBadge(badge, context);
            default:
                return false;
        }
    }

    /**
     * 小米设置角标
     */
    private static void setXiaomiBadge(int badge, Context context) {
        try {
            context.startService(new Intent(context, BadgeIntentService.class).putExtra("badgeCount", badge));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 华为设置角标
     */
    private static boolean setHuaweiBadge(int badge, Context context) {
        try {
            JPushInterface.setBadgeNumber(context, badge);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 三星设置角标
     */
    private static boolean setSamsungBadge(int count, Context context) {
        try {
            String launcherClassName = AppShortCutUtil.getLauncherClassName(context);
            // Without a launcher activity the broadcast cannot name a class, so nothing is sent
            // and false is returned.
            if (TextUtils.isEmpty(launcherClassName)) {
                return false;
            }
            // The launcher reads the count, package and activity class from these three extras.
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", launcherClassName);
            context.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 设置默认角标
     */
    private static boolean setDefaultBadge(int badge, Context context) {
        try {
            // Returns true once the service start is requested; whether the badge changes is left
            // to BadgeIntentService.
            context.startService(new Intent(context, BadgeIntentService.class).putExtra("badgeCount", badge));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String getLauncherClassName(Context context) {
        ComponentName componentName = AppShortCutUtil.getLauncherComponentName(context);
        if (componentName == null) {
            return "";
        }
        return componentName.getClassName();
    }

    private static ComponentName getLauncherComponentName(Context context) {
        // getLaunchIntentForPackage returns null when the package has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            return intent.getComponent();
        }
        return null;
    }

    /**
     * Unlike setCount, the results of the calls below are ignored and a null context is not
     * checked.
     */
    public static void closeBadge(Context context) {
        switch (Build.BRAND.toLowerCase()) {
            // 华为可以单独去除角标
            case "honor":
            case "huawei":
                JPushInterface.setBadgeNumber(context, 0);
                break;
            case "xiaomi":   // 小米不做处理
                break;
            case "samsung":
                // 三星 发送数字 0 的广播
                setSamsungBadge(0, context);
                break;
            // OPPO, vivo and every unlisted brand fall through to the same call, so unknown brands
            // are also sent a count of 0.
            case "oppo":
            case "vivo":
            default:
                setDefaultBadge(0, context);
                break;
        }
    }

}
