/*
 * Supplies the pages, titles and header settings for the student destination register screen to
 * the JBaseActivity base class. The base class calls the overridden hooks to get its two fragments
 * and the navigator's title array. Activity results are passed on to the first fragment. The right
 * header button is turned off, and its target class and the module name are both null.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LeaveSchoolStudentStatListActivity extends JBaseActivity<Fragment> {

    private LeaveSchoolViewModel viewModel;

    @Override
    protected List<Fragment> getFragments() {
        // The view model is created here as a side effect of the base class asking for its
        // fragments.
        viewModel = new ViewModelProvider(this).get(LeaveSchoolViewModel.class);
        // The order of the list sets each fragment's tab index, and index 0 is the report list
        // that receives forwarded results.
        return new ArrayList<>(Arrays.asList(
                new LeaveSchoolReportListFragment(),
                LeaveSchoolUndoListFragment.newInstance()
        ));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only the fragment at index 0 gets the result. Any exception, such as an empty list,
            // is printed and does not crash the activity.
            getLocalFragments().get(0).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void setCurrentFragmentItem(int index) {
        super.setCurrentFragmentItem(index);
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
    protected boolean isShowRight() {
        return false;
    }

    @Override
    protected String getRightText() {
        return "报表";
    }

    @Override
    protected String getTitleText() {
        return "学生去向登记表";
    }

    @Override
    protected int getNavigatorAryId() {
        // The navigator's tab titles come from this array resource.
        return R.array.leave_school_student_stat_ary;
    }
}
