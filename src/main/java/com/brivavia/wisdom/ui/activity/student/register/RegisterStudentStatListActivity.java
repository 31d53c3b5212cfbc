/*
 * Fills in the JBaseActivity template with the header title and a navigator array resource. It
 * supplies three pages in this order: a class-year registration overview, RegisterListFragment and
 * RegisterUndoListFragment. isShowRight returns false and getRightClass returns null. Activity
 * results are passed on to the first local fragment.
 */
package com.brivavia.wisdom.ui.activity.student.register;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;
import com.brivavia.wisdom.ui.activity.count.register.yearRegister.ClassYearRegisterOverallFragment;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.LeaveSchoolViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 注册学生统计
 */
public class RegisterStudentStatListActivity extends JBaseActivity<Fragment> {

    /**
     * Created with this activity as owner in getFragments; nothing else in this class reads it.
     */
    private LeaveSchoolViewModel viewModel;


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
        return "报表";
    }

    @Override
    protected String getTitleText() {
        return "注册统计";
    }

    @Override
    protected int getNavigatorAryId() {
        // The pages from getFragments come in this order: class overview, register list, undo
        // list.
        return R.array.register_student_stat_ary;
    }

    @Override
    protected List<Fragment> getFragments() {
        // Passing this activity as the owner scopes the ViewModel to the activity rather than to
        // any one page.
        viewModel = new ViewModelProvider(this).get(LeaveSchoolViewModel.class);
        return new ArrayList<>(Arrays.asList(new Fragment[]{ClassYearRegisterOverallFragment.getNewInstance(
                "", "", "", "", "", ""), new RegisterListFragment(), RegisterUndoListFragment.newInstance()}));
    }

    //fragment处理结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first local fragment gets the result. A failed cast or an empty list is caught
        // and printed, so the activity keeps running.
        try {
            ((Fragment) getLocalFragments().get(0)).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setCurrentFragmentItem(int item) {
        // Only delegates to the base class; the override adds no behaviour.
        super.setCurrentFragmentItem(item);
    }

    @Override
    protected String getModule() {
        // Returns null, so the base class gets no module name from here.
        return null;
    }
}
