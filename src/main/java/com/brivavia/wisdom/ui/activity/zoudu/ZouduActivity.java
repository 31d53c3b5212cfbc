/*
 * Hosts two ZouDuNewFragment tabs, pending and history, each with its own endpoint and mark. The
 * tab labels come from R.array.approve_ary, the title is fixed and the right-side control is
 * hidden.
 */
package com.brivavia.wisdom.ui.activity.zoudu;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZouduActivity extends JBaseActivity<ZouDuNewFragment> {

  @Override
  protected List<ZouDuNewFragment> getFragments() {
    // The pending list gets mark "1" and the history list gets "0". Each fragment forwards its
    // mark to ZouDuDetail.
    return new ArrayList<>(Arrays.asList(
            ZouDuNewFragment.getNewInstance("https://school.example/app.php?act=extern_wait_tea", "1"),
            ZouDuNewFragment.getNewInstance("https://school.example/app.php?act=extern_history_tea", "0")));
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
    return R.array.approve_ary;
  }

  @Override
  protected String getTitleText() {
    return "学生走读";
  }

  @Override
  protected String getRightText() {
    return "";
  }

  @Override
  protected boolean isShowRight() {
    return false;
  }
}
