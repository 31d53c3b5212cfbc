/*
 * Configures JBaseActivity with two XxwjFragment pages, labels taken from the xue_xiao_wen_jian
 * array, no right-hand action and a fixed title. The base class does the hosting.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXTO;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Xxwj_Activity extends JBaseActivity<XxwjFragment> {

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
    protected String getTitleText() {
        return "学校文件";
    }

    @Override
    protected int getNavigatorAryId() {
        return R.array.xue_xiao_wen_jian;
    }

    @Override
    protected List<XxwjFragment> getFragments() {
        // The two fragments share the "rzapp.xtbg2" module and differ only in the action key,
        // "xuexiao_shou" then "xuexiao_fa", and are returned in that order.
        XxwjFragment f1 = XxwjFragment.getNewInstance(ApiXTO.getParamUrl("rzapp.xtbg2", "xuexiao_shou"));
        XxwjFragment f2 = XxwjFragment.getNewInstance(ApiXTO.getParamUrl("rzapp.xtbg2", "xuexiao_fa"));
        return new ArrayList<>(Arrays.asList(f1, f2));
    }

    @Override
    protected String getModule() {
        return null;
    }
}
