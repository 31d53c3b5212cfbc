/*
 * Single-method callback that CountdownTextView calls once its timer finishes and the original
 * text has been put back.
 */
package com.brivavia.wisdom.view.ali;

/**
 * 倒计时结束回调
 */
public interface OnCountdownEndListener {
    void onTimeEnd();
}
