/*
 * Static helpers for the signing screens: pixel conversion handed on to DensityUtils, screen size
 * buckets from the configuration, the status bar height, a camera permission check, random keys
 * and a plain stream copy between files.
 */
package com.nj.wellsign.young.wellsignsdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.nj.wellsign.young.verticalScreen.hq.manager.App;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Screen sizes, permissions and small file helpers of the signing screens.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dip2px(Context context, float dip) {
        return DensityUtils.dp2px(context, dip);
    }

    /** True on a tablet-sized screen. */
    public static boolean isPad(Context context) {
        // The size bits are masked out and compared as ordered buckets, so both large and extra
        // large screens count.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** True on an extra large screen. */
    public static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /** Cropping does not work on Android 4.4W (API 20). */
    public static boolean isUnsupportedDevice() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT_WATCH;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The system dimension is looked up by name; when it is not found the id is 0 and the
        // height is taken as 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** True when the app may use the camera. */
    public static boolean hasCameraPermission() {
        // Uses the application context from App.instance() rather than a caller's context.
        return ContextCompat.checkSelfPermission(App.instance().getApplicationContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /** A new unique key. */
    public static String generateKey() {
        // A random UUID without its hyphens, 32 hexadecimal characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static void copyFile(String from, String to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream, which ends the loop. The target is
            // overwritten, and both streams are closed even when an IOException is thrown.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }
}
