// Stand-in for the hjq Toast library (not served): shows an android.widget.Toast on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static Context context;
    private static Handler handler;

    private ToastUtils() {
    }

    public static void init(Application application) {
        context = application.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
    }

    public static void show(int id) {
        if (context == null) {
            return;
        }
        show((CharSequence) context.getString(id));
    }

    public static void show(Object object) {
        show((CharSequence) String.valueOf(object));
    }

    public static void show(final CharSequence text) {
        // Before init the message is dropped without a word here, while the hjq library throws
        // IllegalStateException when it has not been initialized.
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
        }
    }
}
