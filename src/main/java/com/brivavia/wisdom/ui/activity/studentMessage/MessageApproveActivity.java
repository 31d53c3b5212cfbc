/*
 * Hosts the notice-approval list as two MessageApproveFragment pages inside JBaseActivity. The
 * first page requests the "pend" message URL and tags its items "dolist". The second requests
 * "his" with the mark "list". The header shows no right-side action, and the tab labels come from
 * R.array.website_contribution.
 */
package com.brivavia.wisdom.ui.activity.studentMessage;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;
import com.brivavia.wisdom.utils.JUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通知审批列表
 */
public class MessageApproveActivity extends JBaseActivity<MessageApproveFragment> {
    @Override
    protected String getRightText() {
        return "";
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.main46);
    }

    @Override
    protected List<MessageApproveFragment> getFragments() {
        // The token is read once here and baked into each URL string, so every fragment keeps the
        // URL built when this list was made.
        return new ArrayList<>(Arrays.asList(
                MessageApproveFragment.getNewInstance(ApiService.getMessageUrl("pend", JUtils.getToken(mContext)), "dolist"),
                MessageApproveFragment.getNewInstance(ApiService.getMessageUrl("his", JUtils.getToken(mContext)), "list")
                ));
    }

    @Override
    protected String getModule() {
        return null;
    }

    @Override
    protected int getNavigatorAryId() {
        return R.array.website_contribution;
    }

    @Override
    protected Class<?> getRightClass() {
        return null;
    }

    @Override
    protected boolean isShowRight() {
        return false;
    }
}
