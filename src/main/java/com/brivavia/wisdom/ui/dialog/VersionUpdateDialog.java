/*
 * Shows an app update prompt and, once the user confirms, downloads and installs the package
 * through AppUpdater, optionally showing progress inside the dialog. getNewIntent stores an
 * UpdateInfo under "content", and onCreateView reads it back. onClick starts the download with the
 * update URL and a flag taken from the fourth dash-separated field of the range string. When that
 * flag is "1", the download listener swaps the content area for the progress area and keeps the
 * percentage up to date. Success, error and cancel each dismiss the dialog and show a toast.
 */
package com.brivavia.wisdom.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.http.OkHttpManager;
import com.king.app.updater.listener.DownloadListener;
import com.king.app.updater.notification.NotificationHandler;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.UpdateInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.io.File;

public class VersionUpdateDialog extends DialogFragment {

    @BindView(R.id.tvVersionName)
    TextView tvVersionName;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.viewLeftEmptySplit)
    View viewLeftEmptySplit;
    @BindView(R.id.viewRightEmptySplit)
    View viewRightEmptySplit;
    @BindView(R.id.btnAction1)
    TextView btnAction1;
    @BindView(R.id.btnAction2)
    TextView btnAction2;

    @BindView(R.id.clProgressContent)
    ConstraintLayout clProgressContent;
    @BindView(R.id.tvProgressTitle)
    TextView tvProgressTitle;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * initViews and onClick both call getRange on this without a null check, so it must be
     * non-null with a non-null range.
     */
    private UpdateInfo updateInfo;
    private RecyclerViewHolder.OnItemClickListener<String> onItemClickListener;

    /**
     * UpdateInfo must be Serializable to go into the Bundle. The listener is held only in a field,
     * not in the arguments.
     */
    public static VersionUpdateDialog getNewIntent(UpdateInfo updateInfo, RecyclerViewHolder.OnItemClickListener<String> onItemClickListener) {
        VersionUpdateDialog fragment = new VersionUpdateDialog();
        Bundle args = new Bundle();
        args.putSerializable("content", updateInfo);
        fragment.setArguments(args);
        fragment.setOnItemClickListener(onItemClickListener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0f);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(attributes);
        View view = inflater.inflate(R.layout.layout_custom_version_update_dialog, container);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            updateInfo = (UpdateInfo) getArguments().getSerializable("content");
        }
        initViews();
        return view;
    }

    /**
     * Requires updateInfo and its range to be non-null; otherwise this throws NullPointerException
     * during onCreateView.
     */
    private void initViews() {
        updateInfo.getRange().split("-");
        JUtils.getUpdateRoleType(getContext());
        EmptyUtil.isNullOrEmpty(updateInfo);
    }

    /**
     * A focus of "1" shows progress inside the dialog; any other value leaves the dialog as it is
     * and shows progress only in the notification. If the context is gone, the method returns
     * without starting a download.
     */
    private void startDownload(String url, String focus) {
        if (!isActivityValid()) return;
        String fileName = "wise.apk";
        // getContext is non-null here because isActivityValid returned true. The application
        // context lets the download continue after the dialog goes away.
        Context context = getContext().getApplicationContext();
        // The file is saved as "wise.apk", a notification shows the percentage, and installation
        // starts once the download finishes.
        new AppUpdater.Builder(context)
                .setUrl(url)
                .setFilename(fileName)
                .setShowNotification(true)
                .setShowPercentage(true)
                .setInstallApk(true)
                .setHttpManager(OkHttpManager.getInstance())
                .setNotificationHandler(NotificationHandler.getInstance())
                .setDownloadListener(new DownloadListener() {
                    @Override
                    public void onStart(String s) {

                        // The callback may arrive after the host activity has finished, so it
                        // checks before touching any views.
                        if (!isActivityValid()) return;

                        if ("1".equals(focus)) {

                            llContent.setVisibility(View.GONE);
                            clProgressContent.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onProgress(long curr, long total) {

                        if (!isActivityValid()) return;
                        // Skips the update when either view reference is null.
                        if (tvProgress == null || progressBar == null) return;

                        if ("1".equals(focus)) {
                            // Example: with curr 512 and total 2048, 512*100/2048 = 25, shown as
                            // "25%". The multiplication is done in long before the cast to int, so
                            // large files do not overflow. A zero byte count is skipped.
                            if (curr > 0) {
                                int pro = (int) (curr * 100 / total);
                                tvProgress.setText(pro + "%");
                                progressBar.setProgress(pro);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Unlike onStart and onProgress, the end callbacks dismiss the dialog
                        // without checking isActivityValid.
                        dismiss();
                        ToastUtils.show("下载成功");
                    }

                    @Override
                    public void onError(Throwable e) {

                        dismiss();
                        ToastUtils.show("下载出错");
                    }

                    @Override
                    public void onCancel() {
                        dismiss();
                        ToastUtils.show("取消下载");
                    }
                })
                .build().start();
    }


    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.btnAction3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.btnAction2: {
                if (ToolUtils.isFastClickAction(v.getId())) {
                    // Example: a range of "a-b-c-1" gives focus "1". The range needs at least four
                    // dash-separated parts, otherwise indexing throws
                    // ArrayIndexOutOfBoundsException. This runs only when isFastClickAction
                    // returns true for this id.
                    startDownload(updateInfo.getUrl(), updateInfo.getRange().split("-")[3]);

                }
                break;
            }
            // The third button, like the first, only closes the dialog.
            case R.id.btnAction3:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    /**
     * Returns false when there is no context (the fragment is detached). A context that is not an
     * Activity counts as valid. An Activity counts only while it is neither finishing nor
     * destroyed.
     */
    private boolean isActivityValid() {
        if (getContext() == null) return false;
        if (!(getContext() instanceof Activity)) return true;
        Activity activity = (Activity) getContext();
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
