/*
 * Hosts a four-tab leave-out screen on JBaseActivity: an add form, two LeaveOuterListFragment
 * lists backed by different leave API actions, and a CC list. The base class supplies the title,
 * the tab labels from a string array and the fragment list through these overrides. Activity
 * results are passed on to the first tab's fragment.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;
import com.brivavia.wisdom.utils.JUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LeaveOuterListActivity extends JBaseActivity<Fragment> {
    @Override
    protected String getRightText() {
        return "报表";
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.leave_outer_title);
    }

    @Override
    protected int getNavigatorAryId() {
        return R.array.leave_student_ary;
    }

    @Override
    protected List<Fragment> getFragments() {
        // The fragment order must match the labels in R.array.leave_student_ary, and index 0 must
        // stay the add form for onActivityResult. Each list URL embeds the current token, read
        // once when the fragments are created.
        return new ArrayList<>(Arrays.asList(new Fragment[]{
                new LeaveOuterAddFragment(),
                LeaveOuterListFragment.getNewInstance(
                        ApiService.getLeaveUrl("dock/leave/leave-api",
                                "leave_ret_list",
                                JUtils.getToken(this)), "list_type", "0"),
                LeaveOuterListFragment.getNewInstance(
                        ApiService.getLeaveUrl(
                                "dock/leave/leave-api", "leave_stu_list",
                                JUtils.getToken(this)), "back_list_type", "0"),
                LeaveShowCCListFragment.getNewInstance("CC_list_type", "0")}));
    }

    @Override
    protected String getModule() {
        return null;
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the add fragment at index 0. Any failure, such as an empty list or a
        // failed cast, is printed and swallowed, so the activity keeps running.
        try {
            ((Fragment) getLocalFragments().get(0)).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setCurrentFragmentItem(int position) {
        super.setCurrentFragmentItem(position);
    }
}
