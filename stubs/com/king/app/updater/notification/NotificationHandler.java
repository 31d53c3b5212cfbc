// Stand-in for the AppUpdater library (com.king.app, not served): shows the download in a notification.
package com.king.app.updater.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class NotificationHandler {
    private static final String CHANNEL_ID = "app_updater";
    private static final int NOTIFY_ID = 0x6A1;
    private static NotificationHandler instance;

    public static synchronized NotificationHandler getInstance() {
        if (instance == null) {
            instance = new NotificationHandler();
        }
        return instance;
    }

    /** progress below 0 shows an indeterminate bar; done ends the download notice. */
    public void show(Context context, String title, int progress, boolean showPercentage, boolean done) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(done ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setOnlyAlertOnce(true)
                .setOngoing(!done)
                .setAutoCancel(done);
        if (!done) {
            builder.setProgress(100, Math.max(progress, 0), progress < 0);
            if (showPercentage && progress >= 0) {
                builder.setContentText(progress + "%");
            }
        }
        try {
            NotificationManagerCompat.from(context).notify(NOTIFY_ID, builder.build());
        } catch (SecurityException e) {
            // notifications not allowed
        }
    }
}
