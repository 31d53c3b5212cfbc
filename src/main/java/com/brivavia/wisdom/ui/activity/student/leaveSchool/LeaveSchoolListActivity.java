/*
 * Hosts the leave-school screens as tabs of JBaseActivity. Position 0 is a new
 * LeaveSchoolAddFragment. Position 1 is a LeaveSchoolHistoryFragment that requests the
 * "return_mine" action of the vacation API with the user's token. Tab labels come from
 * R.array.leave_school_ary, and the right-hand action is turned off through isShowRight.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;
import com.brivavia.wisdom.utils.JUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 离校列表界面
 */
public class LeaveSchoolListActivity extends JBaseActivity<Fragment> {
  private LeaveSchoolViewModel viewModel;

  @Override
  protected String getTitleText() {
    return getString(R.string.leave_school_title);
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
  protected int getNavigatorAryId() {
    return R.array.leave_school_ary;
  }

  @Override
  protected String getRightText() {
    return "报表";
  }

  @Override
  protected List<Fragment> getFragments() {
    // Created with the activity as owner. The history fragment calls ViewModelProvider(this) on
    // itself and so gets its own separate instance.
    viewModel = new ViewModelProvider(this).get(LeaveSchoolViewModel.class);
    return new ArrayList<>(
        Arrays.asList(new LeaveSchoolAddFragment(),
            LeaveSchoolHistoryFragment.getNewInstance(
                ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "return_mine",
                    JUtils.getToken(this)))));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    try {
      // Results are forwarded only to the fragment at index 0, the add form. Any exception from
      // this lookup or call is caught and printed, so the callback returns normally.
      getLocalFragments().get(0).onActivityResult(requestCode, resultCode, data);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void setCurrentFragmentItem(int item) {
    super.setCurrentFragmentItem(item);
  }
}
