// Stand-in for the Huawei scan kit (no camera here): receives the codes a scan view finds.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
