package com.brivavia.wisdom.ui.activity.gzcx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 基本工资明细：每行一项，上为项目名称，下为金额
 */
public class GzAdapter extends BaseAdapter {
    private final List<GzBean.DataBean.JbgzBean> dataBeans;
    private final Context context;

    public GzAdapter(List<GzBean.DataBean.JbgzBean> dataBeans, Context context) {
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
        GzBean.DataBean.JbgzBean bean = dataBeans.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getVal());
        return convertView;
    }
}
