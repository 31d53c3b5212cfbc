/*
 * Shows a selectable list of month tiles in a RecyclerView, with at most one tile highlighted. The
 * caller supplies items through setInfoList or addInfoList, and can set a click listener. On each
 * bind, a tile whose position equals selectIndex gets a blue background with white text; every
 * other tile is gray with black text. A tap stores the tapped position, passes the item to the
 * listener, and then rebinds every row so the previous highlight is cleared. getSelectItem and
 * getSelectIndex read that same selectIndex back.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.annotation.SuppressLint;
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
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class SelectMonthListAdapter extends RecyclerView.Adapter<SelectMonthListAdapter.ViewHolder> {
        /**
         * Position of the highlighted tile. -1 matches no position, so nothing is highlighted
         * until a tap or a call to setSelectIndex.
         */
        private int selectIndex = -1;
    protected RecyclerViewHolder.OnItemClickListener<SelectionTimeModel> mOnItemClickListener;
    private List<SelectionTimeModel> mInfoList;

    @Override
    public SelectMonthListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_select_month, parent, false);
        return new SelectMonthListAdapter.ViewHolder(view);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull SelectMonthListAdapter.ViewHolder holder,
                                 final int position) {
        SelectionTimeModel model = mInfoList.get(position);
        Context context = holder.itemView.getContext();
        try {
            if (position == selectIndex){
                holder.rlContent.setBackgroundResource(R.drawable.shape_item_blue_round);
                holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.white));
            }else {
                holder.rlContent.setBackgroundResource(R.drawable.shape_item_gray_round);
                holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            }
            // The label comes from the position, not the model: position 0 shows 1月 and position
            // 11 shows 12月.
            holder.tvTitle.setText((position + 1) +"月");
            holder.itemView.setOnClickListener(v -> {
                // The listener runs before notifyDataSetChanged, so a call to getSelectIndex from
                // inside it already returns the tapped position.
                selectIndex = position;
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, model, position);
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads mInfoList before it has
        // been set.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SelectionTimeModel> listener) {
        mOnItemClickListener = listener;
    }

    public void setInfoList(List<SelectionTimeModel> list) {
        mInfoList = list;
        notifyDataSetChanged();
    }
    public void setSelectIndex(int index){
        selectIndex = index;
        notifyDataSetChanged();
    }

    /**
     * When no list is held yet, the caller's list object itself is kept, so later additions also
     * change that object.
     */
    public void addInfoList(List<SelectionTimeModel> list) {
        if (mInfoList != null) {
            mInfoList.addAll(list);
        } else {
            mInfoList = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing when selectIndex is -1, past the end of the list, or no
     * list is held, because the failed lookup is caught.
     */
    public SelectionTimeModel getSelectItem(){
        SelectionTimeModel model = null;
        try {
            model = mInfoList.get(selectIndex);
        }catch (Exception e){
            e.printStackTrace();
        }
        return model;
        }
    public int getSelectIndex(){
        return selectIndex;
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

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }
}
