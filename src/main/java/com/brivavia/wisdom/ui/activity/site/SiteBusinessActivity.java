/*
 * Hosts two list fragments for website submissions, pending and processed, under a navigator whose
 * labels come from a string array, with no right-side button and no module.
 */
package com.brivavia.wisdom.ui.activity.site;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 网站投稿
 */

public class SiteBusinessActivity extends JBaseActivity<SiteBusinessFragment> {
    @Override
    protected String getTitleText() {
        return "网站投稿";
    }

    @Override
    protected boolean isShowRight() {
        return false;
    }

    @Override
    protected List<SiteBusinessFragment> getFragments() {
        // Pending list first, with mark "1", then processed, with mark "2"; each fragment forwards
        // its mark to the detail screen when an item is tapped.
        return new ArrayList<>(Arrays.asList(
                SiteBusinessFragment.getNewInstance("https://oa.example/json_new/wztg.php?act=dolist", "1"),
                SiteBusinessFragment.getNewInstance("https://oa.example/json_new/wztg.php?act=donelist", "2")));
    }

    @Override
    protected int getNavigatorAryId() {
        // Its entries label the navigator for the fragments above, in the same order.
        return R.array.website_contribution;
    }

    @Override
    protected Class<?> getRightClass() {
        return null;
    }

    @Override
    protected String getModule() {
        return null;
    }
}
