/*
 * Supplies a screen titled from cultural_event_title with two CulturalEventFragment pages, each
 * built from a teacher URL for the org-shccul module and the id stored under "id" in the "info"
 * preferences. It names approve_ary as the navigator array, sets no module, and turns off the
 * right-hand header action.
 */
package com.brivavia.wisdom.ui.activity.sthd.culturalEvent;

import android.content.SharedPreferences;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CulturalEventActivity extends JBaseActivity<CulturalEventFragment> {
    @Override
    protected String getTitleText() {
        return getString(R.string.cultural_event_title);
    }

    @Override
    protected List<CulturalEventFragment> getFragments() {
        // If "id" is missing, stuId is the empty string, and that value still goes into both URLs;
        // both pages use the same id.
        SharedPreferences preferences = getSharedPreferences("info", MODE_PRIVATE);
        String stuId = preferences.getString("id", "");
        // List order is page order: getWaitTea with flag "1" comes first, then getHistory with
        // flag "0"; the list is mutable.
        return new ArrayList<>(Arrays.asList(
                CulturalEventFragment.getNewInstance(ApiWelcome.getParamUrlTeacher("org-shccul", "getWaitTea",stuId), "1"),
                CulturalEventFragment.getNewInstance(ApiWelcome.getParamUrlTeacher("org-shccul", "getHistory",stuId), "0")
        ));
    }

    @Override
    protected String getModule() {
        return null;
    }

    @Override
    protected int getNavigatorAryId() {
        return R.array.approve_ary;
    }

    @Override
    protected Class<?> getRightClass() {
        return null;
    }

    @Override
    protected String getRightText() {
        return "";
    }

    /**
     * The header has no right-hand action, so getRightClass returns null and getRightText returns
     * an empty string.
     */
    @Override
    protected boolean isShowRight() {
        return false;
    }
}
