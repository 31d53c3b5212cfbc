/*
 * Lets subclasses hear about foreground changes through onAppForegroundChanged, and about every
 * activity start through the optional onTargetActivityStarted hook.
 */
package com.brivavia.wisdom.utils;

import android.app.Activity;

/**
 * 应用前后台切换监听，另在每个页面可见时回调 onTargetActivityStarted
 */
public abstract class OnAppForegroundListener extends OnForegroundChangedListener {

    protected abstract void onAppForegroundChanged(boolean isForeground);

    protected void onTargetActivityStarted(Activity activity) {
    }

    @Override
    protected void onForegroundChanged(boolean isForeground) {
        onAppForegroundChanged(isForeground);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // super runs first, so on the first start the foreground callback comes before
        // onTargetActivityStarted.
        super.onActivityStarted(activity);
        onTargetActivityStarted(activity);
    }
}
