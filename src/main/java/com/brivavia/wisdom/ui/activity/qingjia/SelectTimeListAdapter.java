/*
 * Shows a list of strings in a RecyclerView, one card per string, and reports taps through an
 * optional listener. Set the listener before data is bound, because onBindViewHolder attaches
 * click handlers only if a listener exists at bind time. setInfoList replaces the list,
 * addInfoList appends to it, and both trigger a full refresh.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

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

public class SelectTimeListAdapter extends RecyclerView.Adapter<SelectTimeListAdapter.ViewHolder> {

    private List<String> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<String> mOnItemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_card_time_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A null entry skips both setText and the click handler, so a recycled holder keeps its
        // previous title and handler.
        final String info = mInfoList.get(position);
        final Context mContext = holder.itemView.getContext();
        if (info != null) {
            holder.tvTitle.setText(info);
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    mOnItemClickListener.onItemClick(v, info, position);
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is set.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<String> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public SelectTimeListAdapter() {
    }


    /**
     * 设置数据
     */
    public void setInfoList(List<String> mInfoList) {
        this.mInfoList = mInfoList;
        // notifyDataSetChanged rebinds every row; without it the RecyclerView keeps showing the
        // old items.
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void addInfoList(List<String> mInfoList) {
        if (this.mInfoList != null) {
            // This appends to the stored list object itself, which is the same list passed to
            // setInfoList, so the caller holding that list sees the new items too.
            this.mInfoList.addAll(mInfoList);
        } else {
            this.mInfoList = mInfoList;
        }
        notifyDataSetChanged();
    }

    /**
     * 判断数据源是否为空
     *
     * @return true:为空 false:不为空
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}
