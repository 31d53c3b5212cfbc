/*
 * Gives the older contract to-do list the same rows as YjsyAdapter. It only adds a constructor
 * that forwards the list and context.
 */
package com.brivavia.wisdom.ui.activity.htsq;

import android.content.Context;

import com.brivavia.wisdom.ui.activity.yjsy.XtbgListBean;
import com.brivavia.wisdom.ui.activity.yjsy.YjsyAdapter;

import java.util.List;

/**
 * 合同待办列表（旧版）：与印鉴待办列表相同的行
 */
public class HtsqAdapter extends YjsyAdapter {
    public HtsqAdapter(List<XtbgListBean.ValueBean> dataBeans, Context context) {
        super(dataBeans, context);
    }
}
