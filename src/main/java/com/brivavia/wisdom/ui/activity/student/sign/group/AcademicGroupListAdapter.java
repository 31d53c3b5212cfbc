/*
 * Shows academic group records in a RecyclerView, one inflated row per model. Callers supply data
 * through setInfoList or addInfoList, and each call redraws the whole list. onBindViewHolder
 * copies a record's title, times and range into the ViewHolder's text views. Two optional
 * listeners, for a row tap and for the edit view, receive the bound record and its position, but
 * they only reach rows bound after they are set.
 */
package com.brivavia.wisdom.ui.activity.student.sign.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class AcademicGroupListAdapter extends RecyclerView.Adapter<AcademicGroupListAdapter.ViewHolder> {
    /**
     * Holds the caller's list reference rather than a copy, and stays null until data is first
     * set.
     */
    private List<AcademicGroupModel> mInfoList;
    private final LayoutInflater mInflater;
    private final Context mContext;
    private String mType = "";

    protected RecyclerViewHolder.OnItemClickListener<AcademicGroupModel> mOnItemClickListener;
    protected RecyclerViewHolder.OnItemClickListener<AcademicGroupModel> mOnItemEditClickListener;

    public AcademicGroupListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public AcademicGroupListAdapter(Context context, RecyclerViewHolder.OnItemClickListener<AcademicGroupModel> mOnItemClickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_academic_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AcademicGroupListAdapter.ViewHolder holder, int position) {
        // A null entry returns early, so the row keeps whatever its views showed from an earlier
        // bind.
        AcademicGroupModel info = mInfoList.get(position);
        if (info == null) {
            return;
        }

        // Where EmptyUtil.isNullOrEmpty flags a field, an empty string is shown in its place.
        holder.tvTitle.setText(EmptyUtil.isNullOrEmpty(info.getXymc()) ? "" : info.getXymc());
        holder.tvStartTime.setText(EmptyUtil.isNullOrEmpty(info.getStarttime()) ? "" : info.getStarttime());
        holder.tvLateTime.setText(EmptyUtil.isNullOrEmpty(info.getLatetime()) ? "" : info.getLatetime());
        holder.tvEndTime.setText(EmptyUtil.isNullOrEmpty(info.getEndtime()) ? "" : info.getEndtime());
        holder.tvAddTime.setText(EmptyUtil.isNullOrEmpty(info.getAddtime()) ? "" : info.getAddtime());
        // For example, distance "150" gives "范围：150米"; without a distance, only the prefix and the
        // unit remain.
        holder.tvRange.setText(new StringBuilder().append("范围：").append(!EmptyUtil.isNullOrEmpty(info.getDistance()) ? info.getDistance() : "").append("米").toString());

        if (mOnItemClickListener != null) {
            // The lambda captures the position at bind time and passes it to the listener with the
            // record.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, info, position));
        }
        if (mOnItemEditClickListener != null) {
            // 编辑
            holder.tvEdit.setOnClickListener(v -> mOnItemEditClickListener.onItemClick(v, info, position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AcademicGroupModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemEditClickListener(RecyclerViewHolder.OnItemClickListener<AcademicGroupModel> onItemEditClickListener) {
        this.mOnItemEditClickListener = onItemEditClickListener;
    }

    public void setInfoList(List<AcademicGroupModel> list) {
        mInfoList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the current list, which may still be held by the caller; if no list is
     * set yet, the given list becomes the backing list.
     */
    public void addInfoList(List<AcademicGroupModel> list) {
        if (mInfoList != null) {
            mInfoList.addAll(list);
        } else {
            mInfoList = list;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setType(String type) {
        mType = type;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each view is looked up once per inflated row and reused whenever RecyclerView recycles
         * the holder.
         */
        TextView tvTitle, tvEdit, tvStartTime, tvLateTime, tvEndTime, tvAddTime, tvRange;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvEdit = itemView.findViewById(R.id.tvEdit);
            tvStartTime = itemView.findViewById(R.id.tvStartTime);
            tvLateTime = itemView.findViewById(R.id.tvLateTime);
            tvEndTime = itemView.findViewById(R.id.tvEndTime);
            tvAddTime = itemView.findViewById(R.id.tvAddTime);
            tvRange = itemView.findViewById(R.id.tvRange);
        }
    }
}
