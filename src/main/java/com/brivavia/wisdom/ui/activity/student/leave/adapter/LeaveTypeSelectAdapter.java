/*
 * Lists leave types as plain rows showing each type's name and hands the tapped LeaveTypeModel and
 * its position to an optional click listener. It keeps no selection of its own; the list reference
 * is replaced by setInfoList or grown by addInfoList, each followed by a full refresh.
 */
package com.brivavia.wisdom.ui.activity.student.leave.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.leave.model.LeaveTypeModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 请假类型选择
 */

public class LeaveTypeSelectAdapter extends RecyclerView.Adapter<LeaveTypeSelectAdapter.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<LeaveTypeModel> mInfoList;

    public LeaveTypeSelectAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ImageView ivEnter;

        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            ivEnter = view.findViewById(R.id.ivEnter);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_line_function, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LeaveTypeModel p = mInfoList.get(position);
        // A null entry still takes up a row but leaves whatever text the recycled view last held.
        if (null != p) {
            holder.tvTitle.setText(p.getTypeName());

            // The click handler is attached only when a listener exists at bind time;
            // setOnItemClickListener does not refresh, so register it before the data arrives or
            // rows already bound stay unclickable.
            if (null != mOnItemClickListener) {
                //为ItemView设置监听器
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, p, position));

            }
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    protected RecyclerViewHolder.OnItemClickListener<LeaveTypeModel> mOnItemClickListener;

    /**
     * 对外提供set方法
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<LeaveTypeModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<LeaveTypeModel> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * When a list is already held, the new items are appended into that same object, so a list
     * given to setInfoList is changed in place and must be mutable.
     */
    public void addInfoList(List<LeaveTypeModel> infoList) {
        if (mInfoList != null) {
            this.mInfoList.addAll(infoList);
        } else {
            this.mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    /**
     * True for both a null list and one with zero items.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

}
