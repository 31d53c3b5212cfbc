/*
 * Builds the vehicle management screen on JBaseActivity with two pages: an add form, and a list of
 * the user's own vehicles loaded from a token-bearing URL. Navigator labels come from a string
 * array, and isShowRight returns false.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;
import com.brivavia.wisdom.utils.JUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VehicleListActivity extends JBaseActivity<Fragment> {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Passes the result on to the first local fragment so it can handle it; any exception,
            // such as an empty list, is only printed.
            getLocalFragments().get(0).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getTitleText() {
        return "车辆管理";
    }

    @Override
    protected int getNavigatorAryId() {
        return R.array.vehicle_add_ary;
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
    protected String getRightText() {
        return "报表";
    }

    @Override
    protected Class<?> getRightClass() {
        return null;
    }

    @Override
    protected List<Fragment> getFragments() {
        // The URL joins the vehicle endpoint, the vehicle_mine action and the current token, so
        // the token is read each time the pages are built.
        String listUrl = ApiService.getLeaveUrl("dock/vehicle/vehicle.api", "vehicle_mine", JUtils.getToken(this));
        // Page order matters: the add form sits at index 0 and the list at index 1; copying into
        // an ArrayList makes the result resizable, unlike Arrays.asList.
        List<Fragment> fragments = new ArrayList<>(Arrays.asList(new VehicleAddFragment(), VehicleListFragment.getNewInstance(listUrl, "list")));
        return fragments;
    }

    @Override
    protected void setCurrentFragmentItem(int item) {
        super.setCurrentFragmentItem(item);
    }
}
