/*
 * Shows a list of WeekSignInfoModel items in a RecyclerView, each row showing the item's number in
 * tvTitle and its title in tvSubtitle. Tapping a row passes the row's view, model and position to
 * an optional listener. setInfoList replaces the data and addInfoList appends to it, and both
 * refresh the whole list. A null list counts as zero rows.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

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

public class WeekShowInfoListAdapter extends RecyclerView.Adapter<WeekShowInfoListAdapter.ViewHolder> {
    private List<WeekSignInfoModel> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<WeekSignInfoModel> mOnItemClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_week_show_info, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // mInfoList is non-null here because getItemCount reports 0 rows when it is null.
        final WeekSignInfoModel info = mInfoList.get(position);
        holder.itemView.getContext();
        // Any exception while filling a row is printed and the row may be left partly bound.
        try {
            holder.tvTitle.setText(info.getNumber());
            holder.tvSubtitle.setText(info.getTitle());
            // The listener field is read at click time, so a listener set after binding still gets
            // clicks, and a null listener ignores them. position is the one captured when the row
            // was bound.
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
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<WeekSignInfoModel> itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it appear at the next
     * refresh.
     */
    public void setInfoList(List<WeekSignInfoModel> dataList) {
        this.mInfoList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list already held, which may be the caller's list from an earlier call. For
     * example, 3 rows plus a 2-item list gives 5 rows. With no list yet, dataList is adopted as
     * is.
     */
    public void addInfoList(List<WeekSignInfoModel> dataList) {
        if (mInfoList != null) {
            mInfoList.addAll(dataList);
        } else {
            this.mInfoList = dataList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSubtitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused each time the holder is rebound.
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvSubtitle = (TextView) itemView.findViewById(R.id.tvSubtitle);
        }

    }

}
