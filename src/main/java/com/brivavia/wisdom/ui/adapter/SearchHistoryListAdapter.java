/*
 * Shows saved search history entries as a list of tappable labels, each row displaying the entry's
 * value. The owning screen hands rows in through setInfoList or addInfoList, and each call redraws
 * the whole list. A tap passes the row's entry and current position to the listener registered
 * through setOnItemClickListener. When no list has been set, the adapter reports zero rows.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.LocalSearchHistoryValue;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class SearchHistoryListAdapter extends RecyclerView.Adapter<SearchHistoryListAdapter.ViewHolder> {

    /**
     * Row data, or null until a list is supplied; the list is held by reference, not copied.
     */
    private List<LocalSearchHistoryValue> mInfoList;

    protected RecyclerViewHolder.OnItemClickListener<LocalSearchHistoryValue> mOnItemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_select_option_round_light_blue, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // position comes from getItemCount, so mInfoList is non-null whenever rows are bound.
        final LocalSearchHistoryValue info = mInfoList.get(position);
        Context context = holder.itemView.getContext();

        // A failure while setting the text is printed and swallowed, so the row still gets its
        // click handler.
        try {
            holder.tvTitle.setText(info.getValue());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener field is read at click time, so a listener set after binding is still used.
        holder.itemView.setOnClickListener(v -> {
            if (!EmptyUtil.isNullOrEmpty(mOnItemClickListener)) {
                // The binding position is taken at click time, so it stays correct after items
                // shift.
                mOnItemClickListener.onItemClick(v, info, holder.getBindingAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /**
     * 设置条目点击事件
     *
     * @param onItemClickListener 监听器
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<LocalSearchHistoryValue> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 刷新数据
     */
    public void setInfoList(List<LocalSearchHistoryValue> data) {
        mInfoList = data;
        notifyDataSetChanged();
    }

    /**
     * 加载更多数据
     */
    public void addInfoList(List<LocalSearchHistoryValue> data) {

        // The first call adopts the caller's list itself; later calls append into that same list,
        // so data must be non-null and the held list must support addAll.
        if (mInfoList != null) {
            mInfoList.addAll(data);
        } else {
            mInfoList = data;
        }

        notifyDataSetChanged();

    }

    /**
     * 数据源是否为空
     *
     * @return true: 是  false: 否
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
