/*
 * Keeps one dialog in static fields, so any screen can show, update and close it without holding a
 * reference. show first closes an earlier dialog and resets the progress, then builds a dark panel
 * with a spinner and the message. setProgress stores the value and, while a dialog is open,
 * rewrites its text on the main thread.
 */
package com.nj.wellsign.young.wellsignsdk.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one waiting dialog of the signing screens: a spinner with a message and, once progress is
 * set, the progress in per mille shown as a percentage.
 */
public class LoadingDialog2 {

    private static Dialog dialog;
    private static TextView messageView;
    private static String message;
    private static int progress;

    private LoadingDialog2() {
    }

    public static void show(Context context, String text) {
        dismiss();
        message = text;
        progress = 0;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setText(text);
        layout.addView(messageView);
        dialog = new Dialog(context);
        // Back presses and outside taps do not close it; only dismiss does.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            // Clears the window's default background so only the dark panel shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        messageView = null;
    }

    public static int getProgress() {
        return progress;
    }

    /** Progress from 0 to 1000. */
    public static void setProgress(int value) {
        progress = value;
        // The view is captured now, so a later dismiss does not clear it under the posted update.
        final TextView view = messageView;
        if (view != null) {
            // Integer division turns per mille into whole percent: 455 gives 45%, and anything
            // above 1000 shows 100%.
            final String text = message + " " + Math.min(value, 1000) / 10 + "%";
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    view.setText(text);
                }
            });
        }
    }
}
