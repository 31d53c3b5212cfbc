/*
 * Configures a two-tab JBaseActivity screen. Tab labels come from a string array resource and the
 * title is fixed. The right-hand button is hidden. Each tab is an HtsqBusinessFragment built from
 * an ApiXT URL.
 */
package com.brivavia.wisdom.ui.activity.htsq;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Htsq_Activity extends JBaseActivity<HtsqBusinessFragment> {


    @Override
    protected int getNavigatorAryId() {
        return R.array.he_tong;
    }

    @Override
    protected String getRightText() {
        return "申请";
    }

    @Override
    protected boolean isShowRight() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "合同审签";
    }

    @Override
    protected List<HtsqBusinessFragment> getFragments() {
        // Tab order should match the labels in R.array.he_tong. The first tab loads the dolist
        // action with flag false, the second loads list with flag true.
        return new ArrayList<>(Arrays.asList(HtsqBusinessFragment.getNewInstance(ApiXT.getParamUrl("contracts", "dolist"), "sp", false, "dolist"),
                HtsqBusinessFragment.getNewInstance(ApiXT.getParamUrl("contracts", "list"), "cy", true, "list")));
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
