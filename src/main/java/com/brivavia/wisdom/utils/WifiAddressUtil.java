/*
 * Looks up the BSSID of the Wi-Fi access point the device is connected to.
 */
package com.brivavia.wisdom.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 当前连接的 WiFi 信息
 */
public class WifiAddressUtil {

    private final Context context;

    public WifiAddressUtil(Context context) {
        // Keeps the application context, so the helper does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * 路由器的 BSSID（MAC），未连接或无权限时为 ""
     */
    public String getRouterBssid() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return info == null || info.getBSSID() == null ? "" : info.getBSSID();
    }
}
