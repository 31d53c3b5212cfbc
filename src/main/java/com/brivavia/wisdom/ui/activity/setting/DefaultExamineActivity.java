/*
 * Shows two DefaultExamineFragment pages under an approval-flow title, with tab labels from
 * R.array.examine_module and no right-side action. Both call the stamp.php endpoint for the uid
 * saved in "info" preferences: act=dolist with mark "sp" and act=list with mark "cy", neither with
 * search.
 */
package com.brivavia.wisdom.ui.activity.setting;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DefaultExamineActivity extends JBaseActivity<DefaultExamineFragment> {

    @Override
    protected List<DefaultExamineFragment> getFragments() {
        // A missing uid gives an empty string, so the requests still go out with uid= left blank.
        String uid = getSharedPreferences("info", MODE_PRIVATE).getString("uid", "");
        return new ArrayList<>(Arrays.asList(DefaultExamineFragment.getNewInstance(
                "http://xtbg.example//json/stamp.php?act=dolist&uid="+uid,"sp", false),
                DefaultExamineFragment.getNewInstance(
                "http://xtbg.example//json/stamp.php?act=list&uid="+uid,"cy", false)));
    }

    @Override
    protected Class<?> getRightClass() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "审批流程列表";
    }

    @Override
    protected boolean isShowRight() {
        return false;
    }

    @Override
    protected int getNavigatorAryId() {
        return R.array.examine_module;
    }

    @Override
    protected String getModule() {
        return null;
    }
}
