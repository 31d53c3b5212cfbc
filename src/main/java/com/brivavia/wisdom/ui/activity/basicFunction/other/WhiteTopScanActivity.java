/*
 * Runs a camera and gallery QR/barcode scanner and hands the first decoded code back to the
 * calling screen. onCreate binds the views, builds the scanner view over a centred square,
 * subscribes to its result callback and adds it into the rim container. A result from the camera
 * or from a picked photo is returned with RESULT_OK, and the activity then finishes. The
 * activity's lifecycle methods are forwarded to the scanner view. An animator drives a scan line
 * up and down over the frame until onDestroy cancels it.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.other;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;

import java.io.IOException;

/**
 * <p>描述：白色顶部扫一扫</p>
 */
public class WhiteTopScanActivity extends BaseActivity {

    /**
     * The generated binding assigns these view fields inside ButterKnife.bind. They are null
     * before that call and again after unbind.
     */
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.ivScanView)
    ImageView ivScanView;
    @BindView(R.id.ivScanSplit)
    ImageView ivScanSplit;
    /**
     * The scanner's camera view is added into this container in onCreate. The bound id is rim.
     */
    @BindView(R.id.rim)
    FrameLayout frameLayout;

    /**
     * The gallery pick is started with this request code, and onActivityResult matches it to tell
     * that result apart from others.
     */
    public static final int REQUEST_CODE_PHOTO = 0X1113;
    // Width of the scan frame area in dp.
    final int SCAN_FRAME_SIZE = 240;
    /**
     * Created once in onCreate and sent every later lifecycle call. It is set to null in
     * onDestroy, so nothing may use it after that.
     */
    private RemoteView remoteView;
    public static final String SCAN_RESULT = "scanResult";

    private Context context;
    /**
     * Header title from the launching intent's "title" extra, or null when the extra is absent.
     */
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_top_scan);
        // Binding has to happen before step 6, which adds the scanner into frameLayout; until then
        // that field is still null.
        ButterKnife.bind(this);

        //1.Get screen density to calculate viewfinder's rect.
        float mDensity = getResources().getDisplayMetrics().density;
        //2.Get screen width and height.
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        //3.Calculate viewfinder's rect, it is in the middle of the layout.
        Rect rect = new Rect();
        // Example: density 3.0 on a 1080x2340 px screen gives a half frame of 3.0*240/2 = 360 px.
        // That makes left 180, right 900, top 810 and bottom 1530, a 720 px square in the middle
        // of the screen.
        rect.left = mScreenWidth / 2 - (int) (mDensity * SCAN_FRAME_SIZE / 2);
        rect.right = mScreenWidth / 2 + (int) (mDensity * SCAN_FRAME_SIZE / 2);
        rect.top = mScreenHeight / 2 - (int) (mDensity * SCAN_FRAME_SIZE / 2);
        rect.bottom = mScreenHeight / 2 + (int) (mDensity * SCAN_FRAME_SIZE / 2);
        //4.Initialize RemoteView instance and set calling back for scanning result.
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).setContinuouslyScan(false).build();
        // Gives the scanner view the saved state. The overrides further down forward onStart
        // through onDestroy in the same way.
        remoteView.onCreate(savedInstanceState);
        // Changes in the light's visibility are received but not acted on.
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {

            }
        });
        //5.Subscribe to the scanning result callback event.
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            //Obtain the scanning result.
            public void onResult(HmsScan[] result) {
                //Check the result.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    try {
                        KLog.e("=>=>=>=>", String.format("扫码结果如下：\n\t\t格式为%s\n\t\t类型为%s\n\t\t内容为%s",
                                JUtils.getCodeFormat(result[0].getScanType()),
                                JUtils.getResultType(result[0].getScanType(), result[0].getScanTypeForm()),
                                result[0].getOriginalValue()));
                        // The whole HmsScan object is parcelled back under the "SCAN_RESULT" key,
                        // and finish then closes the scanner.
                        Intent intent = new Intent();
                        intent.putExtra("SCAN_RESULT", result[0]);
                        WhiteTopScanActivity.this.setResult(RESULT_OK, intent);
                        finish();
                    } catch (Exception e) {
                        KLog.e("=>=>=>=>", e.getMessage());
                        e.printStackTrace();
                    }

                }
            }
        });

        //6.Add the customized view to activity.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(remoteView, params);

        // Runs after the scanner is set up. initViews needs mTitle from initConstants and the
        // bound header.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = WhiteTopScanActivity.this;
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
    }

    private void initViews() {
        // A null or empty title falls back to the default label.
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText("扫一扫");
        }
        // post waits until ivScanView has been laid out. Before that getHeight returns 0, which
        // would give the animation a wrong range.
        ivScanView.post(() -> {
            startScanAnimation();
        });
    }

    int mScreenWidth;
    int mScreenHeight;
    /**
     * Always points at the leg of the scan-line animation that is running now, so onDestroy
     * cancels the live one.
     */
    private ValueAnimator scanAnimator;

    private void startScanAnimation() {
        final int scanFrameHeight = ivScanView.getHeight();

        // The line moves from two line-heights below the frame's top to two line-heights above its
        // bottom. Example: a 720 px frame and a 6 px line give 12 to 708.
        float start = ivScanSplit.getHeight() * 2;
        float end = scanFrameHeight - ivScanSplit.getHeight() * 2;
        scanAnimator = ValueAnimator.ofFloat(start, end);
        scanAnimator.setDuration(2500);
        scanAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scanAnimator.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            ivScanSplit.setTranslationY(animatedValue);
        });

        // Each leg ends by building a new animator that runs the opposite way, with this same
        // listener added. The line therefore moves back and forth for as long as the legs keep
        // ending without being cancelled, and scanAnimator always holds the current leg.
        scanAnimator.addListener(new AnimatorListenerAdapter() {
            // isReverse records which way the leg that just ended ran. isCanceled stays true once
            // any leg has been cancelled.
            private boolean isReverse = false;
            private boolean isCanceled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                isCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator.cancel also calls onAnimationEnd. Without this flag, the cancel in
                // onDestroy would start a new leg.
                if (isCanceled) {
                    return;
                }
                if (!isReverse) {
                    scanAnimator = ValueAnimator.ofFloat(end, start);
                } else {
                    scanAnimator = ValueAnimator.ofFloat(start, end);
                }

                scanAnimator.setDuration(2500);
                scanAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                scanAnimator.addUpdateListener(animation1 -> {
                    float animatedValue = (float) animation1.getAnimatedValue();
                    ivScanSplit.setTranslationY(animatedValue);
                });

                // Adding this same listener again carries isReverse and isCanceled over to the
                // next leg.
                scanAnimator.addListener(this);
                scanAnimator.start();
                // Flipped after the new leg starts, so the next end builds the opposite direction.
                isReverse = !isReverse;

            }
        });

        scanAnimator.start();

    }


    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Scanning is paused before the view is destroyed. The reference is then cleared.
        remoteView.pauseContinuouslyScan();
        remoteView.onDestroy();
        remoteView = null;
        // scanAnimator is still null if the activity is destroyed before the posted runnable ran.
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    /**
     * The generated binding routes clicks on these three views here.
     */
    @OnClick({R.id.header_back, R.id.ivGallery, R.id.ivLight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.ivGallery:
                // The photo picker opens only when ToolUtils.isFastClickAction returns true for
                // this view id.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, REQUEST_CODE_PHOTO);
                }
                break;
            case R.id.ivLight:
                // Both branches call switchLight, so each tap toggles the light whatever
                // getLightStatus reports.
                if (remoteView.getLightStatus()) {
                    remoteView.switchLight();
                } else {
                    remoteView.switchLight();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful gallery pick is decoded. A cancelled pick leaves the scanner running.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            Bitmap bitmap;
            HmsScan[] hmsScans;
            try {
                // Loads the full picked image from its content URI. An IOException here is caught
                // below, and the activity stays open.
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                //Input an image for parsing.
                hmsScans = ScanUtil.decodeWithBitmap(this, bitmap, new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());

                // If no code is found, nothing is returned and the user can pick again or scan
                // with the camera.
                if (hmsScans != null && hmsScans.length > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("SCAN_RESULT", hmsScans[0]);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
