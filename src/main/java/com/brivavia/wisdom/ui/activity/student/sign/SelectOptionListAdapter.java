/*
 * Shows a selectable RecyclerView list of week tiles, with at most one tile highlighted. Items
 * arrive through setInfoList or addInfoList. On each bind, the tile whose position equals
 * selectIndex gets the blue background and white text, and all others get gray with black. A tap
 * records the position, hands the tapped item to the listener, and then rebinds the whole list so
 * only the new tile stays blue. getSelectItem returns the item at selectIndex.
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

public class SelectOptionListAdapter extends RecyclerView.Adapter<SelectOptionListAdapter.ViewHolder> {
    /**
     * -1 means no tile is highlighted, since no position equals it.
     */
    private int selectIndex = -1;
    protected RecyclerViewHolder.OnItemClickListener<SelectionTimeModel> mOnItemClickListener;
    private List<SelectionTimeModel> mInfoList;

    @Override
    public SelectOptionListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_select_option, parent, false);
        return new SelectOptionListAdapter.ViewHolder(view);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull SelectOptionListAdapter.ViewHolder holder,
                                 final int position) {
        // This lookup sits outside the try block, so an out-of-range position propagates to the
        // caller instead of being printed.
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
            // Week numbers are one-based positions: position 2 displays 第3周, whatever the model
            // contains.
            holder.tvTitle.setText("第"+(position+1)+"周");
            holder.itemView.setOnClickListener(v -> {
                selectIndex = position;
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, model, position);
                // A full rebind is needed because the previously selected tile must be repainted
                // gray as well as the new one painted blue.
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SelectionTimeModel> listener) {
        mOnItemClickListener = listener;
    }

    public void setInfoList(List<SelectionTimeModel> list) {
        mInfoList = list;
        notifyDataSetChanged();
    }
    /**
     * The index is not range-checked: an index past the end of the list highlights nothing and
     * makes getSelectItem return null.
     */
    public void setSelectIndex(int index){
        selectIndex = index;
        notifyDataSetChanged();
    }

    public void addInfoList(List<SelectionTimeModel> list) {
        if (mInfoList != null) {
            mInfoList.addAll(list);
        } else {
            mInfoList = list;
        }
        notifyDataSetChanged();
    }

    /**
     * A negative index, an out-of-range index or a null list makes this lookup throw inside the
     * try, so the method returns null.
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
