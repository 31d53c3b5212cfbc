/*
 * Builds the resumption management screen on top of JBaseActivity, with the right-hand action
 * turned off and the navigator tab titles taken from R.array.resumption_ary. It supplies two
 * ResumptionListFragment pages. Each page is given an xsgl.api.php URL that carries the current
 * token, a list key ("dolist" or "list") and a flag.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.resumption;

import androidx.fragment.app.Fragment;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;
import com.brivavia.wisdom.utils.JUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResumptionApproveListActivity extends JBaseActivity<Fragment> {

    @Override
    protected String getTitleText() {
        return "复学管理";
    }

    @Override
    protected boolean isShowRight() {
        return false;
    }

    @Override
    protected String getRightText() {
        return "申请";
    }

    @Override
    protected Class<?> getRightClass() {
        return null;
    }

    @Override
    protected int getNavigatorAryId() {
        return R.array.resumption_ary;
    }

    @Override
    protected String getModule() {
        return null;
    }

    /**
     * The token is read from mContext when the pages are built, so each URL keeps the token
     * current at that moment. The pending page gets false as its last argument and the history
     * page gets true.
     */
    @Override
    protected List<Fragment> getFragments() {
        // 待办列表（dolist）与历史列表（list）
        return new ArrayList<>(Arrays.asList(
                ResumptionListFragment.getNewInstance(ApiService.getStudentStatusUrl("xsgl.api.php", "fuxue_tea_pend", JUtils.getToken(mContext)), "dolist", false),
                ResumptionListFragment.getNewInstance(ApiService.getStudentStatusUrl("xsgl.api.php", "fuxue_tea_hisory", JUtils.getToken(mContext)), "list", true)
        ));
    }
}
