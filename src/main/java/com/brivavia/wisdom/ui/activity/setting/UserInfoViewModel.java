/*
 * Holds the screen's UserInfo and password as LiveData that UserInfoActivity observes; setUserInfo
 * uses setValue, so it must be called on the main thread.
 */
package com.brivavia.wisdom.ui.activity.setting;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class UserInfoViewModel extends ViewModel {

    private final MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();
    private final MutableLiveData<String> password = new MutableLiveData<>();

    public UserInfoViewModel() {
    }

    public MutableLiveData<UserInfo> getUserInfo() {
        return userInfo;
    }

    public MutableLiveData<String> getPassword() {
        return password;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo.setValue(userInfo);
    }
}
