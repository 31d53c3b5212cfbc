/*
 * Builds a two-page list screen by answering the hooks of JBaseActivity: the pages, the title, the
 * right-hand action settings and the navigator array resource. Both pages are DropOutListFragment
 * instances that load from the same script with the user's token. They differ only in the action
 * name and the two extra arguments.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.drop;

import androidx.fragment.app.Fragment;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;
import com.brivavia.wisdom.utils.JUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DropOutApproveListActivity extends JBaseActivity<Fragment> {


    @Override
    protected List<Fragment> getFragments() {
        // The token is read from mContext each time this runs. The first page passes "dolist" and
        // false, the second "list" and true. The copy into ArrayList gives a list that can grow,
        // unlike the fixed-size Arrays.asList result.
        return new ArrayList<>(Arrays.asList(
                DropOutListFragment.getNewInstance(ApiService.getStudentStatusUrl("xsgl.api.php", "tuixue_tea_pend",
                        JUtils.getToken(mContext)), "dolist", false),
                DropOutListFragment.getNewInstance(ApiService.getStudentStatusUrl("xsgl.api.php", "tuixue_tea_hisory",
                        JUtils.getToken(mContext)), "list", true)));
    }

    @Override
    protected String getTitleText() {
        return "\u9000\u5b66\u7ba1\u7406";
    }

    @Override
    protected Class<?> getRightClass() {
        return null;
    }

    /**
     * The right-hand action is turned off here, which matches getRightClass giving no class to
     * open.
     */
    @Override
    protected boolean isShowRight() {
        return false;
    }

    @Override
    protected String getRightText() {
        return "\u7533\u8bf7";
    }

    @Override
    protected String getModule() {
        return null;
    }

    @Override
    protected int getNavigatorAryId() {
        // The labels for the page navigator come from this array resource.
        return R.array.drop_out_ary;
    }

}
