/*
 * Maps each extra-pay entry to two lines for TwoLineListAdapter, which calls text1 and text2 for
 * each row.
 */
package com.brivavia.wisdom.ui.activity.gzcx;

import android.content.Context;
import android.text.TextUtils;

import com.brivavia.wisdom.utils.TwoLineListAdapter;

import java.util.List;

/**
 * 其他工资明细：每行一笔，上为类别与金额，下为发放时间与备注；列表为 null 时没有行
 */
public class QtgzAdapter extends TwoLineListAdapter<GzBean.DataBean.QtgzBean> {

    public QtgzAdapter(List<GzBean.DataBean.QtgzBean> dataBeans, Context context) {
        super(dataBeans, context);
    }

    @Override
    protected CharSequence text1(GzBean.DataBean.QtgzBean bean) {
        return bean.getQT_bz() + "：" + bean.getQT_je();
    }

    @Override
    protected CharSequence text2(GzBean.DataBean.QtgzBean bean) {
        // A null or empty remark leaves just the payment time. Otherwise two spaces separate time
        // and remark, so time T with remark R shows "T  R".
        return TextUtils.isEmpty(bean.getQT_beizhu())
                ? bean.getQT_sj() : bean.getQT_sj() + "  " + bean.getQT_beizhu();
    }
}
