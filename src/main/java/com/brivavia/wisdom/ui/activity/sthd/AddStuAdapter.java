/*
 * Lists participants in a ListView, one numbered row per SuiteItemThing showing its name and duty.
 * Each row has a delete control that passes the row's position to an optional listener. The
 * caller's list is kept by reference, so after a delete the caller removes the entry and refreshes
 * the view.
 */
package com.brivavia.wisdom.ui.activity.sthd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.leave.SuiteItemThing;

import java.util.List;

public class AddStuAdapter extends BaseAdapter {

    private final Context context;
    private final List<SuiteItemThing> itemThings;
    private final OnDeleteClickListener mOnDeleteClickListener;
    /**
     * Stays true unless the read-only constructor passes otherwise.
     */
    private boolean editable = true;

    public AddStuAdapter(Context context, List<SuiteItemThing> itemThings, OnDeleteClickListener onDeleteClickListener) {
        this.context = context;
        this.itemThings = itemThings;
        mOnDeleteClickListener = onDeleteClickListener;
    }

    /**
     * No listener is set here, so delete taps are ignored even when editable is true.
     */
    public AddStuAdapter(Context context, List<SuiteItemThing> itemThings, boolean editable) {
        this.context = context;
        this.itemThings = itemThings;
        this.editable = editable;
        mOnDeleteClickListener = null;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows, so getView is never called for it.
        return itemThings == null ? 0 : itemThings.size();
    }

    @Override
    public Object getItem(int position) {
        return itemThings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and bound once, and its holder is reused from the tag after that.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_stu, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Labels are numbered from one by position: position 0 shows 参加人员(1). After a deletion,
        // the later rows renumber on the next redraw.
        viewHolder.goodInfoTv.setText("参加人员(" + (position + 1) + ")");
        viewHolder.goodNameTv.setText(itemThings.get(position).getName());
        viewHolder.goodUnitTv.setText(itemThings.get(position).getDuty());
        if (editable) {
            viewHolder.goodDeleteBtn.setVisibility(View.VISIBLE);
        } else {
            viewHolder.goodDeleteBtn.setVisibility(View.GONE);
        }
        // Rebound on each call so the lambda captures the current position rather than the one
        // from a recycled row's earlier use.
        viewHolder.goodDeleteBtn.setOnClickListener(view -> {
            if (mOnDeleteClickListener != null) {
                mOnDeleteClickListener.onDeleteClick(position);
            }
        });
        return convertView;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

    static class ViewHolder {
        @BindView(R.id.good_info_tv)
        TextView goodInfoTv;
        @BindView(R.id.good_delete_btn)
        TextView goodDeleteBtn;
        @BindView(R.id.good_name_tv)
        TextView goodNameTv;
        @BindView(R.id.good_unit_tv)
        TextView goodUnitTv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
