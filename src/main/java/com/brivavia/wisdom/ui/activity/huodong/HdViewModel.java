/*
 * Keeps two string ids in an activity-scoped ViewModel: the type to preselect when the type row
 * loads, and the type whose entries last loaded.
 */
package com.brivavia.wisdom.ui.activity.huodong;

import androidx.lifecycle.ViewModel;

public class HdViewModel extends ViewModel {

    private String mActiveId;

    private String mCurrentHdId;

    public String getActiveId() {
        return mActiveId;
    }

    public void setActiveId(String mActiveId) {
        this.mActiveId = mActiveId;
    }

    public String getCurrentHdId() {
        return mCurrentHdId;
    }

    public void setCurrentHdId(String mCurrentHdId) {
        this.mCurrentHdId = mCurrentHdId;
    }
}
