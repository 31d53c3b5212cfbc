// Stand-in for the AppUpdater library (com.king.app, not served): shows one dialog at a time with a config's view.
package com.king.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

public final class AppDialog {
    private static Dialog dialog;

    private AppDialog() {
    }

    public static void showDialog(Context context, AppDialogConfig config, boolean isCancel) {
        dismissDialog();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (config.getView().getParent() instanceof ViewGroup) {
            ((ViewGroup) config.getView().getParent()).removeView(config.getView());
        }
        dialog.setContentView(config.getView());
        dialog.setCancelable(isCancel);
        dialog.setCanceledOnTouchOutside(isCancel);
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone
            }
            dialog = null;
        }
    }
}
