/*
 * Sets up a two-tab list of student status change requests on JBaseActivity and picks each tab's
 * endpoint from the stored user id. An id containing "s" gets two student getMyList tabs, flagged
 * "1" and "0". For such ids isShowRight also returns true, and the right action is
 * ModifyMajorAddActivity. Any other id gets the teacher getWaitTea and getHistory endpoints.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.modify;

import android.content.Context;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;
import com.brivavia.wisdom.ui.fragment.studentStatus.ModifyListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 学籍修改
 **/

public class ModifyApproveListActivity extends JBaseActivity<ModifyListFragment> {
    @Override
    protected boolean isShowRight() {
        return getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "").contains("s");
    }

    @Override
    protected List<ModifyListFragment> getFragments() {
        // A missing id defaults to "", which contains no "s" and so takes the teacher branch.
        String uid = getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");

        if (uid.contains("s")) {
            return new ArrayList<>(Arrays.asList(ModifyListFragment.getNewInstance(ApiWelcome.getParamUrlStudent("modify", "getMyList", uid), "1"),
                    ModifyListFragment.getNewInstance(ApiWelcome.getParamUrlStudent("modify", "getMyList",uid), "0")));
        } else {
            return new ArrayList<>(Arrays.asList(ModifyListFragment.getNewInstance(ApiWelcome.getParamUrlTeacher("modify", "getWaitTea", uid), "1"),
                    ModifyListFragment.getNewInstance(ApiWelcome.getParamUrlTeacher("modify", "getHistory", uid), "0")));
        }
    }

    @Override
    protected Class<?> getRightClass() {
        return ModifyMajorAddActivity.class;
    }

    @Override
    protected String getModule() {
        return null;
    }

    @Override
    protected int getNavigatorAryId() {
        return R.array.modify_ary;
    }

    @Override
    protected String getRightText() {
        return "申请";
    }

    @Override
    protected String getTitleText() {
        return "学籍信息修改";
    }
}
