/*
 * Supplies the two text lines for each teaching-class row. The list and context go straight to
 * TwoLineListAdapter, which calls text1 and text2 for each row.
 */
package com.brivavia.wisdom.ui.activity.course;

import android.content.Context;

import com.brivavia.wisdom.utils.TwoLineListAdapter;

import java.util.List;

/**
 * 教学班级列表：每行一个班级及其课程和学生人数，点击进入 CourseStuActivity。
 */
public class BjkcListAdapter extends TwoLineListAdapter<BjkcBean.DataBean> {

    public BjkcListAdapter(List<BjkcBean.DataBean> dataBeans, Context context) {
        super(dataBeans, context);
    }

    @Override
    protected CharSequence text1(BjkcBean.DataBean bean) {
        // A null title prints as "null" through string concatenation, and two spaces separate it
        // from the course title.
        return bean.getClass_title() + "  " + bean.getCourse_title();
    }

    @Override
    protected CharSequence text2(BjkcBean.DataBean bean) {
        return "学生人数：" + bean.getStu_num();
    }
}
