/*
 * Sets up the club-founding approval screen as a tabbed activity with two ClubFragment pages and
 * no right-hand action.
 */
package com.brivavia.wisdom.ui.activity.sthd.club;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClubActivity extends JBaseActivity<ClubFragment> {

    @Override
    protected String getTitleText() {
        return "社团成立";
    }

    @Override
    protected int getNavigatorAryId() {
        // Tab labels come from the approve_ary array resource.
        return R.array.approve_ary;
    }

    @Override
    protected String getModule() {
        return null;
    }

    /**
     * Both page URLs embed the teacher id stored under "id" in the "info" preferences, which falls
     * back to an empty string when none is saved. The first fragment requests getWaitTea with mark
     * "1", and the second requests getHistory with mark "0".
     */
    @Override
    protected List<ClubFragment> getFragments() {
        SharedPreferences preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        final String id = preferences.getString("id", "");
        List<ClubFragment> fragments = new ArrayList<>(Arrays.asList(
                ClubFragment.getNewInstance(ApiWelcome.getParamUrlTeacher("org", "getWaitTea", id), "1"),
                ClubFragment.getNewInstance(ApiWelcome.getParamUrlTeacher("org", "getHistory", id), "0")
        ));
        return fragments;
    }

    @Override
    protected Class<?> getRightClass() {
        // No right-hand target class is supplied; the text is empty and isShowRight returns false.
        return null;
    }

    @Override
    protected String getRightText() {
        return "";
    }

    @Override
    protected boolean isShowRight() {
        return false;
    }


}
