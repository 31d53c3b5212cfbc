/*
 * Backs a RecyclerView list of SelectionTimeModel items in which at most one row is highlighted as
 * selected. The selected row is kept only as a position in selectIndex. A tap or setSelectIndex
 * changes it, and every change triggers a full rebind, so only the row whose position equals
 * selectIndex gets the blue background and white text. getSelectItem then reads the model at that
 * position.
 */
package com.brivavia.wisdom.ui.activity.student.sign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.sign.SelectionTimeModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class SelectOptionListAdapter extends RecyclerView.Adapter<SelectOptionListAdapter.ViewHolder> {
    private List<SelectionTimeModel> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<SelectionTimeModel> mOnItemClickListener;
    /**
     * -1 means no row is selected: no position matches it when binding, and getSelectItem returns
     * null.
     */
    private int selectIndex = -1;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_select_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SelectionTimeModel model = mInfoList.get(position);
        final Context context = holder.itemView.getContext();
        try {
            // Both branches set the background and the text colour, so a reused holder never keeps
            // the highlight of the row it showed before.
            if (position == selectIndex){
                holder.rlContent.setBackgroundResource(R.drawable.shape_item_blue_round);
                holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.white));
            }else {
                holder.rlContent.setBackgroundResource(R.drawable.shape_item_gray_round);
                holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            }
            // The label comes from the 1-based position, not from the model: position 0 shows 第1周
            // and position 2 shows 第3周.
            holder.tvTitle.setText("第" + (position + 1) + "周");
            // The click stores the position this holder was bound at and tells the listener. It
            // then refreshes every row, so the old highlight is cleared and the new one is drawn.
            holder.itemView.setOnClickListener(view -> {
                selectIndex = position;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, model, position);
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
        } else {
            return mInfoList.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RelativeLayout rlContent;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            rlContent = view.findViewById(R.id.llContent);
        }
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SelectionTimeModel> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * The list is held by reference and selectIndex keeps its old value, so after a swap the same
     * index may name a different item or none.
     */
    public void setInfoList(List<SelectionTimeModel> infoList) {
        this.mInfoList = infoList;
        this.notifyDataSetChanged();
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        this.notifyDataSetChanged();
    }

    /**
     * The new items are added into the list already held, which is the same object given to
     * setInfoList, so the caller's list grows too. When no list is held yet, the given one is
     * adopted as is.
     */
    public void addInfoList(List<SelectionTimeModel> infoList) {
        if (this.mInfoList != null) {
            this.mInfoList.addAll(infoList);
        } else {
            this.mInfoList = infoList;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Any failure, such as a null list or selectIndex being -1 or past the end, is caught and
     * printed, and null is returned.
     */
    public SelectionTimeModel getSelectItem() {
        SelectionTimeModel selectItem = null;
        try {
            selectItem = mInfoList.get(selectIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectItem;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

}
