/*
 * Adds a type, set through setType and checked by bindStatus on each bind, to the message list.
 * For type "1" the tag reads 阅读 followed by read_num, with 0 shown when it is null. For any other
 * type the parent's read or unread tag is used unchanged.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.StudentMessageModel;

/**
 * 班级通知列表。type为"1"时是老师查看发布的通知，角标显示阅读人数；否则显示本人已读/未读。
 */
public class StudentNoticeNewListAdapter extends StudentMessageListAdapter {

    /**
     * null until setType runs, and null selects the parent's tag; subclasses read it too.
     */
    protected String mType;

    public StudentNoticeNewListAdapter(Context context) {
        super(context);
    }

    /**
     * 不刷新，已显示的条目在下次绑定时生效
     */
    public void setType(String type) {
        mType = type;
    }

    @Override
    protected void bindStatus(ViewHolder holder, StudentMessageModel model) {
        if ("1".equals(mType)) {
            // For example, a read_num of "12" shows 阅读 12.
            setStatus(holder, "阅读 " + (model.getRead_num() == null ? "0" : model.getRead_num()),
                    R.drawable.shape_item_type_green, R.color.item_green);
        } else {
            super.bindStatus(holder, model);
        }
    }
}
