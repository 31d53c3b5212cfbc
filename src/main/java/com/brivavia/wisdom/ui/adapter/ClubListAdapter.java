/*
 * Lists ClubListModel records in a RecyclerView as status cards built from the shared
 * item_list_base_status row. setInfoList swaps the list and addInfoList appends a page, and both
 * redraw every row. getItemCount bounds the positions that onBindViewHolder fills. Each row shows
 * the record's title as its heading, then lines for getLeixing, getFzr and getPhone, then a
 * proposer line and a status badge. A click hands the listener the record and its bound position.
 */
package com.brivavia.wisdom.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.ClubListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ClubListAdapter extends RecyclerView.Adapter<ClubListAdapter.ViewHolder> {
    /**
     * This is the caller's own list object, not a copy. While it is null the adapter shows no
     * rows.
     */
    private List<ClubListModel> mInfoList;
    private final Context mContext;
    private final LayoutInflater mInflater;
    private String mType = "";

    protected RecyclerViewHolder.OnItemClickListener<ClubListModel> mOnItemClickListener;

    public ClubListAdapter(@NonNull Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public ClubListAdapter(@NonNull Context context, RecyclerViewHolder.OnItemClickListener<ClubListModel> itemClickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mOnItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it; RecyclerView adds it
        // itself.
        View v = mInflater.inflate(R.layout.item_list_base_status, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // position lies within the size getItemCount reported. A null entry skips binding for its
        // row.
        ClubListModel uiModel = mInfoList.get(position);
        if (uiModel != null) {
            // Unlike the other lines, the title is set directly with no template, and empty or
            // null becomes "".
            holder.itemTitle.setText(EmptyUtil.isNullOrEmpty(uiModel.getTitle()) ? "" : uiModel.getTitle());
            holder.itemCont1.setText(String.format(holder.itemView.getResources().getString(R.string.club_item_type), EmptyUtil.isNullOrEmpty(uiModel.getLeixing()) ? "" : uiModel.getLeixing()));
            // getFzr feeds both this leader line and the proposer line below.
            holder.itemCont2.setText(String.format(holder.itemView.getResources().getString(R.string.club_item_leader), EmptyUtil.isNullOrEmpty(uiModel.getFzr()) ? "" : uiModel.getFzr()));
            holder.itemCont3.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_contact_phone), EmptyUtil.isNullOrEmpty(uiModel.getPhone()) ? "" : uiModel.getPhone()));

            String proposer = String.format(holder.itemView.getResources().getString(R.string.base_item_proposer), !EmptyUtil.isNullOrEmpty(uiModel.getFzr()) ? uiModel.getFzr() : "");
            holder.itemProposer.setText(proposer);

            // Checking from the constant side handles a null getPstate, which lands in the last
            // branch. "1" selects gray and "2" black, and null or any other value selects green.
            // Text, color and background are set in every branch because rows are recycled.
            if ("1".equals(uiModel.getPstate())) { // 已办结
                holder.itemFlow.setText(R.string.base_item_conclude);
                holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_gray));
                holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_gray));
            } else if ("2".equals(uiModel.getPstate())) { // 未通过
                holder.itemFlow.setText(R.string.base_item_no_pass);
                holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_black));
                holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_black));
            } else { // 办理中
                holder.itemFlow.setText(R.string.base_item_process);
                holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_green));
                holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_green));
            }

            // The click handler is set only when a listener is present at bind time. The record
            // and position it passes are the ones from this bind.
            if (null != mOnItemClickListener)
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, uiModel, position));
        }
    }

    @Override
    public int getItemCount() {
        return (null == mInfoList) ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ClubListModel> itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    public void setInfoList(List<ClubListModel> mInfoList) {
        this.mInfoList = mInfoList;
        notifyDataSetChanged();
    }

    /**
     * When a list is already held, the new items are added into that same object, so the list the
     * caller passed earlier grows too. If the argument is null here, addAll throws. When nothing
     * is held, the argument is stored as is.
     */
    public void addInfoList(List<ClubListModel> mInfoList) {
        if (null != this.mInfoList) {
            this.mInfoList.addAll(mInfoList);
        } else {
            this.mInfoList = mInfoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    /**
     * Caches the row's views once so each bind reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemBgLl;
        TextView itemTitle, itemTime, itemCont1, itemCont2, itemCont3, itemProposer, itemFlow;

        public ViewHolder(View itemView) {
            super(itemView);
            itemBgLl = itemView.findViewById(R.id.item_list_base_bg_ll);
            itemTitle = itemView.findViewById(R.id.item_list_base_title);
            itemTime = itemView.findViewById(R.id.item_list_base_time);
            itemCont1 = itemView.findViewById(R.id.item_list_base_content1);
            itemCont2 = itemView.findViewById(R.id.item_list_base_content2);
            itemCont3 = itemView.findViewById(R.id.item_list_base_content3);
            itemProposer = itemView.findViewById(R.id.item_list_base_proposer);
            itemFlow = itemView.findViewById(R.id.item_list_base_flow);
        }
    }
}
