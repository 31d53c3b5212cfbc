package com.brivavia.wisdom.ui.activity.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds a boolean refresh flag as LiveData, created in the constructor so getRefreshFlag never
 * returns null.
 */
public class BaseCallbackViewModel extends ViewModel {
    private MutableLiveData<Boolean> mRefreshFlag;

    public BaseCallbackViewModel() {
        mRefreshFlag = new MutableLiveData<>();
    }

    public MutableLiveData<Boolean> getRefreshFlag() {
        return mRefreshFlag;
    }
}
