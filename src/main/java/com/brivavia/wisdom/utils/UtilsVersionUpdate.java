/*
 * Checks whether a newer build of the app is published and, if so, offers or forces its download
 * and install. Each constructor reads the installed versionCode and starts an asynchronous check
 * against a service-center endpoint. When that request fails or yields no data, the flow falls
 * back to a legacy version JSON. checkServerVersionInfo prefers the newer reply and otherwise uses
 * the legacy model, comparing the remote version with localVersion and opening at most one update
 * dialog per instance. Accepting the dialog hands the package URL to AppUpdater, whose callbacks
 * show a progress dialog for forced updates and call clear() when the download ends.
 */
package com.brivavia.wisdom.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.king.app.dialog.AppDialog;
import com.king.app.dialog.AppDialogConfig;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.http.OkHttpManager;
import com.king.app.updater.listener.DownloadListener;
import com.king.app.updater.notification.NotificationHandler;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.UpdateInfo;
import com.brivavia.wisdom.bean.kotlin.BaseResponse;
import com.brivavia.wisdom.bean.kotlin.UpdateVersionInfo;
import com.brivavia.wisdom.bean.model.UpdateModel;
import com.brivavia.wisdom.cons.ApiService;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

public class UtilsVersionUpdate {

    private Context context;
    /**
     * Parsed reply from the newer check endpoint; when it carries data it takes priority over
     * model in checkServerVersionInfo.
     */
    private BaseResponse<UpdateVersionInfo> updateVersionInfo;

    /**
     * Installed versionCode, filled in by Update or UpdateWithoutLogin before any request is sent,
     * and compared against every remote version.
     */
    private int localVersion;
    /**
     * Parsed legacy version JSON, consulted only when updateVersionInfo has no data.
     */
    private UpdateModel model;


    /**
     * Views of the forced-download progress dialog; onStart sets them and clear() nulls them, so
     * onProgress checks them for null.
     */
    private ProgressBar progressBar;
    private TextView tvProgress;
    /**
     * Guards showUpdateDialog so a second check result on the same instance cannot stack another
     * dialog.
     */
    private boolean isShowDialog;

    /**
     * Starts a logged-in check immediately, without the up-to-date toast.
     */
    public UtilsVersionUpdate(Context context) {
        this.context = context;
        isShowDialog = false;
        Update(false);

    }

    public UtilsVersionUpdate(Context context, boolean hint) {
        this.context = context;
        isShowDialog = false;
        Update(hint);
    }

    /**
     * withoutLogin selects the no-login check path; hint controls whether a toast is shown when no
     * update is found.
     */
    public UtilsVersionUpdate(Context context, boolean hint, boolean withoutLogin) {
        this.context = context;
        isShowDialog = false;
        if (withoutLogin) {
            UpdateWithoutLogin(hint);
        } else {
            Update(hint);
        }
    }


