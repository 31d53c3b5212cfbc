package com.brivavia.wisdom.ui.activity.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 学期列表：每行一个学年学期及其教学班级数，点击进入 BjkcActivity。
 */
public class CourseListAdapter extends BaseAdapter {
    private List<XueQiBean.DataBean> dataBeans;
    private Context context;

    public CourseListAdapter(List<XueQiBean.DataBean> dataBeans, Context context) {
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
        XueQiBean.DataBean bean = dataBeans.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getYear() + "学年 第" + bean.getSemester() + "学期");
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("教学班级：" + bean.getNum());
        return convertView;
    }
}
