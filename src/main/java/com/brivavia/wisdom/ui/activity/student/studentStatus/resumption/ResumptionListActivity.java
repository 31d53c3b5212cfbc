/*
 * ResumptionListActivity sets up JBaseActivity with two pages: an add form and a
 * ResumptionListFragment loading the user's own applications. It also supplies the title, tab
 * titles from R.array.resumption_add_ary, and a right-hand action that is switched off.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.resumption;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;
import com.brivavia.wisdom.utils.JUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResumptionListActivity extends JBaseActivity<Fragment> {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<>(
                Arrays.asList(
                        new ResumptionAddFragment(),
                        ResumptionListFragment.getNewInstance(ApiService
                                .getStudentStatusUrl("xsgl.api.php", "fuxue_mine", JUtils.getToken(mContext)), "list", true)
                )
        );
        return list;
    }

    @Override
    protected String getTitleText() {
        return "复学申请";
    }

    @Override
    protected boolean isShowRight() {
        // Returning false switches the right header action off, which fits getRightClass returning
        // null.
        return false;
    }

    @Override
    protected Class<?> getRightClass() {
        return null;
    }

    @Override
    protected int getNavigatorAryId() {
        return R.array.resumption_add_ary;
    }

    @Override
    protected String getModule() {
        return null;
    }

    @Override
    protected void setCurrentFragmentItem(int position) {
        super.setCurrentFragmentItem(position);
    }

    @Override
    protected String getRightText() {
        return "报表";
    }

}
