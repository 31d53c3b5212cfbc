/*
 * Shows CulturalEventListModel rows in a RecyclerView, each inflated from item_list_base_status
 * and filled with a title, start and end time, address, applicant and a status badge. Data arrives
 * through setInfoList or addInfoList, and each of them redraws every row. getItemCount reads the
 * same list, so nothing is bound until a list is set. onBindViewHolder picks the badge look from
 * the model's pstate value and, if a listener is held at that moment, wires a row click to it.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.CulturalEventListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class CulturalEventListAdapter extends RecyclerView.Adapter<CulturalEventListAdapter.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Receives the clicked view, the bound model and its bind-time position; supplied by the
     * second constructor or by setOnItemClickListener.
     */
    protected RecyclerViewHolder.OnItemClickListener<CulturalEventListModel> mOnItemClickListener;

    /**
     * Kept by reference, not copied, so addInfoList appends into the very list object the caller
     * handed over first.
     */
    private List<CulturalEventListModel> mInfoList;

    private String mType = "";

    public CulturalEventListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public CulturalEventListAdapter(Context context, RecyclerViewHolder.OnItemClickListener<CulturalEventListModel> onItemClickListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View layout = mInflater.inflate(R.layout.item_list_base_status, viewGroup, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position always lies within 0..getItemCount()-1, so mInfoList is non-null here; a null
        // element skips all binding below.
        final CulturalEventListModel item = mInfoList.get(position);

        // Each text below is built by String.format over a string resource pattern, with a null or
        // empty model value replaced by "" so the label still shows with nothing after it.
        if (item != null) {
            //标题
            holder.itemTitle.setText(EmptyUtil.isNullOrEmpty(item.getTitle()) ? "" : item.getTitle());
            //开始时间
            holder.itemCont1.setText(String.format(holder.itemView.getResources().getString(R.string.base_start_time_item_hint), EmptyUtil.isNullOrEmpty(item.getStart()) ? "" : item.getStart()));
            //结束时间
            holder.itemCont2.setText(String.format(holder.itemView.getResources().getString(R.string.base_end_time_item_hint), EmptyUtil.isNullOrEmpty(item.getEnd()) ? "" : item.getEnd()));
            //活动地点
            holder.itemCont3.setText(String.format(holder.itemView.getResources().getString(R.string.club_event_apply_start_time), EmptyUtil.isNullOrEmpty(item.getAddr()) ? "" : item.getAddr()));
            //申请人
            holder.itemProposer.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_proposer), !EmptyUtil.isNullOrEmpty(item.getXm()) ? item.getXm() : ""));
            //状态
            if ("1".equals(item.getPstate())) {
                // pstate "1" picks the conclude text in gray on the gray shape, "2" the no-pass
                // text in black on the black shape, and any other value, null included, the
                // in-process text in green; every branch sets text, color and background together,
                // so a recycled row shows only the current state.
                holder.itemFlow.setText(R.string.base_item_conclude);
                holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_gray));
                holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_gray));
            } else if ("2".equals(item.getPstate())) {
                holder.itemFlow.setText(R.string.base_item_no_pass);
                holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_black));
                holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_black));
            } else {
                holder.itemFlow.setText(R.string.base_item_process);
                holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_green));
                holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_green));
            }

            // The listener is read when the row is bound, so one set later through
            // setOnItemClickListener reaches only rows bound after that.
            if (mOnItemClickListener != null) {
                // The lambda captures position as it was at bind time and passes it with the same
                // model object.
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, item, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which keeps RecyclerView from calling onBindViewHolder
        // before data arrives.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<CulturalEventListModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<CulturalEventListModel> mInfoList) {
        this.mInfoList = mInfoList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list, or adopts the argument when none is held yet; once a list exists
     * the argument must be non-null because addAll reads it.
     */
    public void addInfoList(List<CulturalEventListModel> mInfoList) {
        if (this.mInfoList != null) {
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
     * Finds each child view once at inflation so that binding reuses the references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemBgLl;
        TextView itemTitle;
        TextView itemTime;
        TextView itemCont1;
        TextView itemCont2;
        TextView itemCont3;
        TextView itemProposer;
        TextView itemFlow;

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
