/*
 * Holds two independent observable time ranges of LeaveInfoRangeModel that survive configuration
 * changes; the getters expose the mutable holders, so any caller can also post new values.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

@Deprecated
public class LeaveInfoViewModel extends ViewModel {
    private final MutableLiveData<LeaveInfoRangeModel> timeRange = new MutableLiveData<>();
    private final MutableLiveData<LeaveInfoRangeModel> timeRange2 = new MutableLiveData<>();

    public MutableLiveData<LeaveInfoRangeModel> getTimeRange() {
        return timeRange;
    }

    public MutableLiveData<LeaveInfoRangeModel> getTimeRange2() {
        return timeRange2;
    }
}
