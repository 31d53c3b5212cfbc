// Stand-in for the RFix hot-fix SDK. The patch service can't be reached here, so no patch
// configuration is fetched: initialisation logs that and calls back nothing.
package com.tencent.rfix.lib;

import com.tencent.rfix.entry.DefaultRFixApplicationLike;
import com.tencent.rfix.loader.log.RFixLog;

public class RFixInitializer {
    public static void initialize(DefaultRFixApplicationLike applicationLike, RFixParams params, RFixListener listener) {
        RFixLog.i("RFix", "patch service not reachable here; app " + params.appId + " runs unpatched");
    }
}
