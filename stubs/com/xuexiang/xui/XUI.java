// Stand-in for the XUI library (not served): keeps the application context for the other XUI stand-ins.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public final class XUI {
    private static Context context;
    private static boolean debug;

    private XUI() {
    }

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static void debug(boolean isDebug) {
        debug = isDebug;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("XUI.init(Application) has not been called");
        }
        return context;
    }
}
