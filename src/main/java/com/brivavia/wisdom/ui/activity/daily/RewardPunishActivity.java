/*
 * Sets up a tabbed screen with two list fragments, one for rewards and one for punishments, with
 * tab labels taken from the reward_punish_ary resource. Both fragments receive the current token
 * and the mode "list". The other overrides supply the header: a fixed title, no right button, no
 * module and no right-target class.
 */
package com.brivavia.wisdom.ui.activity.daily;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RewardPunishActivity extends JBaseActivity<BaseBusinessFragment> {


    @Override
    protected String getModule() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "奖惩信息";
    }

    @Override
    protected boolean isShowRight() {
        return false;
    }

    @Override
    protected String getRightText() {
        SharedPreferences preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        String id = preferences.getString("id", "");
        // An empty id, or one containing "s", gets the base_apply string; any other id gets the
        // literal add label.
        if (EmptyUtil.isNullOrEmpty(id) || id.contains("s")) {
            return getString(R.string.base_apply);
        }
        return "添加";
    }

    @Override
    protected Class<?> getRightClass() {
        return null;
    }

    @Override
    protected int getNavigatorAryId() {
        return R.array.reward_punish_ary;
    }

    @Override
    protected List<BaseBusinessFragment> getFragments() {
        // The token is read once per fragment, at the moment the list is built, and each fragment
        // receives its own endpoint.
        return new ArrayList<>(Arrays.asList(new BaseBusinessFragment[]{RewardListFragment.getNewInstance("https://e.school.example/app.mh.php?act=award_stu", JUtils.getToken(this), "list"), PunishListFragment.getNewInstance("https://e.school.example/app.mh.php?act=punish_stu", JUtils.getToken(this), "list")}));
    }

}
