/*
 * Holds three LiveData values kept by the ViewModel for its owner: a multi-mode flag and the last
 * added person and car models, each read through its Lombok getter.
 */
package com.brivavia.wisdom.ui.activity.visit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import lombok.Getter;

public class VisitViewModel extends ViewModel {

    @Getter
    private final MutableLiveData<Boolean> multiMode = new MutableLiveData<>();

    @Getter
    private final MutableLiveData<VisitAddPersonModel> addPersonCallBack = new MutableLiveData<>();

    @Getter
    private final MutableLiveData<VisitAddCarModel> addCarCallBack = new MutableLiveData<>();
}
