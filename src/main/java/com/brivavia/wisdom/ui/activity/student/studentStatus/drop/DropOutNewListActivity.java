/*
 * Hosts a two-page screen for dropout applications, with DropOutAddFragment first and a paged list
 * of the user's own applications second. Tab labels come from a string array, and the right-hand
 * action is switched off. Picture-picker results are forwarded into a StateViewModel scoped to
 * this activity.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.drop;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.luck.picture.lib.PictureSelector;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StateViewModel;
import com.brivavia.wisdom.utils.JUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 退学申请列表
 */
public class DropOutNewListActivity extends JBaseActivity<Fragment> {

    private StateViewModel viewModel;

    @Override
    protected List<Fragment> getFragments() {
        // The view model is created here, so getFragments must run before onActivityResult uses
        // it.
        viewModel = new ViewModelProvider(this).get(StateViewModel.class);
        List<Fragment> fragments = new ArrayList<>(Arrays.asList(new DropOutAddFragment(),
                DropOutListFragment.getNewInstance(ApiService.getStudentStatusUrl("xsgl.api.php", "tuixue_mine", JUtils.getToken(mContext)), "list", true)));
        return fragments;
    }

    @Override
    protected int getNavigatorAryId() {
        return R.array.drop_out_student_apply_ary;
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
    protected String getRightText() {
        return "报表";
    }

    @Override
    protected String getModule() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "退学申请";
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is dropped for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 188://图片选择
                // Fragments that get StateViewModel from this activity's provider share this
                // instance, so they see the selected pictures.
                viewModel.setSelectList(PictureSelector.obtainMultipleResult(data));
                break;
            case 234:
                if (resultCode == RESULT_OK && data != null) {
                    data.getParcelableArrayListExtra("SELECTED_DOCS");
                }
        }
    }

    @Override
    protected void setCurrentFragmentItem(int position) {
        super.setCurrentFragmentItem(position);
    }
}
