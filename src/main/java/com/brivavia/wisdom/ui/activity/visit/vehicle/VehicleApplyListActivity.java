/*
 * Gives JBaseActivity a two-page vehicle application screen. The tab labels come from a string
 * array resource, and both pages are built against the same vehicle API path. The header has no
 * right-side action, and getModule returns null.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

import androidx.fragment.app.Fragment;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;
import com.brivavia.wisdom.utils.JUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VehicleApplyListActivity extends JBaseActivity<Fragment> {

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
        return R.array.vehicle_apply_ary;
    }

    @Override
    protected List<Fragment> getFragments() {
        // The token is read once while the pages are built and baked into the second page's URL.
        // The first page receives only the action name and path.
        String token = JUtils.getToken(this);
        return new ArrayList<>(Arrays.asList(
                VehicleMultiFragment.newInstance("dolist", "dock/vehicle/vehicle.api"),
                VehicleListFragment.getNewInstance(ApiService.getLeaveUrl("dock/vehicle/vehicle.api", "vehicle_mine", token), "list"))
        );
    }

    @Override
    protected String getModule() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "车辆申请审批";
    }
}
