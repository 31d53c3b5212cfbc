/*
 * Handles each intent in turn on the IntentService worker thread and turns its badgeCount extra
 * into a single numbered notification. A missing intent or a count of zero or less cancels that
 * notification. Any positive count posts it, or replaces it under the same fixed id.
 */
package com.brivavia.wisdom.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.brivavia.wisdom.R;

/**
 * 桌面图标角标：按 "badgeCount" 发一条带数字的通知，由桌面据此显示角标
 */
public class BadgeIntentService extends IntentService {

    private static final String CHANNEL_ID = "badge_channel";
    /**
     * A fixed id means each update replaces the previous badge notification instead of adding
     * another one.
     */
    private static final int NOTIFICATION_ID = 20002;

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int badgeCount = intent == null ? 0 : intent.getIntExtra("badgeCount", 0);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (badgeCount <= 0) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        // Notification channels exist only from Android O on; creating one that already exists has
        // no ill effect, so it is done on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "未读角标", NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(true);
            manager.createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("您有 " + badgeCount + " 条未读消息")
                .setNumber(badgeCount)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}
