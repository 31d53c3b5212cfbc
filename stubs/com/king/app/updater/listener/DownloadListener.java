// Stand-in for the AppUpdater library (com.king.app, not served): told how a download goes; called on the main thread.
package com.king.app.updater.listener;

import java.io.File;

public interface DownloadListener {

    void onStart(String url);

    void onProgress(long progress, long total);

    void onSuccess(File file);

    void onError(Throwable e);

    void onCancel();
}
