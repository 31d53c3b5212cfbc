/*
 * Shows one chip per month entry and tracks a single selected position. A tap stores the position,
 * notifies the listener and redraws the list. Each label comes from the row position, not from the
 * entry. The selection can also be set from code, and read back as an index or an item.
 */
package com.brivavia.wisdom.ui.activity.student.sign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.sign.SelectionTimeModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class SelectMonthListAdapter extends RecyclerView.Adapter<SelectMonthListAdapter.ViewHolder> {
    private List<SelectionTimeModel> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<SelectionTimeModel> mOnItemClickListener;
    /**
     * -1 means no month is selected. getSelectIndex returns it as is.
     */
    private int selectIndex = -1;

    public SelectMonthListAdapter() {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RelativeLayout rlContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            rlContent = itemView.findViewById(R.id.llContent);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_select_month, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final SelectionTimeModel info = mInfoList.get(position);
        Context mContext = holder.itemView.getContext();
        try {
            if (position == selectIndex) {
                holder.rlContent.setBackgroundResource(R.drawable.shape_item_blue_round);
                holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.white));
            } else {
                holder.rlContent.setBackgroundResource(R.drawable.shape_item_gray_round);
                holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            }
            // Each label is the 1-based position followed by the month character, so position 0
            // shows "1月". The entry's title is not used.
            holder.tvTitle.setText((position + 1) + "月");
            // A tap stores the position captured at bind time, notifies the listener, and then
            // rebinds every row so that only the tapped chip stays blue.
            holder.itemView.setOnClickListener(v -> {
                selectIndex = position;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, info, position);
                }
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (mInfoList == null) {
            return 0;
        }
        return mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SelectionTimeModel> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setInfoList(List<SelectionTimeModel> infoList) {
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * The index is not range-checked here. An out-of-range value highlights no chip and makes
     * getSelectItem return null.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    /**
     * The entries are appended to the held list. If no list is held yet, the given list is
     * adopted.
     */
    public void addInfoList(List<SelectionTimeModel> infoList) {
        if (mInfoList != null) {
            mInfoList.addAll(infoList);
        } else {
            mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    /**
     * An out-of-range index, including the starting -1, is caught here and gives null.
     */
    public SelectionTimeModel getSelectItem() {
        try {
            return mInfoList.get(selectIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }
}
