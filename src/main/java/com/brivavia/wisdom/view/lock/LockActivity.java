/*
 * Hosts a gesture-pattern screen. onCreate picks the ExpandLockView action mode from the "tag"
 * intent extra and registers this activity as all four of the view's listeners. The view reports
 * prompts, vibration requests, a finished pattern (onSetPassword) and a successful check
 * (onOpenLock) through those callbacks. A finished pattern is held in mTempPassword while two
 * buttons are shown: one restarts drawing, and the other stores the pattern and sends it with the
 * saved satoken, finishing on a "200" reply.
 */
package com.brivavia.wisdom.view.lock;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LockActivity extends AppCompatActivity implements ExpandLockView.OnLockPanelListener, ExpandLockView.OnUpdateIndicatorListener, ExpandLockView.OnUpdateMessageListener, ExpandLockView.OnFinishDrawPasswordListener {

    private ExpandLockView mLockviewExpand;
    private Vibrator mVibrator;//震动模块
    /**
     * Holds the normal prompt texts joined together; onUpdateMessage treats any message found
     * inside it as a non-error prompt.
     */
    private String succeeMsg = "再次输入密码,密码已设置,密码正确,密码正确,请输入新密码,绘制登录图案，请至少连接4个点,再次绘制图案进行确认";
    private TextView tvMessage, headerBack, headerTitle, btnAction1, btnAction2;
    private LinearLayout llBottomAction;
    private String tag = "";
    private Animation mShakeAnimal;
    private String _token;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        // Sent as the satoken header in uploadGesture; it is empty when nothing is stored under
        // that key.
        _token = getSharedPreferences("info", MODE_PRIVATE).getString("satoken", "");
        mLockviewExpand = (ExpandLockView) findViewById(R.id.lockviewExpand);
        tvMessage = (TextView) findViewById(R.id.tvMessage);

        headerBack = (TextView) findViewById(R.id.header_back);
        headerTitle = (TextView) findViewById(R.id.header_title);
        llBottomAction = (LinearLayout) findViewById(R.id.llBottomAction);
        btnAction1 = (TextView) findViewById(R.id.btnAction1);
        btnAction2 = (TextView) findViewById(R.id.btnAction2);
        headerTitle.setText("手势设置");
        mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
        tag = getIntent().getStringExtra("tag");
        mShakeAnimal = AnimationUtils.loadAnimation(this, R.anim.shake);
        // Tag "sz" selects mode 0, "cz" selects mode 2 and any other value selects mode 1;
        // onKeyDown also checks the tag for "yz".
        if (tag.equals("sz")) {
            mLockviewExpand.setActionMode(0);
        } else if (tag.equals("cz")) {
            mLockviewExpand.setActionMode(2);
        } else {
            mLockviewExpand.setActionMode(1);
        }

        mLockviewExpand.setShowError(true);
        mLockviewExpand.setOnLockPanelListener(this);
        mLockviewExpand.setOnUpdateIndicatorListener(this);
        mLockviewExpand.setOnUpdateMessageListener(this);
        mLockviewExpand.setOnFinishDrawPasswordListener(this);

        headerBack.setOnClickListener(v -> finish());
        // Unlocks the panel, puts it back in mode 0 and swaps the buttons for the drawing view,
        // undoing what onSetPassword did.
        btnAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMessage.setText("绘制登录图案，请至少连接4个点");
                mLockviewExpand.setIsPanelLocked(false);
                mLockviewExpand.setActionMode(0);
                llBottomAction.setVisibility(View.GONE);
                mLockviewExpand.setVisibility(View.VISIBLE);
            }
        });
        btnAction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the held pattern locally before uploading it, so the local copy stays even
                // if the request fails.
                SPUtils.put(LockActivity.this, "gesturePw", mTempPassword);
                uploadGesture(mTempPassword);

            }
        });
    }

    @Override
    public void onUpdateMessage(String message) {
        // A message that is a substring of succeeMsg is shown in gray; anything else is shown in
        // red with the shake animation.
        if (succeeMsg.contains(message)) {
            tvMessage.setTextColor(0xff8c8f97);
        } else {
            tvMessage.setTextColor(0xfff96464);
            tvMessage.startAnimation(mShakeAnimal);
        }
        tvMessage.setText(message);
    }

    @Override
    public void onLockPanel() {

    }

    @Override
    public void onUpdateIndicator() {

    }

    @Override
    public void vibration(String type) {
        if ("long".equals(type)) {
            // The pattern is a delay followed by an on-time in milliseconds: wait 50 ms, then
            // vibrate 200 ms for "long" or 50 ms otherwise; -1 plays it once.
            mVibrator.vibrate(new long[]{50, 200}, -1);
        } else {
            mVibrator.vibrate(new long[]{50, 50}, -1);
        }

    }

    /**
     * Empty until onSetPassword stores a finished pattern; btnAction2 saves and uploads whatever
     * it holds.
     */
    private String mTempPassword = "";

    //完成手势
    @Override
    public void onSetPassword(String password) {
        // Locks and hides the panel so no new pattern replaces mTempPassword while the confirm
        // buttons are shown.
        mLockviewExpand.setIsPanelLocked(true);
        mLockviewExpand.setVisibility(View.GONE);
        mTempPassword = password;
        llBottomAction.setVisibility(View.VISIBLE);
    }

    //验证手势
    @Override
    public void onOpenLock() {
        finish();
    }

    private void uploadGesture(String mTempPassword) {
        String url = "/m/sys/user/v1/gesture";
        url = ApiService.getSSOUrl(url);
        KLog.d(url);
        // Both onError and onResponse close this dialog, so it never stays up after either
        // outcome.
        ToolUtils.showProgressDialog(this, "设置中...");
        OkHttpUtils.get()
                .url(url)
                .addParams("gesture", mTempPassword + "")
                .addHeader("satoken", _token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KLog.json("登录返回------>", response);
                        ToolUtils.cancelProgressDialog();
                        // The anonymous TypeToken subclass keeps the generic BaseResponse<Object>
                        // type so Gson can fill in the code and message.
                        BaseResponse<Object> appBaseResponse = GsonUtils.fromJson(response, new TypeToken<BaseResponse<Object>>() {
                        }.getType());
                        // The code is compared as the string "200"; any other code shows the
                        // server's message and leaves the screen open for another try.
                        if ("200".equals(appBaseResponse.getCode())) {
                            ToastUtils.show("保存成功");
                            finish();
                        } else {
                            ToastUtils.show(appBaseResponse.getMessage());
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only with tag "yz" is the back key's down event consumed, so the screen cannot be left
        // with back; other keys and tags get the default handling.
        if (tag.equals("yz"))


            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    //按下返回键时执行的代码。。
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    break;
            }
        return super.onKeyDown(keyCode, event);
    }

}
