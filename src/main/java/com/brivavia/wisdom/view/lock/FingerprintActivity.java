/*
 * Shows a fullscreen fingerprint check that ends with result code 4 and an Intent extra, under the
 * key "指纹验证", describing the outcome. onCreate fetches the fingerprint and keyguard services
 * before isFinger reads them. If the device qualifies, it starts one authentication session. The
 * callback sends success to yesFingerprint and errors to noFingerprint. A non-matching finger only
 * vibrates and updates the text, so the session keeps running. The shared CancellationSignal is
 * cancelled in onDestroy to stop any pending session.
 */
package com.brivavia.wisdom.view.lock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.brivavia.wisdom.R;

/**
 * 指纹验证
 */
public class FingerprintActivity extends FragmentActivity {
    private static final String TAG = "finger_log";
    private static final int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 0;
    private static final long VIBRATE_DURATION = 200;
    FingerprintManager manager;
    KeyguardManager mKeyManager;
    /**
     * Created once per activity instance. The same signal is passed to authenticate and cancelled
     * in onDestroy.
     */
    CancellationSignal mCancellationSignal = new CancellationSignal();
    TextView fingerprintDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requestWindowFeature is rejected once content
        // has been added.
        setFullscreen();
        setContentView(R.layout.activity_fingerprint);
        ImageView img = (ImageView)findViewById(R.id.p_close);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the screen reports the same "无效指纹" result as an authentication error.
                noFingerprint();
            }
        });
        manager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        mKeyManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        fingerprintDescription = (TextView) findViewById(R.id.fingerprint_description);
        // Authentication is attempted only when every capability check passes. Otherwise the
        // activity finishes at once.
        if (isFinger()) {
            fingerprintDescription.setText("请录入指纹");
            startListening(null);
        } else {
            nullFingerprint();
        }
    }

    @Override
    protected void onDestroy() {
        mCancellationSignal.cancel();
        super.onDestroy();
    }

    /**
     * 验证硬件指纹识别功能
     * 1.是否已授予指纹权限
     * 2.设备是否支持指纹识别(user具有指纹模块)
     * 3.是否已经开启锁屏密码(是否设置锁屏)
     * 4.是否有指纹存在(是否录入指纹)
     */
    @SuppressLint("InlinedApi")
    public boolean isFinger() {
        // Returns true only if permission is granted, hardware is present, a secure lock screen is
        // set and a fingerprint is enrolled. Missing hardware returns early, and the later checks
        // only clear the flag. For example, with permission and a secure lock but no enrolled
        // finger, the check at 89 returns false.
        boolean flag = false;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
            flag = true;
        }
        if (manager == null || !manager.isHardwareDetected()) {
            return false;
        }
        if (!mKeyManager.isKeyguardSecure()) {
            flag = false;
        }
        if (!manager.hasEnrolledFingerprints()) {
            flag = false;
            return flag;
        }
        return flag;
    }

    /**
     * 开始监听指纹
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void startListening(FingerprintManager.CryptoObject cryptoObject) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            nullFingerprint();
            return;
        }
        // With flags 0 and a null handler, callbacks arrive on the main looper. mSelfCancelled is
        // a field initializer, so it is already set when onCreate calls this.
        manager.authenticate(cryptoObject, mCancellationSignal, 0, mSelfCancelled, null);
    }

    private void nullFingerprint(){
        fingerprintDescription.setText("无指纹验证功能");
        Intent intent = new Intent();
        intent.putExtra("指纹验证", "无指纹验证功能");
        // All three outcomes share result code 4, so the caller can tell them apart only by the
        // extra's value.
        setResult(4,intent);
        finish();
    }

    private void noFingerprint(){
        Intent intent = new Intent();
        intent.putExtra("指纹验证", "无效指纹");
        setResult(4,intent);
        finish();
    }

    private void yesFingerprint(){
        fingerprintDescription.setText("指纹验证通过");
        Intent intent = new Intent();
        intent.putExtra("指纹验证", "指纹验证通过");
        setResult(4,intent);
        finish();
    }

    /**
     * 忽略标题栏
     */
    public void setFullscreen() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    FingerprintManager.AuthenticationCallback mSelfCancelled = new FingerprintManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            noFingerprint();
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            // Help hints only show a toast, and the scan keeps listening.
            Toast.makeText(FingerprintActivity.this, helpString, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            yesFingerprint();
        }

        @Override
        public void onAuthenticationFailed() {
            // A rejected finger is not terminal. It vibrates for 50 ms and invites a retry while
            // authentication stays active.
            playBeepSoundAndVibrate(50);
            fingerprintDescription.setText("指纹错误，请重新录入指纹");
        }
    };

    private void playBeepSoundAndVibrate(long time) {
        Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(time);
    }
}
