package com.brivavia.wisdom.ui.activity.gzcx;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 其他工资明细：每行一笔，上为类别与金额，下为发放时间与备注；列表为 null 时没有行
 */
public class QtgzAdapter extends BaseAdapter {
    private final List<GzBean.DataBean.QtgzBean> dataBeans;
    private final Context context;

    public QtgzAdapter(List<GzBean.DataBean.QtgzBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        GzBean.DataBean.QtgzBean bean = dataBeans.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getQT_bz() + "：" + bean.getQT_je());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(TextUtils.isEmpty(bean.getQT_beizhu())
                ? bean.getQT_sj() : bean.getQT_sj() + "  " + bean.getQT_beizhu());
        return convertView;
    }
}
