/*
 * Binds suspension application summaries to rows of item_list_base_status and reports taps to a
 * single listener. The fragment feeds rows through setInfoList or addInfoList, and both redraw the
 * whole list. The fragment also reads isDataSourceEmpty to choose between the list and its
 * placeholder. onBindViewHolder fills five text lines from the model, showing null or empty fields
 * as blanks, then picks the status label and colours from mType or the model's pstate.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.suspend;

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
import com.brivavia.wisdom.bean.model.SuspendListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class SuspendNewListAdapter extends RecyclerView.Adapter<SuspendNewListAdapter.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Binding attaches a click handler only when this is non-null, so it must be set before rows
     * are bound for every row to respond.
     */
    protected RecyclerViewHolder.OnItemClickListener<SuspendListModel> mOnItemClickListener;
    /**
     * Holds the caller's list by reference, not a copy; addInfoList appends into this same object.
     */
    private List<SuspendListModel> mInfoList;
    /**
     * Defaults to empty, so the "0" branch in binding applies only after setType("0") is called.
     */
    private String mType = "";

    public SuspendNewListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_list_base_status, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // get(position) relies on mInfoList being non-null here. That holds because getItemCount
        // returns 0 while the list is null, so no rows are bound.
        final SuspendListModel itemBean = mInfoList.get(position);
        if (itemBean != null) {
            //申请人
            holder.itemTitle.setText(String.format(holder.itemView.getResources().getString(R.string.suspend_item_title), EmptyUtil.isNullOrEmpty(itemBean.getAdduser()) ? "" : itemBean.getAdduser()));
            holder.itemCont1.setText(String.format(holder.itemView.getResources().getString(R.string.base_start_time_item_hint), EmptyUtil.isNullOrEmpty(itemBean.getDate_start()) ? "" : itemBean.getDate_start()));
            holder.itemCont2.setText(String.format(holder.itemView.getResources().getString(R.string.suspend_item_end_time), EmptyUtil.isNullOrEmpty(itemBean.getDate_end()) ? "" : itemBean.getDate_end()));
            holder.itemCont3.setText(String.format(holder.itemView.getResources().getString(R.string.suspend_item_reason), EmptyUtil.isNullOrEmpty(itemBean.getReason()) ? "" : itemBean.getReason()));
            // The proposer line shows adduser, the same value that fills the title.
            holder.itemProposer.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_proposer), !EmptyUtil.isNullOrEmpty(itemBean.getAdduser()) ? itemBean.getAdduser() : ""));
            //默认设置为进行中
            if ("0".equals(mType)) {
                // When mType is "0", every row shows the in-progress label whatever its pstate.
                // This branch sets the text and colour but not the background.
                holder.itemFlow.setText(R.string.base_item_process);
                holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_green));
            } else if ("1".equals(itemBean.getPstate())) {
                holder.itemFlow.setText(R.string.base_item_conclude);
                holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_gray));
                holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_gray));
            } else if ("2".equals(itemBean.getPstate())) {
                holder.itemFlow.setText(R.string.base_item_no_pass);
                holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_black));
                holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_black));
            } else {
                holder.itemFlow.setText(R.string.base_item_process);
                holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_green));
                holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_green));
            }
            if (mOnItemClickListener != null) {
                // The lambda captures the model and the position as they were at bind time.
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, itemBean, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SuspendListModel> itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    public void setInfoList(List<SuspendListModel> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<SuspendListModel> infoList) {
        if (mInfoList != null) {
            // The stored list must accept addAll. When nothing is stored yet, the incoming list
            // itself becomes the backing list.
            mInfoList.addAll(infoList);
        } else {
            mInfoList = infoList;
        }

        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Looks up a row's views once when it is created, so binding does no further view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemBgLl;
        TextView itemTitle;
        TextView itemTime;
        TextView itemCont1, itemCont2, itemCont3;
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
