// Stand-in for the JCore SDK of JPush (push service not reachable here).
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    public static void setWakeEnable(Context context, boolean enable) {
    }
}
