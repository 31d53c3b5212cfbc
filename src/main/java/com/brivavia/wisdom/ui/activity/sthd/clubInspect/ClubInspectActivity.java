/*
 * Sets up a tabbed screen of two ClubInspectFragment pages, titled from R.string.club_inspect with
 * the right header action hidden. Both pages use the id stored under "id" in the "info"
 * preferences to build "org-nj" teacher URLs: the first page loads "getWaitTea" with flag "1", the
 * second "getHistory" with flag "0".
 */
package com.brivavia.wisdom.ui.activity.sthd.clubInspect;

import android.content.SharedPreferences;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClubInspectActivity extends JBaseActivity<ClubInspectFragment> {
    @Override
    protected String getTitleText() { return getString(R.string.club_inspect); }

    @Override
    protected String getRightText() { return ""; }

    @Override
    protected boolean isShowRight() { return false; }

    @Override
    protected Class<?> getRightClass() { return null; }

    @Override
    protected int getNavigatorAryId() { return R.array.approve_ary; }

    @Override
    protected String getModule() { return null; }

    @Override
    protected List<ClubInspectFragment> getFragments() {
        // A missing id reads as an empty string, so both URLs are then built with an empty stuId.
        SharedPreferences preferences = getSharedPreferences("info", MODE_PRIVATE);
        String stuId = preferences.getString("id", "");
        return new ArrayList<>(Arrays.asList(
                ClubInspectFragment.getNewInstance(
                        ApiWelcome.getParamUrlTeacher("org-nj", "getWaitTea", stuId), "1"),
                ClubInspectFragment.getNewInstance(
                        ApiWelcome.getParamUrlTeacher("org-nj", "getHistory", stuId), "0")));
    }
}
