/*
 * Configures a JBaseActivity screen with a fixed title, navigator labels taken from an array
 * resource, and two pages: ReturnSchoolReportListFragment and then ReturnSchoolUndoListFragment.
 * The right header action is hidden and has no target class or module. Activity results are passed
 * on to the first page.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.LeaveSchoolViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReturnSchoolStudentStatListActivity extends JBaseActivity<Fragment> {
    private LeaveSchoolViewModel viewModel;

    @Override
    protected String getTitleText() {
        return "学生返校登记表";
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
    protected int getNavigatorAryId() {
        return R.array.leave_school_student_stat_ary;
    }

    @Override
    protected String getRightText() {
        // Returned text for the right header action, which isShowRight keeps hidden.
        return "报表";
    }

    @Override
    protected List<Fragment> getFragments() {
        // Created while the fragments are requested, so the ViewModel exists before the pages look
        // it up from this activity.
        viewModel = new ViewModelProvider(this).get(LeaveSchoolViewModel.class);
        // The list order sets the page order: index 0 is the report list that receives the
        // forwarded activity results.
        return new ArrayList<>(Arrays.asList(new Fragment[]{new ReturnSchoolReportListFragment(), ReturnSchoolUndoListFragment.newInstance()}));
    }

    @Override
    protected String getModule() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Any failure here, such as an empty fragment list, is printed and swallowed.
            getLocalFragments().get(0).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setCurrentFragmentItem(int position) {
        // Only delegates to the base class, with no extra behaviour.
        super.setCurrentFragmentItem(position);
    }
}
