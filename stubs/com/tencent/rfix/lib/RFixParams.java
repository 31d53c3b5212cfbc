// Stand-in for the RFix hot-fix SDK (patch service not reachable here): who asks for patches. With
// no service to send them to, only the app id is kept, for the log.
package com.tencent.rfix.lib;

public class RFixParams {
    final String appId;

    public RFixParams(String appId, String appKey) {
        this.appId = appId;
    }

    public RFixParams setUserId(String userId) {
        return this;
    }

    public RFixParams setDeviceModel(String deviceModel) {
        return this;
    }

    public RFixParams setDeviceManufacturer(String deviceManufacturer) {
        return this;
    }

    public RFixParams setCustomProperty(String key, String value) {
        return this;
    }
}
