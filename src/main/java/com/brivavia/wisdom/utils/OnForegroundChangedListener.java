/*
 * Tracks whether any activity is started by counting onActivityStarted and onActivityStopped
 * callbacks, once registered on the Application. It reports only the transitions between zero and
 * one.
 */
package com.brivavia.wisdom.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用前后台切换监听：第一个页面可见时回调 true，最后一个页面不可见时回调 false
 */
public abstract class OnForegroundChangedListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities between onStart and onStop.
     */
    private int startedCount;

    protected abstract void onForegroundChanged(boolean isForeground);

    @Override
    public void onActivityStarted(Activity activity) {
        // Compares the value before incrementing. For example: A starts (0→1, true), B starts
        // (1→2), A stops (2→1), B stops (1→0, false).
        if (startedCount++ == 0) {
            onForegroundChanged(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedCount == 0) {
            onForegroundChanged(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
