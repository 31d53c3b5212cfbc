/*
 * Shows WeekSignInfoModel entries in recycler_item_week_show_info rows, using each entry's number
 * as the title and its title text as the subtitle. Data arrives through setInfoList or
 * addInfoList, and a tap on a row passes its model and position to the registered item listener.
 */
package com.brivavia.wisdom.ui.activity.student.sign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.sign.WeekSignInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 周签到信息显示列表适配器
 */
public class WeekShowInfoListAdapter extends RecyclerView.Adapter<WeekShowInfoListAdapter.ViewHolder> {

    /**
     * Stores the caller's list object itself, and addInfoList appends directly into it.
     */
    private List<WeekSignInfoModel> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<WeekSignInfoModel> mOnItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_week_show_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Relies on getItemCount having reported a non-null list. A failure while setting text is
        // caught and printed.
        final WeekSignInfoModel info = mInfoList.get(position);
        final Context context = holder.itemView.getContext();
        try {
            holder.tvTitle.setText(info.getNumber());
            holder.tvSubtitle.setText(info.getTitle());
            // The listener field is read at tap time, so a listener registered after binding still
            // receives taps.
            holder.itemView.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, info, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<WeekSignInfoModel> listener) {
        mOnItemClickListener = listener;
    }

    public void setInfoList(List<WeekSignInfoModel> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends when a list is already held, otherwise adopts the argument, then redraws all rows.
     */
    public void addInfoList(List<WeekSignInfoModel> infoList) {
        if (this.mInfoList != null) {
            this.mInfoList.addAll(infoList);
        } else {
            this.mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        // Checks the held list with EmptyUtil.isNullOrEmpty; the list is null until data is first
        // set.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSubtitle;


        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        }
    }
}
