// Stand-in for the AppUpdater library (com.king.app, not served): downloads a file.
package com.king.app.updater.http;

import com.king.app.updater.listener.DownloadListener;

import java.io.File;

public interface IHttpManager {

    /** Downloads url into file on the calling thread, reporting progress and the outcome (not onStart). */
    void download(String url, File file, DownloadListener callback);
}
