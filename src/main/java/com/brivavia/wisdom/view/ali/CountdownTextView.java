/*
 * Turns a text view into a resend button that locks itself for a set time. startCountdown saves
 * the current text and runs a CountDownTimer that rewrites the label every second, and
 * stopCountdown restores the saved text. performClick starts the countdown after the normal click
 * handling and ignores clicks while isCounting is set. Detaching the view stops the timer without
 * calling the end listener.
 */
package com.brivavia.wisdom.view.ali;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取验证码的倒计时按钮：倒计时中显示剩余秒数且不响应点击，结束后恢复原文字
 */
public class CountdownTextView extends AppCompatTextView {

    private int maxCountdownTime = 60;
    private boolean performClickEnable = true;
    private boolean isCounting = false;
    private CharSequence normalText;
    private CountDownTimer timer;
    private OnCountdownEndListener onCountdownEndListener;

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param maxCountdownTime 倒计时秒数，只影响下一次开始的倒计时
     */
    public void setMaxCountdownTime(int maxCountdownTime) {
        this.maxCountdownTime = maxCountdownTime;
    }

    /**
     * @param performClickEnable true时点击按钮自动开始倒计时；false时由调用方startCountdown
     */
    public void setPerformClickEnable(boolean performClickEnable) {
        this.performClickEnable = performClickEnable;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    public void startCountdown() {
        // A second call while the countdown runs is ignored, so the saved text is never replaced
        // by the countdown label.
        if (isCounting) {
            return;
        }
        isCounting = true;
        normalText = getText();
        setText(maxCountdownTime + "s后重新获取");
        // The duration is multiplied as a long. With the default of 60 the timer runs for 60000
        // ms, and a tick with 59990 ms left shows (59990 + 999) / 1000 = 60.
        timer = new CountDownTimer(maxCountdownTime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick still shows the full count.
                setText(((millisUntilFinished + 999) / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // The text is restored before the listener runs, so the listener sees the normal
                // label.
                stopCountdown();
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onTimeEnd();
                }
            }
        }.start();
    }

    private void stopCountdown() {
        isCounting = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setText(normalText);
    }

    @Override
    public boolean performClick() {
        if (isCounting) {
            return false;
        }
        // The click listener runs before the countdown starts, so any text it sets is the text
        // restored when the countdown ends.
        boolean handled = super.performClick();
        if (performClickEnable) {
            startCountdown();
        }
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isCounting) {
            stopCountdown();
        }
    }
}
