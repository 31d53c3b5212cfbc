/*
 * Stores a detail record id and exposes a LiveData for a detail model; this class neither loads
 * nor posts data, so callers set both.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ServiceXxzxViewModel extends ViewModel {

    private String mDetailId;

    private MutableLiveData<ServiceXxzxDetailModel> detailModel = new MutableLiveData<>();

    public MutableLiveData<ServiceXxzxDetailModel> getDetailModel() {
        return detailModel;
    }

    public String getDetailId() {
        return mDetailId;
    }

    public void setDetailId(String detailId) {
        this.mDetailId = detailId;
    }
}
