/*
 * Shows SelectionTimeModel entries as tappable option chips and tracks a single selected position.
 * The selected chip has a blue background with white text, and the others are grey with black
 * text. A tap stores the tapped position, notifies the listener and redraws the list, which moves
 * the highlight. The selection can also be set from code by index, by the first entry or by an
 * entry id. It can be read back as an item or as an id.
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

public class SelectItemOptionListAdapter extends RecyclerView.Adapter<SelectItemOptionListAdapter.ViewHolder> {
    private List<SelectionTimeModel> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<SelectionTimeModel> mOnItemClickListener;
    /**
     * -1 means no entry is selected, so no chip is highlighted. Reads of the selected item fail
     * while it stays -1.
     */
    private int selectIndex = -1;

    public SelectItemOptionListAdapter() {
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
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_select_option, parent, false));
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
            holder.tvTitle.setText(info.getTitle());
            // The lambda keeps the position from bind time. Rebinding every row afterwards
            // refreshes both the highlight and these stored positions.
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

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    /**
     * The first entry whose id matches is selected. A null or empty id selects index 0, and so
     * does an id that matches no entry. A non-empty id needs a non-null list.
     */
    public void setSelectIndex(String id) {
        if (EmptyUtil.isNullOrEmpty(id)) {
            this.selectIndex = 0;
            notifyDataSetChanged();
            return;
        }
        int index = 0;
        for (int i = 0; i < mInfoList.size(); i++) {
            if (id.equals(mInfoList.get(i).getId())) {
                index = i;
                break;
            }
        }
        this.selectIndex = index;
        notifyDataSetChanged();
    }

    public void setSelectFirst() {
        this.selectIndex = 0;
        notifyDataSetChanged();
    }

    /**
     * If the index is out of range, for example -1 before any selection, the exception is caught
     * here and "" is returned.
     */
    public String getSelectId() {
        try {
            return mInfoList.get(selectIndex).getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The given entries are appended to the list already held, which the caller supplied, so that
     * caller's list grows as well.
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
     * Returns null when there is no valid selection, such as the -1 starting index or an index
     * beyond the list.
     */
    public SelectionTimeModel getSelectItem() {
        try {
            return mInfoList.get(selectIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }
}
