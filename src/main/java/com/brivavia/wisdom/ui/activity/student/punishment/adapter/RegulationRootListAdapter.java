/*
 * Shows regulation categories as single-choice cards and highlights the card whose id equals
 * mSelectId. Tapping a card stores its id, informs the listener, and then redraws all rows, so the
 * old highlight clears and the new one appears. setInfoList keeps the caller's list object itself,
 * and addInfoList and addInfo grow that same list.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.punishment.model.RegulationListInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RegulationRootListAdapter extends RecyclerView.Adapter<RegulationRootListAdapter.ViewHolder> {

    private List<RegulationListInfo> mInfoList;
    protected RecyclerViewHolder.OnItemClickListener<RegulationListInfo> mOnItemClickListener;
    /**
     * Id of the highlighted row; null or empty means no row is highlighted.
     */
    private String mSelectId;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_select_single_option_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RegulationListInfo itemData = mInfoList.get(position);
        holder.itemView.getContext();
        try {
            // Example: with rows of ids a and b and mSelectId a, row a gets the selected
            // background and white text, while b gets the gray background and normal text. The
            // empty check comes first, so a null id never reaches equals.
            if (!EmptyUtil.isNullOrEmpty(mSelectId) && mSelectId.equals(itemData.getId())) {
                holder.rlContent.setBackgroundResource(R.drawable.selector_btn2);
                holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.white));
            } else {
                holder.rlContent.setBackgroundResource(R.drawable.selector_btn4_gray);
                holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.text_color1));
            }
            holder.tvTitle.setText(ToolUtils.getEmptyCheck(itemData.getRegulationDict()));
            // The listener runs after mSelectId is updated, so getSelectId called from it returns
            // the tapped row's id. The full refresh that follows repaints both the old and the new
            // selection.
            holder.itemView.setOnClickListener(v -> {
                mSelectId = itemData.getId();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, itemData, position);
                }
                notifyDataSetChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return null == mInfoList ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<RegulationListInfo> listener) {
        mOnItemClickListener = listener;
    }

    public void setInfoList(List<RegulationListInfo> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list when one exists, otherwise keeps the given list object itself.
     */
    public void addInfoList(List<RegulationListInfo> infoList) {
        if (null != mInfoList) {
            mInfoList.addAll(infoList);
        } else {
            mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    /**
     * A null list is replaced by an empty one even when the item is null. A null item then returns
     * before the refresh.
     */
    public void addInfo(RegulationListInfo infoList) {
        if (null == mInfoList) {
            mInfoList = new ArrayList<>();
        }
        if (null == infoList) {
            return;
        }
        mInfoList.add(infoList);
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public String getSelectId() {
        return mSelectId;
    }

    /**
     * Does not refresh; call setInfoList or notify the adapter to show the new highlight.
     */
    public void setSelectId(String selectId) {
        mSelectId = selectId;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        ImageView ivDelete;
        RelativeLayout rlContent;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            ivDelete = view.findViewById(R.id.ivDelete);
            rlContent = view.findViewById(R.id.rlContent);
        }
    }
}
