package com.nj.wellsign.young.wellsignsdk.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;

/**
 * A question with a cancel and a confirm button, each in its own colour.
 */
public class ConfirmDialog {

    private final Context context;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    /** Shows the dialog; a click on either button runs its listener and closes the dialog. */
    public void show(String title, int titleColor, String message, String cancelText, int cancelColor,
                     String confirmText, int confirmColor, final View.OnClickListener confirmListener,
                     final View.OnClickListener cancelListener) {
        showColored(new AlertDialog.Builder(context).setMessage(message), title, titleColor, cancelText, cancelColor,
                confirmText, confirmColor, confirmListener, cancelListener);
    }

    /**
     * Gives the builder the coloured title and the two buttons, shows the dialog and colours the
     * buttons; a click on either button closes the dialog and then runs its listener.
     */
    static void showColored(AlertDialog.Builder builder, String title, int titleColor, String cancelText, int cancelColor,
                            String confirmText, int confirmColor, View.OnClickListener confirmListener,
                            View.OnClickListener cancelListener) {
        SpannableString coloredTitle = new SpannableString(title);
        coloredTitle.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AlertDialog dialog = builder
                .setTitle(coloredTitle)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(confirmText, null)
                .create();
        dialog.show();
        bindButton(dialog, AlertDialog.BUTTON_NEGATIVE, cancelColor, cancelListener);
        bindButton(dialog, AlertDialog.BUTTON_POSITIVE, confirmColor, confirmListener);
    }

    private static void bindButton(AlertDialog dialog, int which, int color, View.OnClickListener listener) {
        Button button = dialog.getButton(which);
        button.setTextColor(color);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
