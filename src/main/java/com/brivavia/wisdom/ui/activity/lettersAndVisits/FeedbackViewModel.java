/*
 * ViewModel that holds one observable FeedbackModel for letters-and-visits feedback.
 * getFeedbackValue returns the same MutableLiveData instance on every call, so observers and
 * writers share it.
 */
package com.brivavia.wisdom.ui.activity.lettersAndVisits;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivavia.wisdom.bean.model.FeedbackModel;

/**
 * <pre>
 *     desc   : 信访意见反馈
 * </pre>
 */
public class FeedbackViewModel extends ViewModel {

    private MutableLiveData<FeedbackModel> feedbackValue = new MutableLiveData<>();

    public FeedbackViewModel() {
    }

    public MutableLiveData<FeedbackModel> getFeedbackValue() {
        return feedbackValue;
    }
}
