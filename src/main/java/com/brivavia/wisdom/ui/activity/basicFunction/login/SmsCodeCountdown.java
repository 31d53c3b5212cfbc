/*
 * Drives the send-code button. start requests a code for the phone number and then rewrites the
 * button once a second from a Timer until the count runs out, when cancel restores its color and
 * text. The count field doubles as the busy flag, so a second start while counting does nothing. A
 * failed request stops the countdown at once.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.login;

import android.app.Activity;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 短信验证码按钮：发送验证码并在按钮上倒数 59 秒。忘记密码与修改密码两页共用。
 */
class SmsCodeCountdown {

    private final Activity activity;
    private final TextView tvSendCode;
    /**
     * Holds -1 before the first start, 59 down to 1 while counting, and 0 after a normal finish or
     * an error; start goes ahead whenever it is 0 or less.
     */
    private int remainingSeconds = -1;//数秒--开始标志
    private Timer countdownTimer;
    private TimerTask countdownTask;

    SmsCodeCountdown(Activity activity, TextView tvSendCode) {
        this.activity = activity;
        this.tvSendCode = tvSendCode;
    }

    //倒计时
    void start(String phoneNumber) {
        if (remainingSeconds > 0) {
            return;
        }
        tvSendCode.setTextColor(ColorUtils.getColor(R.color.dialog_default_light_gray4));
        // The count is set before the request is sent, so a repeated tap while sending is already
        // ignored.
        remainingSeconds = 59;
        // The forgot-password SMS endpoint serves both screens.
        sendPhoneCode(phoneNumber);
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // Timer runs its task on a background thread, so the view is touched only inside
                // runOnUiThread.
                activity.runOnUiThread(() -> {
                    // The first tick fires at once and shows 59. After the tick that shows 1 the
                    // count is 0, and the next tick, about 59 seconds after start, calls cancel.
                    if (remainingSeconds > 0) {
                        tvSendCode.setText(activity.getString(R.string.leave_apply_count_down_hint, String.valueOf(remainingSeconds)));
                        remainingSeconds--;
                    } else {
                        SmsCodeCountdown.this.cancel();
                    }
                });
            }
        };
        countdownTimer.schedule(countdownTask, 0, 1000);//每一秒更新验证码进度
    }

    //停止
    void cancel() {
        // Resets the button even when no timer exists, and the null checks let it run more than
        // once.
        tvSendCode.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
        tvSendCode.setText(R.string.leave_apply_send_code_hint);
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            // purge drops cancelled tasks from the timer's queue before the timer is released.
            countdownTimer.purge();
            countdownTimer = null;
        }
    }

    //发送手机验证码
    private void sendPhoneCode(String phoneNumber) {
        String url = ApiService.getSSOUrl("/m/forgot/v1/sms");
        KLog.d(url);
        ToolUtils.showProgressDialog(activity, "发送中...");
        OkHttpUtils.get().addParams("phone", phoneNumber)
                .url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
                // cancel leaves the count unchanged, so it is set to 0 here to let the user start
                // again.
                cancel();
                remainingSeconds = 0;
            }

            @Override
            public void onResponse(String response, int id) {
                KLog.json("登录返回------>", response);
                ToolUtils.cancelProgressDialog();
                BaseResponse info = ForgetPasswordResetActivity.parseResponse(response);
                // A null parse result ends the callback without a toast; the countdown keeps
                // running either way.
                if (info == null) {
                    return;
                }
                ToastUtils.show(info.getMessage());
            }
        });
    }
}
