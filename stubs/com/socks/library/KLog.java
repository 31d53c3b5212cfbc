// Stand-in for the KLog library (not served): logs through android.util.Log; json() pretty-prints.
package com.socks.library;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public final class KLog {
    private static final String DEFAULT_TAG = "KLog";
    private static boolean enabled = true;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        enabled = isShowLog;
    }

    public static void d() {
        log(Log.DEBUG, DEFAULT_TAG, "execute");
    }

    public static void d(Object msg) {
        log(Log.DEBUG, DEFAULT_TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object... msgs) {
        log(Log.DEBUG, tag, join(msgs));
    }

    public static void e(Object msg) {
        log(Log.ERROR, DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object... msgs) {
        log(Log.ERROR, tag, join(msgs));
    }

    public static void json(String json) {
        json(DEFAULT_TAG, json);
    }

    public static void json(String tag, String json) {
        String text;
        try {
            String trimmed = json == null ? "" : json.trim();
            if (trimmed.startsWith("{")) {
                text = new JSONObject(trimmed).toString(4);
            } else if (trimmed.startsWith("[")) {
                text = new JSONArray(trimmed).toString(4);
            } else {
                text = String.valueOf(json);
            }
        } catch (Exception e) {
            text = String.valueOf(json);
        }
        log(Log.DEBUG, tag, text);
    }

    private static String join(Object... msgs) {
        if (msgs == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < msgs.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(msgs[i]);
        }
        return sb.toString();
    }

    /**
     * The message is written exactly as given, with nothing prefixed, unlike KLog, which puts the
     * calling class, line number and method in front of it.
     */
    private static void log(int priority, String tag, String msg) {
        if (!enabled) {
            return;
        }
        String t = tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
        Log.println(priority, t, msg);
    }
}
