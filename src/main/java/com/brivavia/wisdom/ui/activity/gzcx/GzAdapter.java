/*
 * Maps each basic-pay entry to two lines for TwoLineListAdapter, which calls text1 and text2 for
 * each row.
 */
package com.brivavia.wisdom.ui.activity.gzcx;

import android.content.Context;

import com.brivavia.wisdom.utils.TwoLineListAdapter;

import java.util.List;

/**
 * 基本工资明细：每行一项，上为项目名称，下为金额
 */
public class GzAdapter extends TwoLineListAdapter<GzBean.DataBean.JbgzBean> {

    public GzAdapter(List<GzBean.DataBean.JbgzBean> dataBeans, Context context) {
        super(dataBeans, context);
    }

    @Override
    protected CharSequence text1(GzBean.DataBean.JbgzBean bean) {
        return bean.getName();
    }

    @Override
    protected CharSequence text2(GzBean.DataBean.JbgzBean bean) {
        // The amount is shown exactly as the bean holds it, with no number formatting.
        return bean.getVal();
    }
}
