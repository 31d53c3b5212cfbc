// Stand-in for the RFix hot-fix SDK (patch service not reachable here): the application that
// patches would be applied to.
package com.tencent.rfix.entry;

import android.app.Application;

public class DefaultRFixApplicationLike {
    private DefaultRFixApplicationLike() {
    }

    public static DefaultRFixApplicationLike createApplicationLike(Application application) {
        return new DefaultRFixApplicationLike();
    }
}
