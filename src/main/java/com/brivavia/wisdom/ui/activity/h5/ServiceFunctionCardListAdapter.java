/*
 * Shows a list of titled cards, each holding its own four-column grid of function items drawn by
 * ServiceFunctionListAdapter. Every bind builds a fresh inner adapter and layout manager, fills
 * them with the card's item list and shows a no-data view when that list is null or empty. The
 * function click listener is handed down to each inner grid, and a tap on the card itself goes to
 * the card listener. Both listeners are read at bind time, so they should be set before data is
 * supplied, or the list refreshed after they are set.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.HomeFunctionCardList;
import com.brivavia.wisdom.bean.kotlin.HomeFunctionInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ServiceFunctionCardListAdapter extends RecyclerView.Adapter<ServiceFunctionCardListAdapter.ViewHolder> {
    /**
     * Null until data is first supplied; getItemCount treats null as zero rows.
     */
    private List<HomeFunctionCardList> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<HomeFunctionCardList> mOnItemClickListener;
    protected RecyclerViewHolder.OnItemClickListener<HomeFunctionCardList> mOnDeleteItemClickListener;
    /**
     * Given to each card's inner grid when that card is bound.
     */
    protected RecyclerViewHolder.OnItemClickListener<HomeFunctionInfo> mOnItemFunctionClickListener;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_card_function_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Valid only while position is within the current list size.
        final HomeFunctionCardList info = mInfoList.get(position);
        final Context context = holder.itemView.getContext();
        try {
            holder.tvTitle.setText(info.getTitle());
            // A layout manager can belong to only one RecyclerView, so each bind attaches a new
            // one, replacing the previous manager.
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            ServiceFunctionListAdapter adapter = new ServiceFunctionListAdapter();
            // With a null or empty item list the no-data view shows, yet the inner adapter is
            // still given that list and renders zero cells.
            if (!EmptyUtil.isNullOrEmpty(info.getItemList())) {
                holder.rlNoData.setVisibility(View.GONE);
            } else {
                holder.rlNoData.setVisibility(View.VISIBLE);
            }
            adapter.setInfoList(info.getItemList());
            holder.recyclerView.setAdapter(adapter);

            // When no function listener is set, the inner cells are left without a listener and
            // taps on them do nothing.
            if (!EmptyUtil.isNullOrEmpty(mOnItemFunctionClickListener)) {
                adapter.setOnItemClickListener(mOnItemFunctionClickListener);
            }
            // The position captured here is the one at bind time and is what the listener
            // receives.
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, info, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /**
     * 设置Item点击监听
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<HomeFunctionCardList> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnDeleteItemClickListener(RecyclerViewHolder.OnItemClickListener<HomeFunctionCardList> onDeleteItemClickListener) {
        mOnDeleteItemClickListener = onDeleteItemClickListener;
    }

    public void setOnItemFunctionClickListener(RecyclerViewHolder.OnItemClickListener<HomeFunctionInfo> onItemClickListener) {
        mOnItemFunctionClickListener = onItemClickListener;
    }

    /**
     * 设置显示的数据源，并刷新
     */
    public void setInfoList(List<HomeFunctionCardList> infoList) {
        // Copies into a new list, so later changes to the caller's list do not reach the adapter;
        // a null argument throws from addAll.
        mInfoList = new ArrayList<>();
        mInfoList.addAll(infoList);
        notifyDataSetChanged();
    }

    /**
     * 添加显示的数据源
     */
    public void addInfoList(List<HomeFunctionCardList> infoList) {
        // When no list exists yet, the caller's list itself is adopted, so later additions change
        // that list.
        if (mInfoList != null)
            mInfoList.addAll(infoList);
        else
            mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * 添加显示的数据源
     */
    public void addInfo(HomeFunctionCardList info) {
        // The list is created even for a null argument, which then returns without a refresh.
        if (mInfoList == null)
            mInfoList = new ArrayList<>();
        if (info == null) {
            return;
        }
        mInfoList.add(info);
        notifyDataSetChanged();
    }

    /**
     * 获取数据源是否为空
     */
    public boolean isDataSourceEmpty() {
        // True both before any data is set and after an empty list is given.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlNoData;
        TextView tvTitle;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            rlNoData = itemView.findViewById(R.id.rlNoData);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
