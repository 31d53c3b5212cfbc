/*
 * Holds state that survives recreation of the message detail screen: a flag for whether the
 * approve or reject step has succeeded, and the last fetched list of student read statuses.
 */
package com.brivavia.wisdom.ui.activity.student.studentMessage;

import androidx.lifecycle.ViewModel;

import com.brivavia.wisdom.bean.model.StudentReadStatusModel;
import com.brivavia.wisdom.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageViewModel extends ViewModel {
    private boolean flowPassed = false;

    private List<StudentReadStatusModel> readStatusModels = new ArrayList<>();

    public boolean isFlowPassed() {
        return flowPassed;
    }

    public void setFlowPassed(boolean flowPassed) {
        this.flowPassed = flowPassed;
    }

    public List<StudentReadStatusModel> getReadStatusModels() {
        return readStatusModels;
    }

    /**
     * A null or empty argument is replaced by a new empty list, so getReadStatusModels never
     * returns null, even after a failed or empty fetch.
     */
    public void setReadStatusModels(List<StudentReadStatusModel> readStatusModels) {
        if (EmptyUtil.isNullOrEmpty(readStatusModels)) {
            this.readStatusModels = new ArrayList<>();
        } else
            this.readStatusModels = readStatusModels;
    }
}
