/*
 * Shows the social-event screen as two fragment pages, each built from a teacher URL for the
 * "org-social" module and a "1" or "0" flag. The right-hand header action is switched off: it has
 * no text, no target class and no module.
 */
package com.brivavia.wisdom.ui.activity.sthd.socialEvent;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocialEventActivity extends JBaseActivity<SocialEventFragment> {
    @Override
    protected String getTitleText() {
        return getString(R.string.social_event_title);
    }


    @Override
    protected List<SocialEventFragment> getFragments() {
        // The user id comes from the "id" key of the private "info" preferences. It is empty when
        // that key is missing. The first page queries "getWaitTea" and the second "getHistory", in
        // that order.
        SharedPreferences preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        String uid = preferences.getString("id", "");

        List<SocialEventFragment> fragments = new ArrayList<>(
                Arrays.asList(
                        SocialEventFragment.getNewInstance(ApiWelcome.getParamUrlTeacher("org-social", "getWaitTea", uid), "1"),
                        SocialEventFragment.getNewInstance(ApiWelcome.getParamUrlTeacher("org-social", "getHistory", uid), "0")
                )
        );

        return fragments;
    }

    @Override
    protected int getNavigatorAryId() {
        return R.array.approve_ary;
    }

    @Override
    protected String getRightText() {
        return "";
    }

    @Override
    protected Class<?> getRightClass() {
        return null;
    }

    @Override
    protected String getModule() {
        return null;
    }

    @Override
    protected boolean isShowRight() {
        return false;
    }
}
