/*
 * Thin wrappers that show a short message, given as text or as a string resource id, through
 * com.hjq.toast.ToastUtils.
 */
package com.brivavia.wisdom.utils;

/**
 * 短提示，交给 com.hjq.toast.ToastUtils 显示
 */
public class ToastUtils {

    public static void showShortToast(CharSequence text) {
        com.hjq.toast.ToastUtils.show(text);
    }

    public static void showShortToast(int resId) {
        com.hjq.toast.ToastUtils.show(resId);
    }
}
