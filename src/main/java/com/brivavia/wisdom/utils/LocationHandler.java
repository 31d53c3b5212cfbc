/*
 * Passes each location fix from the Baidu location SDK to the single OnLocationReceiveHandler set
 * through the setter; a later set replaces the earlier handler, and fixes that arrive while none
 * is set are dropped.
 */
package com.brivavia.wisdom.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

public class LocationHandler extends BDAbstractLocationListener {

    private OnLocationReceiveHandler onLocationReceiveHandler;

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (null != onLocationReceiveHandler) {
            onLocationReceiveHandler.onReceive(location);
        }
    }

    public void setOnLocationReceiveHandler(OnLocationReceiveHandler onLocationReceiveHandler) {
        this.onLocationReceiveHandler = onLocationReceiveHandler;
    }

    public interface OnLocationReceiveHandler {
        void onReceive(BDLocation bdLocation);
    }
}
