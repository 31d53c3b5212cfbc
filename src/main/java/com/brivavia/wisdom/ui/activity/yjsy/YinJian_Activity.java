/*
 * Configures a tabbed screen with two list fragments and a title. Its right-hand action opens
 * YinJianAddActivity.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YinJian_Activity extends JBaseActivity<YinJianBusinessFragment> {

    @Override
    protected String getRightText() {
        return "申请";
    }

    @Override
    protected String getTitleText() {
        return "印鉴使用";
    }

    @Override
    protected List<YinJianBusinessFragment> getFragments() {
        // Each tab passes the same endpoint string as both its request URL and its list type. The
        // first tab uses mark value sp with search off, the second uses cy with search on. These
        // marks become the detail screen's type extra.
        return new ArrayList(Arrays.asList(new YinJianBusinessFragment[]{
                YinJianBusinessFragment.getNewInstance("https://oa.company.example/json_new/stamp.php?act=dolist", "sp", false, "https://oa.company.example/json_new/stamp.php?act=dolist"),
                YinJianBusinessFragment.getNewInstance("https://oa.company.example/json_new/stamp.php?act=list", "cy", true, "https://oa.company.example/json_new/stamp.php?act=list"),

        }));
    }

    @Override
    protected Class<?> getRightClass() {
        return YinJianAddActivity.class;
    }

    @Override
    protected String getModule() {
        return null;
    }

    @Override
    protected int getNavigatorAryId() {
        // Tab labels come from this array resource; keep its order in step with the fragment list.
        return R.array.yin_jian;
    }

    @Override
    protected boolean isShowRight() {
        return true;
    }
}
