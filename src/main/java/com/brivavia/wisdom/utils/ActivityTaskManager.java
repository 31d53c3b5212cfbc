/*
 * Finishes activities by their class simple name, through a single eagerly created instance.
 */
package com.brivavia.wisdom.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 关闭指定的页面
 */
public class ActivityTaskManager {

    private static final ActivityTaskManager INSTANCE = new ActivityTaskManager();

    public static ActivityTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * 结束所有类名（不含包名）为 name 的页面
     */
    public void removeActivity(String name) {
        for (Activity activity : ActivityUtils.getActivityList()) {
            // Only the simple name is compared, so same-named classes in different packages all
            // finish. When nothing matches, nothing happens.
            if (activity.getClass().getSimpleName().equals(name)) {
                activity.finish();
            }
        }
    }
}
