// Stand-in for the Baidu location SDK (service not reachable here). No device position can be had,
// so start() delivers no fix, unless a caller (a test or a run) has set one with setDeviceLocation:
// then each start() or restart() hands that fix to the registered listeners on the main thread, and
// again every scan span (option, at least 1000 ms) until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static volatile BDLocation deviceLocation;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private int scanSpan;
    private final Runnable deliver = this::deliver;

    public LocationClient(Context context) {
    }

    /** Sets the position this machine reports from now on; null reports none. */
    public static void setDeviceLocation(BDLocation location) {
        deviceLocation = location;
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public void setLocOption(LocationClientOption option) {
        scanSpan = option.scanSpan;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        handler.removeCallbacks(deliver);
        if (deviceLocation != null) {
            handler.post(deliver);
        }
    }

    private void deliver() {
        final BDLocation fix = deviceLocation;
        if (!started || fix == null) {
            return;
        }
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
        if (scanSpan >= 1000) {
            handler.postDelayed(deliver, scanSpan);
        }
    }

    public void restart() {
        start();
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }
}
