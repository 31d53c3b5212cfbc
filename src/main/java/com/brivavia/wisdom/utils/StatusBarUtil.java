/*
 * Reports the status bar height in pixels, as BarUtils measures it.
 */
package com.brivavia.wisdom.utils;

import android.content.Context;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtil {

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        return BarUtils.getStatusBarHeight();
    }
}
