/*
 * Tells whether any of the given permissions is still missing for the app.
 */
package com.brivavia.wisdom.utils.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 检查权限是否已授予
 */
public class PermissionsChecker {

    private final Context mContext;

    public PermissionsChecker(Context context) {
        // Holds the application context, so the checker does not keep an activity alive.
        mContext = context.getApplicationContext();
    }

    /**
     * 只要有一个权限未授予就返回 true
     */
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first permission that is not granted. An empty argument list returns false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
