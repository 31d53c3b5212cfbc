/*
 * Sets up a tabbed screen of two ZouDuNewFragment pages under a fixed title, each page built from
 * its own request URL and a mark of "1" or "0". A right-side action labeled with the base_apply
 * string opens ExternalAddActivity and is offered only to some users, depending on a stored id.
 */
package com.brivavia.wisdom.ui.activity.zoudu;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExternalActivity extends JBaseActivity<ZouDuNewFragment> {

    @Override
    protected boolean isShowRight() {
        SharedPreferences info = getSharedPreferences("info", Context.MODE_PRIVATE);
        // The empty default means a missing id hides the action; the action shows only when the
        // stored id contains the letter "s".
        String sxjlx = info.getString("id", "");
        return sxjlx != null && sxjlx.contains("s");
    }

    @Override
    protected String getRightText() {
        return getString(R.string.base_apply);
    }

    @Override
    protected List<ZouDuNewFragment> getFragments() {
        // Builds a new mutable list on each call, keeping the pages in the order given.
        return new ArrayList<>(Arrays.asList(
                ZouDuNewFragment.getNewInstance("https://school.example/rzapp.xs.php?act=extern_wait_tea", "1"),
                ZouDuNewFragment.getNewInstance("https://school.example/rzapp.xs.php?act=extern_history_tea", "0")
        ));
    }

    @Override
    protected Class<?> getRightClass() {
        return ExternalAddActivity.class;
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
    protected String getTitleText() {
        return "学生走读";
    }

}
