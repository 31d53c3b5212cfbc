package com.brivavia.wisdom.ui.activity.student.studentStatus;

import androidx.lifecycle.ViewModel;

/**
 * Holds whether the flow has passed. It starts false and keeps its value across configuration
 * changes of the owning screen.
 */
public class StateViewModel extends ViewModel {
    private boolean flowPassed=false;

    public boolean isFlowPassed() {
        return flowPassed;
    }

    public void setFlowPassed(boolean flowPassed) {
        this.flowPassed = flowPassed;
    }
}
