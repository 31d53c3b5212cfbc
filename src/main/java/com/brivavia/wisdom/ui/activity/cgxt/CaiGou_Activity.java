/*
 * Hosts two purchasing-list tabs titled 采购系统, with tab labels taken from R.array.cai_go and no
 * right-hand action.
 */
package com.brivavia.wisdom.ui.activity.cgxt;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CaiGou_Activity extends JBaseActivity<CaiGouBusinessFragment> {
    @Override
    protected String getRightText() {
        return "";
    }

    @Override
    protected String getTitleText() {
        return "采购系统";
    }

    @Override
    protected List<CaiGouBusinessFragment> getFragments() {
        // Both tabs use the caigou module: dolist with type sp and list with type cy. Search is
        // disabled for both, and the type is forwarded to the detail screen.
        return new ArrayList<>(Arrays.asList(
                CaiGouBusinessFragment.getNewInstance(ApiXT.getParamUrl("caigou", "dolist"), "sp", false),
                CaiGouBusinessFragment.getNewInstance(ApiXT.getParamUrl("caigou", "list"), "cy", false)
        ));
    }

    @Override
    protected String getModule() {
        return null;
    }

    @Override
    protected int getNavigatorAryId() {
        return R.array.cai_go;
    }

    @Override
    protected boolean isShowRight() {
        return false;
    }

    /**
     * No target class is needed because isShowRight returns false.
     */
    @Override
    protected Class<?> getRightClass() {
        return null;
    }
}
