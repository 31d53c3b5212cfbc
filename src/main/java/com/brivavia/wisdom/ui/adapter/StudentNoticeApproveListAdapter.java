/*
 * Replaces only the status tag of the notice list. A "dolist" type shows the green
 * base_item_process label and any other type shows the grey base_item_conclude label, both read
 * from string resources.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.StudentMessageModel;

/**
 * 班级通知审批列表。type为"dolist"是待审批，"list"是已审批。
 */
public class StudentNoticeApproveListAdapter extends StudentNoticeNewListAdapter {

    public StudentNoticeApproveListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindStatus(ViewHolder holder, StudentMessageModel model) {
        // mType is set through the parent's setType; any other value, null included, takes the
        // grey branch.
        if ("dolist".equals(mType)) {
            setStatus(holder, mContext.getString(R.string.base_item_process), R.drawable.shape_item_type_green, R.color.item_green);
        } else {
            setStatus(holder, mContext.getString(R.string.base_item_conclude), R.drawable.shape_item_type_gray, R.color.item_gray);
        }
    }
}
