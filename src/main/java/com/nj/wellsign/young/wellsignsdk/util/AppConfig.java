package com.nj.wellsign.young.wellsignsdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.nj.wellsign.young.wellsignsdk.bean.SignUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings and state shared by the signing screens: the data folders, the open document's id and
 * password, the pen thicknesses, the signer and where the PDF is shown.
 */
public class AppConfig {

    /** The module's data folder; WellSign sets it, the folders below lie inside it. */
    public static String rootPath;
    public static String cameraPath;
    public static String cachePath;
    public static String signDataPath;
    public static String signCachePath;
    public static String sealDataPath;
    public static String sealCachePath;

    /** Authority of the app's FileProvider, for the camera's output file. */
    public static String fileProviderAuthority;
    /** Password of the open PDF, once the user has typed it. */
    public static String pdfPassword;
    public static String openedFilePath;
    public static boolean passwordVerified;
    public static int passwordAttempts;
    public static String displayName;
    public static long openTime;

    /** Pen widths for the sizes 1 to 11 of the pen settings. */
    public static float[] penThicknesses = new float[]{4.0f, 6.0f, 10.5f, 18.0f, 25.5f,
            33.0f, 40.5f, 48.0f, 50.2f, 53.5f, 56.0f};
    /** Only pen input draws, when true. */
    public static boolean defaultUsePen;
    /** Points of ink needed before a save is reported as allowed; 0 reports nothing. */
    public static int minStrokeCount;

    public static SignUser currentUser;
    /** Middle and bounds of the PDF area, and the writing view's place in its window. */
    public static PointF centerPoint;
    public static RectF displayRect;
    public static final RectF contentRect = new RectF();

    public static final List<Object> strokeCache = new ArrayList<>();
    public static final StringBuilder logBuffer = new StringBuilder();
    public static final StringBuilder errorLog = new StringBuilder();

    private static String fileId;

    public static void setFileId(String id) {
        fileId = id;
    }

    /** Id of the document that is open. */
    public static String getFileId() {
        return fileId;
    }

    /** Where an inserted picture goes when no place is given: the middle of the PDF area. */
    public static PointF getDefaultPosition(Context context) {
        if (centerPoint != null) {
            return new PointF(centerPoint.x, centerPoint.y);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new PointF(metrics.widthPixels / 2f, metrics.heightPixels / 2f);
    }

    /** The see-through background of a new text box. */
    public static Bitmap getTextBitmap(Context context) {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }
}
