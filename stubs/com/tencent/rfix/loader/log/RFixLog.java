// Stand-in for the RFix hot-fix SDK (patch service not reachable here): its log, written through
// the app's LogImpl once one is set, else through android.util.Log.
package com.tencent.rfix.loader.log;

import android.util.Log;

public class RFixLog {
    public interface LogImpl {
        void i(String tag, String msg);
    }

    private static LogImpl impl;

    public static void setLogImpl(LogImpl logImpl) {
        impl = logImpl;
    }

    public static void i(String tag, String msg) {
        if (impl != null) {
            impl.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }
}
