package com.brivavia.wisdom.ui.activity.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 教学班级列表：每行一个班级及其课程和学生人数，点击进入 CourseStuActivity。
 */
public class BjkcListAdapter extends BaseAdapter {
    private List<BjkcBean.DataBean> dataBeans;
    private Context context;

    public BjkcListAdapter(List<BjkcBean.DataBean> dataBeans, Context context) {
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
        BjkcBean.DataBean bean = dataBeans.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getClass_title() + "  " + bean.getCourse_title());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("学生人数：" + bean.getStu_num());
        return convertView;
    }
}
