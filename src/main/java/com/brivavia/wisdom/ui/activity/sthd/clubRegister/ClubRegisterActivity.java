/*
 * Supplies the base activity with the title and the pages of the club registration approval
 * screen, which has no right-hand header action. It builds two list fragments from teacher URLs
 * that carry the stored user id. The first fragment uses a pending-approval URL and the flag "1".
 * The second uses a history URL and the flag "0". Tab labels come from the approve_ary resource
 * array.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubRegister;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 入会申请
 */
public class ClubRegisterActivity extends JBaseActivity<ClubRegisterFragment> {

    @Override
    protected String getTitleText() {
        return getString(R.string.club_register);
    }


    @Override
    protected Class<?> getRightClass() {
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

    @Override
    protected List<ClubRegisterFragment> getFragments() {
        SharedPreferences preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        // Reads the "id" key and falls back to "" when it is missing; the empty id is still put
        // into both URLs.
        String uid = preferences.getString("id", "");
        // 待审批
        String urlMyApply = ApiWelcome.getParamUrlTeacher("org-zc", "getWaitTea", uid);
        String urlHasApplied = ApiWelcome.getParamUrlTeacher("org-zc", "getHistory", uid);
        // The pending fragment is created before the history fragment, and the fixed-size
        // Arrays.asList result is copied into a mutable ArrayList.
        return new ArrayList<>(Arrays.asList(ClubRegisterFragment.getNewInstance(urlMyApply, "1"), ClubRegisterFragment.getNewInstance(urlHasApplied, "0")));
    }

    @Override
    protected String getModule() {
        return null;
    }

    @Override
    protected int getNavigatorAryId() {
        return R.array.approve_ary;
    }
}