    public void Update(boolean hint) {
        try {
            // The versionCode is read before the request because the response callback compares
            // against it; a failure here, such as a missing package, is caught and no request is
            // sent.
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
            getNewUpdateData(hint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void UpdateWithoutLogin(boolean hint) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
            getNewUpdateDataWithoutLogin(hint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Legacy fallback: fetches the fixed version JSON into model, then reruns
     * checkServerVersionInfo, which reaches the legacy branch only while updateVersionInfo lacks
     * data.
     */
    public void getData(final boolean hint) {
        KLog.d("https://download.example:9009/version.json");
        OkHttpUtils
                .get()
                .url("https://download.example:9009/version.json")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            model = GsonUtils.fromJson(response, UpdateModel.class);
                            checkServerVersionInfo(hint);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void getNewUpdateData(final boolean hint) {
        // The request carries the stored satoken (an empty string when none is saved) plus client
        // metadata headers.
        String url = ApiService.getServiceCenterUrl("/bsfwdt/app/publish/v1/check");
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("satoken", context.getSharedPreferences("info", Context.MODE_PRIVATE).getString("satoken", ""))
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    // A network failure on the new endpoint falls back to the legacy JSON.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        getData(hint);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            // If parsing throws, updateVersionInfo keeps its earlier value, which
                            // is null on a fresh instance, so the check below still triggers the
                            // fallback.
                            updateVersionInfo = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<BaseResponse<UpdateVersionInfo>>() {
                            }.getType());
                            // Runs before the fallback: with data it decides here; without data,
                            // model is still null on a fresh instance, so nothing happens until
                            // getData fills it.
                            checkServerVersionInfo(hint);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A missing reply or an empty data field means the new endpoint has
                        // nothing to offer, so the legacy JSON is tried.
                        if (EmptyUtil.isNullOrEmpty(updateVersionInfo) || EmptyUtil.isNullOrEmpty(updateVersionInfo.getData())) {
                            getData(hint);
                        }
                    }
                });
    }

    /**
     * Same flow as getNewUpdateData against the no-login check path, with the same headers and the
     * same legacy fallback.
     */
    public void getNewUpdateDataWithoutLogin(final boolean hint) {
        String url = ApiService.getServiceCenterUrl("/bsfwdt/app/publish/v1/withoutlogin/check");
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("satoken", context.getSharedPreferences("info", Context.MODE_PRIVATE).getString("satoken", ""))
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        getData(hint);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            updateVersionInfo = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<BaseResponse<UpdateVersionInfo>>() {
                            }.getType());
                            checkServerVersionInfo(hint);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (EmptyUtil.isNullOrEmpty(updateVersionInfo) || EmptyUtil.isNullOrEmpty(updateVersionInfo.getData())) {
                            getData(hint);
                        }
                    }
                });
    }

    /**
     * Picks the data source: the newer endpoint's data when present, otherwise the legacy model;
     * with neither, it does nothing.
     */
    private void checkServerVersionInfo(boolean hint) {
        if (!EmptyUtil.isNullOrEmpty(updateVersionInfo)
                && !EmptyUtil.isNullOrEmpty(updateVersionInfo.getData())) {
            KLog.d("检查新接口版本信息");
            KLog.json(com.blankj.utilcode.util.GsonUtils.toJson(updateVersionInfo));
            checkNewVersion(updateVersionInfo.getData(), hint);
        } else {
            if (!EmptyUtil.isNullOrEmpty(model)) {
                KLog.d("检查旧接口版本信息");
                KLog.json(com.blankj.utilcode.util.GsonUtils.toJson(model));
                checkVersion(model.getData(), hint);
            }
        }
    }

    /**
     * Any update found here is shown as forced, because the dialog always receives isForce "1".
     */
    private void checkNewVersion(UpdateVersionInfo info, boolean hint) {

        try {
            int version = 0;
            // An empty version code leaves version at 0, so the comparison below cannot open a
            // dialog for a positive local versionCode.
            if (!EmptyUtil.isNullOrEmpty(info.getVersionCode())) {
                version = info.getVersionCode();
            }
            if (version > localVersion) {
                showUpdateDialog(info.getUpdateDescription(), info.getInstallPackage(), "1");
            } else {
                if (hint) {
                    ToastUtils.show(R.string.base_new);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkVersion(UpdateInfo info, boolean hint) {

        try {
            // range is dash-separated: the first three fields are per-role switches where "1"
            // enables the update, and the fourth is passed on as the force flag. For "1-0-1-1",
            // role type 0 reads range[2] = "1" and, if the remote version is higher, gets a forced
            // dialog, while role type 1 reads range[1] = "0" and gets none.
            String[] range = info.getRange().split("-");
            // Role types map to fields in reverse order: 0 uses range[2], 1 uses range[1] and 2
            // uses range[0]; any other role type does nothing. A range with fewer than four fields
            // throws inside the try and is only logged.
            switch (JUtils.getUpdateRoleType(context)) {
                case 0:
                    if ("1".equals(range[2]) && info.getVersion() > localVersion) {

                        showUpdateDialog(info.getContent(), info.getUrl(), range[3]);

                    } else {
                        // The up-to-date toast appears only when no new-endpoint reply was parsed
                        // at all, so a new-endpoint answer without data suppresses it even with
                        // hint set.
                        if (hint && EmptyUtil.isNullOrEmpty(updateVersionInfo)) {
                            ToastUtils.show(R.string.base_new);
                        }
                    }
                    break;
                case 1:
                    if ("1".equals(range[1]) && info.getVersion() > localVersion) {

                        showUpdateDialog(info.getContent(), info.getUrl(), range[3]);


                    } else {
                        if (hint && EmptyUtil.isNullOrEmpty(updateVersionInfo)) {
                            ToastUtils.show(R.string.base_new);
                        }
                    }
                    break;
                case 2:
                    if ("1".equals(range[0]) && info.getVersion() > localVersion) {
                        showUpdateDialog(info.getContent(), info.getUrl(), range[3]);
                    } else {
                        if (hint && EmptyUtil.isNullOrEmpty(updateVersionInfo)) {
                            ToastUtils.show(R.string.base_new);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only isForce "1" gives a dialog with no negative button that also ignores outside taps. Any
     * other value adds a negative button with no handler attached, so choosing it starts no
     * download. Both variants block cancelling with the back key, and empty content falls back to
     * a default message.
     */
    protected void showUpdateDialog(String content, final String url, String isForce) {
        if (isShowDialog) {
            return;
        }
        if ("1".equals(isForce)) {
            new MaterialDialog.Builder(context)
                    .title("发现新版本")
                    .content(EmptyUtil.isNullOrEmpty(content) ? "请升级到最新版本" : content)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .positiveText(R.string.dialog_positive)
                    .onPositive((dialog, which) -> startDownload(url, isForce))
                    .show();
        } else {
            new MaterialDialog.Builder(context)
                    .title("发现新版本")
                    .content(EmptyUtil.isNullOrEmpty(content) ? "请升级到最新版本" : content)
                    .cancelable(false)
                    .positiveText(R.string.dialog_positive)
                    .negativeText(R.string.dialog_negative)
                    .onPositive((dialog, which) -> startDownload(url, isForce))
                    .show();
        }
        // Set after show(), so later results on the same instance return early at the top.
        isShowDialog = true;
    }

    private void startDownload(String url, String isForce) {
        // The dialog callback may run after the activity has gone; in that case nothing is
        // downloaded.
        if (!isActivityValid()) {
            return;
        }
        // The updater gets the application context so the download is not bound to the activity,
        // while the progress dialog below still uses the activity context.
        Context applicationContext = context.getApplicationContext();
        AppUpdater appUpdater = new AppUpdater.Builder(applicationContext)
                .setUrl(url)
                .setFilename("wise.apk")
                .setShowNotification(true) // 是否显示下载进度通知
                .setShowPercentage(true) // 显示进度百分比
                .setInstallApk(true) // 下载完自动安装
                .setHttpManager(OkHttpManager.getInstance()) // 设置http请求
                .setNotificationHandler(NotificationHandler.getInstance()) // 设置下载进度通知栏
                .setDownloadListener(new DownloadListener() {
                    @Override
                    public void onStart(String downloadUrl) {
                        // Only forced updates get an in-app progress dialog; the others rely on
                        // the notification progress.
                        if (!isActivityValid() || !"1".equals(isForce)) {
                            return;
                        }
                        AppDialogConfig config = new AppDialogConfig(context, R.layout.dialog_progress);
                        tvProgress = (TextView) config.findView(R.id.tvProgress);
                        progressBar = (ProgressBar) config.findView(R.id.progressBar);
                        AppDialog.showDialog(context, config, false);
                    }

                    @Override
                    public void onProgress(long progress, long total) {
                        if (!isActivityValid() || tvProgress == null || progressBar == null || !"1".equals(isForce)) {
                            return;
                        }
                        KLog.d("正在下载… " + progress + " total: " + total);
                        // total stays 0 or below while the size is unknown. The multiplication is
                        // done in long, so 512 of 2048 bytes gives 512 * 100 / 2048 = 25 percent
                        // without int overflow on large files.
                        if (progress > 0 && total > 0) {
                            int percent = (int) (progress * 100 / total);
                            tvProgress.setText("正在下载… " + percent + "%");
                            progressBar.setProgress(percent);
                        } else {
                            tvProgress.setText("正在获取下载数据…");
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (isActivityValid() && "1".equals(isForce)) {
                            AppDialog.dismissDialog();
                        }
                        ToastUtils.show("下载成功");
                        // Every end state calls clear(), which also nulls context, so the instance
                        // cannot show dialogs again.
                        clear();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActivityValid() && "1".equals(isForce)) {
                            AppDialog.dismissDialog();
                        }
                        ToastUtils.show("下载出错");
                        clear();
                    }

                    @Override
                    public void onCancel() {
                        if (isActivityValid() && "1".equals(isForce)) {
                            AppDialog.dismissDialog();
                        }
                        ToastUtils.show("取消下载");
                        clear();
                    }
                })
                .build();

        appUpdater.start();
    }

    /**
     * A non-Activity context counts as valid; an Activity counts only while it is neither
     * finishing nor destroyed; a null context, as after clear(), never counts.
     */
    private boolean isActivityValid() {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * After this, context is null, so isActivityValid returns false and a later Update call fails
     * inside its try before sending any request.
     */
    public void clear() {
        AppDialog.dismissDialog();
        tvProgress = null;
        progressBar = null;
        context = null;
    }
}
