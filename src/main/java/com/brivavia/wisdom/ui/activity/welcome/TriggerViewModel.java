/*
 * Holds one Boolean LiveData that starts with no value and lives as long as the ViewModel, so
 * everything observing it shares one trigger.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class TriggerViewModel extends ViewModel{

    private MutableLiveData<Boolean> viewChangeTrigger = new MutableLiveData<>();

    public MutableLiveData<Boolean> getViewChangeTrigger() {
        return viewChangeTrigger;
    }
}
