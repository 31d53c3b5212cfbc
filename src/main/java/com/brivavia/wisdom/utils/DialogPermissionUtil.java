/*
 * Shows one explanatory dialog per Context while a permission is being requested, and dismisses it
 * later.
 */
package com.brivavia.wisdom.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * 申请权限时同时显示的用途说明，权限结果回来后关闭
 */
public class DialogPermissionUtil {

    /**
     * Weak keys let an entry disappear once its Context is collected. The value is also weak, so
     * the map does not keep the dialog alive.
     */
    private static final WeakHashMap<Context, WeakReference<Dialog>> DIALOGS = new WeakHashMap<>();

    public static void showDialog(Context context, String title, String description) {
        // Closes any dialog already showing for this Context first, so each Context has at most
        // one.
        dismissDialog(context);
        Dialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(description)
                .setCancelable(true)
                .create();
        dialog.show();
        DIALOGS.put(context, new WeakReference<>(dialog));
    }

    public static void dismissDialog(Context context) {
        // Removing the entry before dismissing means a second call finds nothing and does nothing.
        WeakReference<Dialog> ref = DIALOGS.remove(context);
        Dialog dialog = ref != null ? ref.get() : null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
