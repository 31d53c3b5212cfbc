/*
 * Builds the body of a password prompt, the message above a masked text field, and hands it to
 * ConfirmDialog.showColored, which adds the coloured title and buttons and shows the dialog.
 */
package com.nj.wellsign.young.wellsignsdk.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.wellsign.young.wellsignsdk.listener.ConfirmInputCallback;
import com.nj.wellsign.young.wellsignsdk.util.DensityUtils;

/**
 * Asks for a password: a title, a coloured message, a hidden input field and two buttons.
 */
public class InputDialog {

    private final Context context;

    public InputDialog(Context context) {
        this.context = context;
    }

    public void show(String title, int titleColor, String message, int messageColor, String cancelText,
                     int cancelColor, String confirmText, int confirmColor,
                     final ConfirmInputCallback confirmCallback, final View.OnClickListener cancelListener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dp2px(context, 20);
        layout.setPadding(padding, padding / 2, padding, 0);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(messageColor);
        layout.addView(messageView);
        final EditText input = new EditText(context);
        // The password variation masks the typed characters.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(input);
        // The dialog cannot be cancelled, so only the two buttons close it. The confirm wrapper
        // reads the field at click time, after the dialog has been dismissed. A null callback
        // leaves the confirm button only closing the dialog.
        ConfirmDialog.showColored(new AlertDialog.Builder(context).setView(layout).setCancelable(false), title, titleColor,
                cancelText, cancelColor, confirmText, confirmColor,
                confirmCallback == null ? null : v -> confirmCallback.confirmClick(input.getText().toString()), cancelListener);
    }
}
