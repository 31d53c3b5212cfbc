/*
 * Builds and posts local notifications through NotificationManagerCompat on two channels, a
 * default one and an important one. The constructor registers both channels on API 26+ before any
 * send method can run. Basic and progress notifications use the default channel and the action
 * notification uses the important one. Each send posts under the caller's id, so a later call with
 * the same id replaces the earlier notification, and cancelNotification removes it. Tap intents
 * become activity PendingIntents in createPendingIntent, with the request code derived from the
 * notification id.
 */
package com.brivavia.wisdom.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.brivavia.wisdom.R;

/**
 * 类 描 述:	通知栏工具类
 * <p>
 * 使用NotificationCompat系列类兼容不同版本的API。
 **/
public class NotificationUtil {
    /**
     * Used for the builders, the large-icon resources and the PendingIntents, so it must outlive
     * any pending send.
     */
    private final Context mContext;
    private final NotificationManagerCompat mNotificationManager;

    // 通知渠道ID
    public static final String CHANNEL_ID_DEFAULT = "default_channel";
    /**
     * On API 26+ a notification posted to a channel id that was never created is not shown, which
     * is why both ids are created in initNotificationChannels.
     */
    public static final String CHANNEL_ID_IMPORTANT = "important_channel";

    /**
     * Names and descriptions are what the user sees for each channel in the system notification
     * settings.
     */
    private static final String CHANNEL_NAME_DEFAULT = "默认通知";
    private static final String CHANNEL_NAME_IMPORTANT = "重要通知";

    private static final String CHANNEL_DESC_DEFAULT = "常规通知内容";
    private static final String CHANNEL_DESC_IMPORTANT = "需要立即关注的通知";

    /**
     * Creating the channels here means every instance has them before any send method is called.
     */
    public NotificationUtil(Context context) {
        mContext = context;
        mNotificationManager = NotificationManagerCompat.from(context);
        // 初始化渠道
        initNotificationChannels();
    }

    private void initNotificationChannels() {
        // NotificationChannel exists only from API 26; below that the builders ignore the channel
        // id and rely on setPriority instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 默认通知渠道
            NotificationChannel defaultChannel = new NotificationChannel(
                    CHANNEL_ID_DEFAULT,
                    CHANNEL_NAME_DEFAULT,
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            defaultChannel.setDescription(CHANNEL_DESC_DEFAULT);
            defaultChannel.enableVibration(true);
            // The pattern alternates off and on durations in milliseconds: no delay, then one 1000
            // ms buzz.
            defaultChannel.setVibrationPattern(new long[]{0, 1000});

            // 重要通知渠道
            NotificationChannel highChannel = new NotificationChannel(
                    CHANNEL_ID_IMPORTANT,
                    CHANNEL_NAME_IMPORTANT,
                    NotificationManager.IMPORTANCE_HIGH
            );
            highChannel.setDescription(CHANNEL_DESC_IMPORTANT);
            highChannel.enableVibration(true);
            // Two 500 ms buzzes separated by a 200 ms pause, with no initial delay.
            highChannel.setVibrationPattern(new long[]{0, 500, 200, 500});
            // 允许在锁屏上显示完整内容
            highChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            // Creating a channel whose id already exists only updates its name and description;
            // importance and vibration keep the values from the first creation or the user's
            // changes.
            mNotificationManager.createNotificationChannel(defaultChannel);
            mNotificationManager.createNotificationChannel(highChannel);
        }
    }

    /**
     * 发送基础通知
     */
    public void sendBasicNotification(int notificationId, String title, String content, Intent intent) {
        // The request code is the notification id, so notifications with different ids keep
        // separate PendingIntents even for equal intents, while FLAG_UPDATE_CURRENT refreshes the
        // extras of one that already exists.
        PendingIntent pendingIntent = createPendingIntent(intent, notificationId);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID_DEFAULT)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setWhen(System.currentTimeMillis());

        // 大图标
        builder.setLargeIcon(BitmapFactory.decodeResource(
                mContext.getResources(), R.mipmap.ic_launcher));

        mNotificationManager.notify(notificationId, builder.build());
    }

    /**
     * 发送带操作按钮的通知
     */
    public void sendActionNotification(int notificationId, String title, String content, Intent mainIntent, Intent actionIntent, String actionTitle) {
        PendingIntent contentIntent = createPendingIntent(mainIntent, notificationId);
        // The action uses id + 1 so it does not share a PendingIntent with this notification's
        // content intent: for id 7, the content uses 7 and the action uses 8.
        PendingIntent actionPendingIntent = createPendingIntent(actionIntent, notificationId + 1);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID_IMPORTANT)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(contentIntent)
                .addAction(R.mipmap.ic_launcher, actionTitle, actionPendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL);

        mNotificationManager.notify(notificationId, builder.build());
    }

    /**
     * 发送进度通知
     */
    public void sendProgressNotification(int notificationId, String title, int progress, int maxProgress) {
        // The bar is determinate and ongoing, so the user cannot swipe it away while work runs.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID_DEFAULT)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setProgress(maxProgress, progress, false)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true);

        // With progress 100 and max 100 the text becomes 完成, setProgress(0, 0, false) removes the
        // bar and the notification becomes dismissible; with progress 40 it shows 40/100 and no
        // text. A max of 0 counts as finished at once.
        if (progress >= maxProgress) {
            builder.setContentText("完成")
                    .setProgress(0, 0, false)
                    .setOngoing(false);
        }

        // Calling again with the same id updates this notification in place instead of adding a
        // new one.
        mNotificationManager.notify(notificationId, builder.build());
    }

    /**
     * 取消通知
     */
    public void cancelNotification(int notificationId) {
        mNotificationManager.cancel(notificationId);
    }

    public void cancelAllNotifications() {
        // Removes every notification this app has posted, not only those posted through this
        // class.
        mNotificationManager.cancelAll();
    }

    private PendingIntent createPendingIntent(Intent intent, int requestCode) {
        return PendingIntent.getActivity(
                mContext,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }
}
