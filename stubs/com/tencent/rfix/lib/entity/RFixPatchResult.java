// Stand-in for the RFix hot-fix SDK (patch service not reachable here): an install result; no
// patch is ever installed.
package com.tencent.rfix.lib.entity;

public class RFixPatchResult {
    public boolean isPatchSuccessFirstTime() {
        return false;
    }
}
