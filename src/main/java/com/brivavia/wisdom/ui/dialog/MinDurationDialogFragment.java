/*
 * Shows a ProgressDialog built from DialogBuilderParams stored in the fragment arguments, and
 * records when that dialog was built. isTimeCancelCheck compares that moment with now. It then
 * posts the dismissal and the caller's follow-up on the main thread, delayed by whatever part of
 * the minimum time is left.
 */
package com.brivavia.wisdom.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brivavia.wisdom.bean.kotlin.DialogBuilderParams;

/**
 * 至少显示一小段时间的加载弹窗，避免请求很快返回时弹窗一闪而过。
 * 请求结束后调用isTimeCancelCheck：到时关闭弹窗，再执行后续动作。
 */
public class MinDurationDialogFragment extends DialogFragment {

    /**
     * Minimum visible time in milliseconds, measured with SystemClock.elapsedRealtime.
     */
    private static final long MIN_DURATION = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long showTime = 0;

    public static MinDurationDialogFragment getNewIntent(DialogBuilderParams params) {
        MinDurationDialogFragment fragment = new MinDurationDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("DIALOG_BUILDER_PARAMS", params);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Timing starts when the dialog is built while the fragment is shown, not when
        // getNewIntent creates the fragment.
        showTime = SystemClock.elapsedRealtime();
        ProgressDialog dialog = new ProgressDialog(requireContext());
        DialogBuilderParams params = getArguments() == null ? null
                : (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");
        if (params != null) {
            dialog.setMessage(params.getDialogTitle());
            // Cancelable is set on the fragment, not the dialog. Without params the DialogFragment
            // default stays.
            setCancelable(params.getCancelable());
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 关闭弹窗（须已show）；从显示起不足最短时长时，等到时再关。关闭后执行next（可为null）
     */
    public void isTimeCancelCheck(@Nullable Runnable next) {
        // If onCreateDialog has not run yet, showTime is still 0 and the full minimum counts as
        // elapsed, so the delay is 0. Example: a dialog built 200 ms ago gives a delay of 300 ms,
        // and one built 800 ms ago gives max(0, -300), which is 0.
        long shown = showTime == 0 ? MIN_DURATION : SystemClock.elapsedRealtime() - showTime;
        handler.postDelayed(() -> {
            // The dialog is shown before its request starts, so it always has a fragment manager
            // here, even if the show transaction has not run yet.
            dismissAllowingStateLoss();
            if (next != null) {
                next.run();
            }
        }, Math.max(0, MIN_DURATION - shown));
    }
}
