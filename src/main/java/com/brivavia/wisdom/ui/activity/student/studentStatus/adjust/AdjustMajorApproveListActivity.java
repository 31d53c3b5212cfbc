/*
 * Sets up a two-tab list of major-adjustment requests by filling in the hooks of JBaseActivity.
 * Both tabs are AdjustListFragment instances whose URLs carry the user id stored in the "info"
 * preferences. The header's right action, labelled with the apply string, opens
 * AdjustMajorAddActivity and is shown only when that id contains "s".
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.adjust;

import android.app.Activity;
import android.content.SharedPreferences;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;
import com.brivavia.wisdom.ui.fragment.studentStatus.AdjustListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdjustMajorApproveListActivity extends JBaseActivity<AdjustListFragment> {
    @Override
    protected boolean isShowRight() {
        // With no stored id the default "" never contains "s", so the right action stays hidden.
        SharedPreferences share = getSharedPreferences("info", Activity.MODE_PRIVATE);
        String userId = share.getString("id", "");
        return userId.contains("s");
    }

    @Override
    protected String getRightText() {
        return getString(R.string.base_apply);
    }

    @Override
    protected List<AdjustListFragment> getFragments() {
        SharedPreferences share = getSharedPreferences("info", Activity.MODE_PRIVATE);
        String userId = share.getString("id", "");
        // A new id is read on every call, and each fragment gets a URL plus a flag: getWaitTea
        // with "1" first, then getHistory with "0".
        return new ArrayList<>(Arrays.asList(
                AdjustListFragment.getNewInstance(ApiWelcome.getParamUrlTeacher("major", "getWaitTea", userId),"1"),
                AdjustListFragment.getNewInstance(ApiWelcome.getParamUrlTeacher("major", "getHistory", userId),"0")
        ));
    }

    @Override
    protected Class<?> getRightClass() {
        return AdjustMajorAddActivity.class;
    }

    @Override
    protected String getTitleText() {
        return "专业调整";
    }

    @Override
    protected String getModule() {
        return null;
    }

    @Override
    protected int getNavigatorAryId() {
        // The tab labels come from this array resource.
        return R.array.adjust_major_ary;
    }
}
