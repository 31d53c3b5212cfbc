/*
 * Sets up a two-page screen by answering the JBaseActivity hooks: a title from a string resource,
 * a navigator title array, no right-hand header action, and two GongWenBusinessFragment pages.
 */
package com.brivavia.wisdom.ui.activity.ldhd;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXTO;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;
import com.brivavia.wisdom.ui.activity.gwpb.GongWenBusinessFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 名称：LeaderActiveActivity
 * 简述：领导活动Act【JBaseActivity】
 */

public class LeaderActiveActivity extends JBaseActivity<GongWenBusinessFragment> {

    @Override
    protected String getModule() {
        // Returns null, so no module string is supplied to the base class.
        return null;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.leader_activity_title);
    }

    @Override
    protected int getNavigatorAryId() {
        return R.array.lead_activity_ary;
    }

    @Override
    protected boolean isShowRight() {
        return false;
    }

    @Override
    protected Class<?> getRightClass() {
        // No target class is given, in line with isShowRight returning false.
        return null;
    }

    @Override
    protected List<GongWenBusinessFragment> getFragments() {
        // Each page gets a list URL built from the "rzapp.xtbg" parameter and a list name, a type
        // code "1" or "2", and that same list name as its tag. Copying into an ArrayList gives a
        // resizable list instead of the fixed-size Arrays.asList view.
        return new ArrayList<>(Arrays.asList(
                GongWenBusinessFragment.getNewInstance(ApiXTO.getParamUrl("rzapp.xtbg", "gongwen_daiban_list"), "1", "gongwen_daiban_list"),
                GongWenBusinessFragment.getNewInstance(ApiXTO.getParamUrl("rzapp.xtbg", "gongwen_chayue_list"), "2", "gongwen_chayue_list")));
    }
}
