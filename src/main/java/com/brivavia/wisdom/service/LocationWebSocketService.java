/*
 * Runs as a foreground service. onCreate goes foreground first, then opens the socket with the
 * stored satoken appended to the address, and then starts location updates. Each fix is serialized
 * as a NowLocationModel and sent on the socket. onDestroy undoes these steps in reverse: it
 * unregisters the listener, stops the client, closes the socket and removes the notification.
 * START_STICKY asks the system to recreate the service if it is killed.
 */
package com.brivavia.wisdom.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.NowLocationModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.GsonUtils;
import com.socks.library.KLog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 应急指挥平台的位置共享：前台服务，连接平台的 WebSocket（地址后接登录的 satoken），
 * 每 10 秒把当前位置（经度、纬度、地址）发过去，服务停止时断开。
 */
public class LocationWebSocketService extends Service {

    private static final String CHANNEL_ID = "location_share_channel";
    private static final int NOTIFICATION_ID = 20001;

    /**
     * One client per service instance; its only use here is the single WebSocket.
     */
    private final OkHttpClient client = new OkHttpClient();
    private WebSocket webSocket;
    private LocationClient locationClient;
    private final BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes, and fixes that arrive before the socket exists, are dropped; send()
            // queues the text without waiting for the connection to open.
            if (location != null && webSocket != null) {
                webSocket.send(GsonUtils.toJson(new NowLocationModel(String.valueOf(location.getLongitude()),
                        String.valueOf(location.getLatitude()), location.getAddrStr())));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(NOTIFICATION_ID, buildNotification());
        // An empty token still opens a connection, to the bare address.
        String token = getSharedPreferences("info", Context.MODE_PRIVATE).getString("satoken", "");
        webSocket = client.newWebSocket(new Request.Builder()
                .url(ApiService.BASE_SCHOOL_SECURITY_SYSTEM_WEB_SOCKET + token).build(), new WebSocketListener() {
            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                // Failures are only logged; the service keeps running, and later sends on the
                // failed socket have no effect.
                KLog.e("LocationWebSocket", String.valueOf(t));
            }
        });
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Address lookup fills getAddrStr(), the third value sent.
        option.setIsNeedAddress(true);
        // The scan span is in milliseconds: 10 * 1000 = 10000 ms between fixes.
        option.setScanSpan(10 * 1000);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        // Code 1000 is the WebSocket normal-closure status.
        webSocket.close(1000, null);
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "位置共享", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("位置共享")
                .setContentText("正在向应急指挥平台发送位置")
                .setOngoing(true)
                .build();
    }
}
