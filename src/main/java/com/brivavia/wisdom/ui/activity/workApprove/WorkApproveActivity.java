/*
 * Configures a JBaseActivity screen titled from R.string.main45 with navigator labels from
 * R.array.approve_ary and two WorkApproveFragment pages built from "issues" URLs, one tagged
 * "dolist" and one tagged "list". No right-hand header action is offered.
 */
package com.brivavia.wisdom.ui.activity.workApprove;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WorkApproveActivity extends JBaseActivity<WorkApproveFragment> {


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
    return "";
  }

  @Override
  protected int getNavigatorAryId() {
    return R.array.approve_ary;
  }

  @Override
  protected String getTitleText() {
    return getString(R.string.main45);
  }

  @Override
  protected List<WorkApproveFragment> getFragments() {
    // Each call builds a new pair of fragments: the dolist endpoint comes first and the list
    // endpoint second, both under the issues module.
    return new ArrayList<>(Arrays.asList(
        WorkApproveFragment.getNewInstance(ApiXT.getParamUrl("issues", "dolist"), "dolist"),
        WorkApproveFragment.getNewInstance(ApiXT.getParamUrl("issues", "list"), "list")
        ));
  }

  @Override
  protected String getModule() {
    return null;
  }
}
