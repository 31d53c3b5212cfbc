// Stand-in for the RFix hot-fix SDK (patch service not reachable here): patch progress callbacks.
package com.tencent.rfix.lib;

import com.tencent.rfix.lib.config.PatchConfig;
import com.tencent.rfix.lib.entity.RFixPatchResult;

public interface RFixListener {
    void onConfig(boolean isSuccess, int retCode, PatchConfig config);

    void onDownload(boolean isSuccess, int errCode, PatchConfig config, String msg);

    void onInstall(boolean isSuccess, int errCode, RFixPatchResult result);
}
