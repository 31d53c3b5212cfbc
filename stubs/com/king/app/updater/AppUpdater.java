// Stand-in for the AppUpdater library (com.king.app, not served): downloads the file at the url with the http manager into the app's files
// dir (on a background thread), reports to the listener on the main thread, optionally shows a progress
// notification, and can open the downloaded APK for installing through the app's "<package>.fileProvider".
package com.king.app.updater;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.king.app.updater.http.IHttpManager;
import com.king.app.updater.http.OkHttpManager;
import com.king.app.updater.listener.DownloadListener;
import com.king.app.updater.notification.NotificationHandler;

import java.io.File;

public class AppUpdater {
    private final Builder config;

    private AppUpdater(Builder config) {
        this.config = config;
    }

    public void start() {
        final Context context = config.context;
        final Handler main = new Handler(Looper.getMainLooper());
        final File file = new File(context.getFilesDir(), config.filename == null ? "app.apk" : config.filename);
        final IHttpManager http = config.httpManager == null ? OkHttpManager.getInstance() : config.httpManager;
        final NotificationHandler notifications = config.showNotification
                ? (config.notificationHandler == null ? NotificationHandler.getInstance() : config.notificationHandler) : null;
        final String title = "正在下载更新";
        if (config.listener != null) {
            config.listener.onStart(config.url);
        }
        if (notifications != null) {
            notifications.show(context, title, -1, config.showPercentage, false);
        }
        // The download runs on a bare thread that nothing here can stop, so it goes on after the
        // screen that started it is gone; the AppUpdater library runs it in its DownloadService
        // instead.
        new Thread(new Runnable() {
            @Override
            public void run() {
                http.download(config.url, file, new DownloadListener() {
                    @Override
                    public void onStart(String url) {
                    }

                    @Override
                    public void onProgress(final long progress, final long total) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (notifications != null) {
                                    notifications.show(context, title, total > 0 ? (int) (progress * 100 / total) : -1,
                                            config.showPercentage, false);
                                }
                                if (config.listener != null) {
                                    config.listener.onProgress(progress, total);
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final File result) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (notifications != null) {
                                    notifications.show(context, "下载完成", 100, false, true);
                                }
                                if (config.listener != null) {
                                    config.listener.onSuccess(result);
                                }
                                if (config.installApk) {
                                    install(context, result);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (notifications != null) {
                                    notifications.show(context, "下载失败", 0, false, true);
                                }
                                if (config.listener != null) {
                                    config.listener.onError(e);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (config.listener != null) {
                                    config.listener.onCancel();
                                }
                            }
                        });
                    }
                });
            }
        }, "AppUpdater").start();
    }

    private static void install(Context context, File apk) {
        try {
            // The authority is always the package name plus ".fileProvider", so it must match the
            // provider declared in the manifest; the library's Builder lets the authority be set,
            // which this stub has no way to do.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            Log.e("AppUpdater", "cannot install " + apk, e);
        }
    }

    public static class Builder {
        private final Context context;
        private String url;
        private String filename;
        private boolean showNotification = true;
        private boolean showPercentage = true;
        private boolean installApk = true;
        private IHttpManager httpManager;
        private NotificationHandler notificationHandler;
        private DownloadListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setFilename(String filename) {
            this.filename = filename;
            return this;
        }

        public Builder setShowNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public Builder setShowPercentage(boolean showPercentage) {
            this.showPercentage = showPercentage;
            return this;
        }

        public Builder setInstallApk(boolean installApk) {
            this.installApk = installApk;
            return this;
        }

        public Builder setHttpManager(IHttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setNotificationHandler(NotificationHandler notificationHandler) {
            this.notificationHandler = notificationHandler;
            return this;
        }

        public Builder setDownloadListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public AppUpdater build() {
            return new AppUpdater(this);
        }
    }
}
