/*
 * Hosts the suspension application screen as two pages: a new-application form and the list of the
 * user's own applications, titled by the suspend_add_ary array. It also receives the picture
 * selector's result and passes the chosen media to an activity-scoped StateViewModel. The header's
 * right action is turned off.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.suspend;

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

public class SuspendNewListActivity extends JBaseActivity<Fragment> {
    private StateViewModel viewModel;

    @Override
    protected List<Fragment> getFragments() {
        // The view model is assigned here as a side effect, so onActivityResult depends on
        // getFragments having run before any result arrives.
        viewModel = new ViewModelProvider(this).get(StateViewModel.class);

        // The form page comes first and the list page second. The list fragment gets mark "list"
        // with paging on, and its request URL embeds the current user's token.
        return new ArrayList<>(Arrays.asList(new SuspendAddFragment(),
                SuspendListFragment.getNewInstance(ApiService.getStudentStatusUrl("xsgl.api.php", "xiuxue_mine", JUtils.getToken(mContext)),
                        "list", true)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) { //结果码不为成功时直接返回
            return;
        }
        switch (requestCode) {
            // Request code 188 carries the picture selector's result; the whole returned selection
            // is handed to the view model.
            case 188:
                //获取选择器返回的数据并同步本地数据
                viewModel.setSelectList(PictureSelector.obtainMultipleResult(data));
                break;
            case 234: //文件选择器的返回值
                if (resultCode == RESULT_OK && data != null) {
                    data.getParcelableArrayListExtra("SELECTED_DOCS");
                }
                break;
        }
    }

    @Override
    protected void setCurrentFragmentItem(int position) {
        super.setCurrentFragmentItem(position);
    }

    @Override
    protected String getTitleText() {
        return "休学申请";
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
    protected String getModule() {
        return null;
    }

    @Override
    protected int getNavigatorAryId() {
        return R.array.suspend_add_ary;
    }

    @Override
    protected Class<?> getRightClass() {
        return null;
    }
}
