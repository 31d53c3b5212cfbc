/*
 * Plays one video, taken from a URL or a local path passed in the intent, with a thumbnail
 * overlay, a play/pause button, a seek bar and an elapsed/total time label. onCreate reads the
 * extras, initViews attaches the player listeners, then setVideoView picks the source. A URL is
 * either streamed directly, with its thumbnail fetched on a background thread, or first downloaded
 * when the download flag is set; a local path is turned into a FileProvider content Uri. Once the
 * player is prepared, a shared Timer refreshes the bar and label every 500 ms, and onDestroy
 * cancels it. Playback starts only when the user taps the resume button.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.other;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.Const;
import com.brivavia.wisdom.ui.activity.base.BaseBrowserActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Java desc：视频播放页
 */
public class VideoActivity extends BaseBrowserActivity {

    /**
     * ButterKnife.bind in onCreate assigns these views, so they are package-private and cannot be
     * used before that call.
     */
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.ivMediaThumb)
    ImageView ivMediaThumb;
    @BindView(R.id.vvMedia)
    VideoView vvMedia;
    @BindView(R.id.sbProgress)
    SeekBar sbProgress;
    @BindView(R.id.ivScreenReverse)
    ImageView ivScreenReverse;
    @BindView(R.id.ivResume)
    ImageView ivResume;
    @BindView(R.id.tvTimeProgress)
    TextView tvTimeProgress;
    @BindView(R.id.clToolContent)
    ConstraintLayout clToolContent;

    /**
     * Both come from intent extras; mFileName is the header title and also the file name used when
     * downloading.
     */
    private String mFilePath, mFileName;
    private Context mContext;
    /** SharedPreferences */
    private SharedPreferences preferences;
    /** 视频总时长 */
    private String mVideoLength = "00:00";
    /**
     * One timer serves the prepared listener's repeating task, which runs on the timer thread and
     * posts its view updates with runOnUiThread.
     */
    private final Timer localTimer = new Timer();
    /** 下载到本地的选项 */
    private boolean mDownloadToLocal = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initViews touches them, initViews needs
        // mFileName from initConstants, and setVideoView sets the source only after the listeners
        // are attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        setVideoView();
    }

    private void initConstants() {
        mContext = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);

        mFilePath = getIntent().getStringExtra("FILE_PATH");
        mFileName = getIntent().getStringExtra("FILE_NAME");
        // The extra key is literally "mDownloadToLocal"; if it is absent, a URL is streamed rather
        // than downloaded.
        mDownloadToLocal = getIntent().getBooleanExtra("mDownloadToLocal", false);
    }

    private void initViews() {
        // With no name passed, a fixed preview title is used; a URL is cut down to its file name
        // so the header shows only that part.
        if (EmptyUtil.isNullOrEmpty(mFileName)) {
            mFileName = "文件预览";
        }
        if (RegexUtils.isURL(mFileName)) {
            mFileName = FileUtils.getFileName(mFileName);
        }
        // The header keeps to one line of at most 11 ems and ends longer names with an ellipsis.
        headerTitle.setMaxEms(11);
        headerTitle.setMaxLines(1);
        headerTitle.setEllipsize(TextUtils.TruncateAt.END);
        headerTitle.setText(mFileName);

        // 视频（音频）的加载类
        vvMedia.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                // 视频已准备好
                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    // Buffering updates also move the bar and label, so progress shows while
                    // loading between timer ticks; the max is reset each time from the player's
                    // duration.
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        // 设置进度条长度，依赖视频的加载速度
                        sbProgress.setMax(mp.getDuration());
                        // 播放时、播放后，拖动，进度条滑块的位置
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The animated setProgress overload exists only from API 24 (N), so
                            // older devices use the plain one.
                            sbProgress.setProgress(mp.getCurrentPosition(), true);
                        } else {
                            sbProgress.setProgress(mp.getCurrentPosition());
                        }
                        tvTimeProgress.setText(getTimeString(getCurrentTime()) + "/" + mVideoLength);
                    }
                });
                // 视频播放时长
                mVideoLength = getTimeString(getTotalTime());
                // mVideoLength is computed once here and shared by both updaters; until
                // preparation the label's total reads "00:00".
                sbProgress.setMax(mp.getDuration());
                // 定时器
                localTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> {
                            // Exceptions from the player or views inside the tick are printed
                            // instead of ending the UI thread.
                            try {
                                if (mp.isPlaying()) {
                                    tvTimeProgress.setText(getTimeString(getCurrentTime()) + "/" + mVideoLength);
                                    sbProgress.setProgress(mp.getCurrentPosition());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                }, 500, 500); // 延迟500毫秒执行定时任务，每500毫秒执行一次

            }
        });

        // On completion only the button icon goes back to the play image, so the next tap takes
        // the startVideo branch.
        vvMedia.setOnCompletionListener(mp -> {
            // 播放完成
            ivResume.setImageResource(R.drawable.ic_not_started);
        });

        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 指定视频跳转到进度条位置，单位毫秒
                vvMedia.seekTo(seekBar.getProgress());
            }
        });
    }

    private void setVideoView() {
        // Anything RegexUtils.isURL does not accept is treated as a local file path.
        if (RegexUtils.isURL(mFilePath)) {
            if (mDownloadToLocal) {
                // 下载到本地并打开播放
                downloadAndPreview();
            } else {
                // 播放网络视频
                vvMedia.setVideoPath(mFilePath);
                vvMedia.requestFocus();
                // 获取视频缩略图
                new Thread(() -> {
                    // Reading a frame over the network blocks, so it runs on a plain thread and
                    // only setImageBitmap is posted back; a null result just leaves the image
                    // empty.
                    Bitmap thumb = getVideoThumbByUrl(mFilePath);
                    runOnUiThread(() -> ivMediaThumb.setImageBitmap(thumb));
                }).start();
            }
        } else {
            // 本地的文件路径转化为 Uri
            File file = new File(mFilePath);
            // The authority is the package name plus ".fileProvider"; getUriForFile throws
            // IllegalArgumentException if the file lies outside the provider's configured paths.
            Uri uri = FileProvider.getUriForFile(mContext, AppUtils.getAppPackageName() + ".fileProvider", file);
            // 获取视频缩略图
            ivMediaThumb.setImageBitmap(getVideoThumb(uri));
            vvMedia.setVideoURI(uri);
        }
        // The icon starts as the play image because playback waits for a tap.
        ivResume.setImageResource(R.drawable.ic_not_started);

        // 按视频高度调整宽度
        vvMedia.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = vvMedia.getLayoutParams();
                layoutParams.width = (int) (vvMedia.getHeight() * 4f);
                vvMedia.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Saves the URL under the app's private files directory plus Const.DATA_PATH with mFileName,
     * keeping a progress dialog open until the download succeeds or fails.
     */
    private void downloadAndPreview() {
        ToolUtils.showProgressDialog(mContext, "下载中...");
        String filePath = mContext.getFilesDir().getPath() + Const.DATA_PATH;
        OkHttpUtils.get().url(mFilePath).build().execute(
                new FileCallBack(filePath, mFileName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show("下载失败！");
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        KLog.d("-----下载结束");
                        ToolUtils.cancelProgressDialog();
                        // The dialog is closed first in every case; views are only touched if the
                        // activity is neither finishing nor destroyed, because the download can
                        // finish after the user has left.
                        if (!((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
                            Uri uri = FileProvider.getUriForFile(mContext,
                                    AppUtils.getAppPackageName() + ".fileProvider", response);
                            ivMediaThumb.setImageBitmap(getVideoThumb(uri));
                            vvMedia.setVideoURI(uri);
                        }
                    }
                }
        );
    }

    /**
     * getFrameAtTime with no time picks a representative frame; finally releases the retriever
     * even when setDataSource throws, and that exception still reaches the caller.
     */
    private Bitmap getVideoThumb(Uri videoUri) {
        // 创建MediaMetadataRetriever对象
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(mContext, videoUri);
            return media.getFrameAtTime();
        } finally {
            releaseRetriever(media);
        }
    }

    /**
     * Any exception from release is printed and swallowed, so it never replaces the returned
     * bitmap or an exception already in flight.
     */
    private void releaseRetriever(MediaMetadataRetriever media) {
        try {
            media.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Network variant for the background thread: an empty URL or any failure while connecting or
     * decoding gives null instead of throwing.
     */
    private Bitmap getVideoThumbByUrl(String url) {
        if (EmptyUtil.isNullOrEmpty(url)) {
            return null;
        }
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            // The header map, empty here, selects the overload that reads a remote source.
            media.setDataSource(url, new HashMap<>());
            return media.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            releaseRetriever(media);
        }
    }

    /**
     * 毫秒转化字符串
     */
    private String getTimeString(int millionSeconds) {
        SimpleDateFormat time;
        // Hours come from integer division: 3,725,000 ms gives 1, so "HH:mm:ss" yields "01:02:05";
        // 125,000 ms gives 0, so "mm:ss" yields "02:05".
        if (millionSeconds / 1000 / 3600 != 0) {
            // 如果时间超过 1 小时
            time = new SimpleDateFormat("HH:mm:ss");
        } else {
            time = new SimpleDateFormat("mm:ss");
        }
        // 设置时区
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Formatting a Date that many milliseconds after the epoch in UTC turns the duration into
        // a clock reading with no local offset added.
        return time.format(new Date(millionSeconds));
    }

    private int getTotalTime() {
        // VideoView reports milliseconds; getDuration returns -1 while the player is not in a
        // playable state.
        return vvMedia.getDuration();
    }

    private int getCurrentTime() {
        return vvMedia.getCurrentPosition();
    }

    private void startVideo() {
        // The thumbnail overlay is hidden once playback starts and never shown again; the button
        // switches to the stop image.
        vvMedia.start();
        ivMediaThumb.setVisibility(View.GONE);
        ivResume.setImageResource(R.drawable.ic_stop_circle);
    }

    private void checkVideoTools() {
        // A tap on the video shows or hides the tool container.
        if (clToolContent.getVisibility() == View.VISIBLE) {
            clToolContent.setVisibility(View.GONE);
        } else {
            clToolContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves all four bound views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.header_back, R.id.vvMedia, R.id.ivResume, R.id.ivScreenReverse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.vvMedia:
                // 点击选项
                checkVideoTools();
                break;
            case R.id.ivResume:
                // Pauses only when actually playing and pausable; in every other state, including
                // after completion, the tap starts playback.
                if (vvMedia.isPlaying() && vvMedia.canPause()) {
                    // 暂停播放
                    vvMedia.pause();
                    ivResume.setImageResource(R.drawable.ic_not_started);
                } else {
                    // 开始播放
                    startVideo();
                }
                break;
            case R.id.ivScreenReverse:
                // 屏幕方向
                Log.e("当前屏幕方向：", "" + getRequestedOrientation());
                // Flips the requested orientation between portrait and landscape based on the
                // current one.
                if (ScreenUtils.isLandscape()) {
                    ScreenUtils.setPortrait(this);
                } else {
                    ScreenUtils.setLandscape(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // 停止计时器线程
        localTimer.cancel();
        // The timer is cancelled so its task stops posting updates to a destroyed activity.
        super.onDestroy();
    }
}
