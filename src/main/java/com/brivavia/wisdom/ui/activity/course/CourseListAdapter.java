/*
 * Supplies the two text lines for each semester row. The list and context go to
 * TwoLineListAdapter, which asks text1 and text2 for each row's text.
 */
package com.brivavia.wisdom.ui.activity.course;

import android.content.Context;

import com.brivavia.wisdom.utils.TwoLineListAdapter;

import java.util.List;

/**
 * 学期列表：每行一个学年学期及其教学班级数，点击进入 BjkcActivity。
 */
public class CourseListAdapter extends TwoLineListAdapter<XueQiBean.DataBean> {

    public CourseListAdapter(List<XueQiBean.DataBean> dataBeans, Context context) {
        super(dataBeans, context);
    }

    @Override
    protected CharSequence text1(XueQiBean.DataBean bean) {
        // A year Y with semester 2 renders as "Y学年 第2学期", and a null value prints as "null".
        return bean.getYear() + "学年 第" + bean.getSemester() + "学期";
    }

    @Override
    protected CharSequence text2(XueQiBean.DataBean bean) {
        return "教学班级：" + bean.getNum();
    }
}
