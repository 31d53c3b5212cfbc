/*
 * Hosts the return-to-school screen as a fragment-tab activity: the base activity is fed a title,
 * a navigator array and two fragments, an add form and a history list. Results returned to this
 * activity are passed on to the fragment at index 0.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.LeaveSchoolViewModel;
import com.brivavia.wisdom.utils.JUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReturnSchoolListActivity extends JBaseActivity<Fragment> {
    private LeaveSchoolViewModel viewModel;

    @Override
    protected String getTitleText() {
        return getString(R.string.return_school_title);
    }

    @Override
    protected String getRightText() {
        return "报表";
    }

    @Override
    protected boolean isShowRight() {
        return false;
    }

    @Override
    protected String getModule() {
        return null;
    }

    @Override
    protected Class<?> getRightClass() {
        return null;
    }

    @Override
    protected int getNavigatorAryId() {
        return R.array.return_school_ary;
    }

    @Override
    protected List<Fragment> getFragments() {
        // Scoped to this activity through ViewModelProvider(this), so repeated calls return the
        // same instance for the activity's lifetime.
        viewModel = new ViewModelProvider(this).get(LeaveSchoolViewModel.class);

        // The fixed-size Arrays.asList result is copied into an ArrayList, so the returned list
        // can be changed. Index 0 is the add form; index 1 is the history list, built for the
        // return_mine action with the current token.
        return new ArrayList<>(Arrays.asList(new Fragment[]{
                new ReturnSchoolAddFragment(),
                ReturnSchoolHistoryFragment.getNewInstance(
                        ApiService.getLeaveUrl(
                                "dock/vacation-return/vacation-api",
                                "return_mine",
                                JUtils.getToken(this)))
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception here, such as an empty fragment list, is only printed, so a bad result
        // does not crash the activity.
        try{
            List<Fragment> fragmentList = getLocalFragments();
            Fragment fragment = fragmentList.get(0);
            fragment.onActivityResult(requestCode, resultCode, data);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void setCurrentFragmentItem(int item) {
        super.setCurrentFragmentItem(item);
    }
}
