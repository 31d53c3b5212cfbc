package com.brivavia.wisdom.ui.activity.huodong;

/**
 * Declares one callback that receives a single sign-up record from the list.
 */
public interface SignActivityCallback {
    void activityCallback(MyActivityBean.DataBean activityBean);
}
