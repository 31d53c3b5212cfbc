/*
 * Builds a two-tab screen of student suspension requests on JBaseActivity. The pending list comes
 * first and the history list second. Each tab is a SuspendListFragment given a student-status URL
 * that carries the current token. Tab labels come from the suspend_ary array, and the title is
 * fixed here.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.suspend;

import androidx.fragment.app.Fragment;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;
import com.brivavia.wisdom.utils.JUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 休学审批
 */
public class SuspendApproveListActivity extends JBaseActivity<Fragment> { 

    @Override
    protected int getNavigatorAryId() {
        return R.array.suspend_ary;
    }

    @Override
    protected List<Fragment> getFragments() {
        // The token is read every time this method runs and is built into both URLs. The pending
        // tab gets mark dolist and false; the history tab gets mark list and true.
        return new ArrayList<>(Arrays.asList(
                SuspendListFragment.getNewInstance(
                        ApiService.getStudentStatusUrl("xsgl.api.php", "xiuxue_tea_pend", JUtils.getToken(mContext)),
                        "dolist",false),
                SuspendListFragment.getNewInstance(
                        ApiService.getStudentStatusUrl("xsgl.api.php", "xiuxue_tea_hisory", JUtils.getToken(mContext)),
                        "list",true) )
        );
    }

    /**
     * 返回模块标识
     */
    @Override
    protected String getModule() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "休学申请";
    }

    @Override
    protected boolean isShowRight() {
        return false;
    }

    @Override
    protected Class<?> getRightClass() {
        return null;
    }

    @Override
    protected String getRightText() {
        return "申请";
    }
}
