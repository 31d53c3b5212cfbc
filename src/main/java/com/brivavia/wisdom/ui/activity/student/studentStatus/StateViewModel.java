package com.brivavia.wisdom.ui.activity.student.studentStatus;

import androidx.lifecycle.ViewModel;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds whether the flow has passed. It starts false and keeps its value across configuration
 * changes of the owning screen. It also holds the pictures picked for the form, which the host
 * activity receives and its form fragment shows.
 */
public class StateViewModel extends ViewModel {
    private boolean flowPassed=false;
    private List<LocalMedia> selectList = new ArrayList<>();

    public boolean isFlowPassed() {
        return flowPassed;
    }

    public void setFlowPassed(boolean flowPassed) {
        this.flowPassed = flowPassed;
    }

    public List<LocalMedia> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<LocalMedia> selectList) {
        this.selectList = selectList;
    }
}
