// Stand-in for the AppUpdater library (com.king.app, not served): the content view of an AppDialog, inflated from a layout.
package com.king.app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class AppDialogConfig {
    private final View view;

    public AppDialogConfig(Context context, int layoutId) {
        view = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View getView() {
        return view;
    }

    public View findView(int id) {
        return view.findViewById(id);
    }
}
