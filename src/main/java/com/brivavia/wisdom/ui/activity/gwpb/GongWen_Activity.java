/*
 * Hosts two GongWenBusinessFragment tabs, with navigator labels from R.array.gong_wen and no
 * right-hand button. Both tabs build their request URL from the uid in the "info" preferences. The
 * first tab uses mark "1" and list type gongwen_daiban_list; the second uses mark "2" and
 * gongwen_chayue_list.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import android.content.SharedPreferences;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXTO;
import com.brivavia.wisdom.ui.activity.base.JBaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能描述:公文批办
 */
public class GongWen_Activity extends JBaseActivity<GongWenBusinessFragment> {

    @Override
    protected String getTitleText() {
        return "待办公文";
    }

    @Override
    protected Class<?> getRightClass() {
        return null;
    }

    @Override
    protected String getModule() {
        return null;
    }

    @Override
    protected List<GongWenBusinessFragment> getFragments() {
        SharedPreferences sp = mContext.getSharedPreferences("info", MODE_PRIVATE);
        // The uid is read once here, so both URLs use the uid stored when the tabs are built, or
        // an empty string if none is stored.
        String uid = sp.getString("uid", "");
        // The fragments are wrapped in a new ArrayList, so the list returned is mutable rather
        // than the fixed-size Arrays.asList view.
        return new ArrayList<>(Arrays.asList(
                GongWenBusinessFragment.getNewInstance(
                        ApiXTO.getParamUrl("rzapp.xtbg", "gongwen_daiban_list", uid),
                        "1", "gongwen_daiban_list"
                ),
                GongWenBusinessFragment.getNewInstance(
                        ApiXTO.getParamUrl("rzapp.xtbg", "gongwen_chayue_list", uid),
                        "2", "gongwen_chayue_list"
                )
        ));
    }

    @Override
    protected int getNavigatorAryId() {
        return R.array.gong_wen;
    }

    @Override
    protected boolean isShowRight() {
        return false;
    }
}
