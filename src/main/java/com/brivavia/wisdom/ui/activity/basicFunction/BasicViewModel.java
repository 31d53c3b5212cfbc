/*
 * ViewModel holding LiveData streams; only the MeetingInfoModel stream is reachable, through
 * getCommonCallback, so producers and observers share the one instance this ViewModel owns.
 */
package com.brivavia.wisdom.ui.activity.basicFunction;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivavia.wisdom.ui.activity.meeting.minutes.MeetingInfoModel;

public class BasicViewModel extends ViewModel {
    private MutableLiveData<String> stateFlag = new MutableLiveData<>();
    private MutableLiveData<String> loadFlag = new MutableLiveData<>();
    private MutableLiveData<MeetingInfoModel> commonCallback = new MutableLiveData<>();
    public MutableLiveData<MeetingInfoModel> getCommonCallback() {
        return commonCallback;
    }
}
