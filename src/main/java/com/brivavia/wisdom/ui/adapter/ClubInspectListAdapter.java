/*
 * Renders ClubListModel records as status cards in a RecyclerView, using one item_list_base_status
 * row per record. Data comes in through setInfoList or addInfoList, and either call redraws every
 * row. getItemCount then decides which positions onBindViewHolder fills. Each bound row gets a
 * title and proposer line built from getFzr, three content lines, and a badge styled from
 * getPstate. Clicks go to the listener with the record and its position.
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

public class ClubInspectListAdapter extends RecyclerView.Adapter<ClubInspectListAdapter.ViewHolder> {
    /**
     * This holds the caller's list by reference. It stays null until a list is handed in, and
     * getItemCount reports 0 while it is null.
     */
    private List<ClubListModel> mInfoList;
    private final Context mContext;
    private final LayoutInflater mInflater;
    private String mType = "";

    protected RecyclerViewHolder.OnItemClickListener<ClubListModel> mOnItemClickListener;

    public ClubInspectListAdapter(@NonNull Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public ClubInspectListAdapter(@NonNull Context context, RecyclerViewHolder.OnItemClickListener<ClubListModel> itemClickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mOnItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's root parameters apply.
        View v = mInflater.inflate(R.layout.item_list_base_status, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ClubListModel uiModel = mInfoList.get(position);
        if (uiModel != null) {
            // A null or empty getFzr becomes "" before formatting, so the template never shows the
            // text null. The same value also fills the proposer line below.
            String title = String.format(holder.itemView.getResources().getString(R.string.club_inspect_item_title), EmptyUtil.isNullOrEmpty(uiModel.getFzr()) ? "" : uiModel.getFzr());
            holder.itemTitle.setText(title);

            holder.itemCont1.setText(String.format(holder.itemView.getResources().getString(R.string.club_event_apply_item_org), EmptyUtil.isNullOrEmpty(uiModel.getTitle()) ? "" : uiModel.getTitle()));
            holder.itemCont2.setText(String.format(holder.itemView.getResources().getString(R.string.club_item_type), EmptyUtil.isNullOrEmpty(uiModel.getLeixing()) ? "" : uiModel.getLeixing()));
            holder.itemCont3.setText(String.format(holder.itemView.getResources().getString(R.string.club_item_teacher), EmptyUtil.isNullOrEmpty(uiModel.getZdls()) ? "" : uiModel.getZdls()));

            String proposer = String.format(holder.itemView.getResources().getString(R.string.base_item_proposer), !EmptyUtil.isNullOrEmpty(uiModel.getFzr()) ? uiModel.getFzr() : "");
            holder.itemProposer.setText(proposer);

            // Putting the constant first keeps a null getPstate from throwing; null falls through
            // to the last branch. For example, "1" gives the gray badge, "2" the black one, and
            // null, "0" or any other value the green one. Each branch sets text, color and
            // background, so a recycled row never keeps an earlier row's style.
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

            // The handler is attached only if a listener exists at bind time. The lambda reads the
            // field when clicked, so a later replacement is the one called. It captures this
            // bind's record and position, so a row bound at position 3 reports 3 until it is
            // rebound.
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
     * This appends into the list object already held, which is the caller's earlier list, so that
     * list must support addAll. With nothing held yet, the given list is adopted as it is.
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
     * Each view is looked up once, when the row is created, so binding never searches the layout
     * again.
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
