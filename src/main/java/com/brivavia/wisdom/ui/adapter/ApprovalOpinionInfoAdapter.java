/*
 * Shows a list of approval-opinion groups, one row per CommentsModel, each with a title and a
 * nested list built by DepartmentOpinionAdapter from the group's values. Callers supply data
 * through setInfoList or addInfoList, and both refresh the whole list. A click listener, if one
 * was set before binding, receives the row's model and position.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.CommentsModel;
import com.brivavia.wisdom.ui.adapter.doc.DepartmentOpinionAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.view.NoScrollListView;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 审批意见
 */
public class ApprovalOpinionInfoAdapter extends RecyclerView.Adapter<ApprovalOpinionInfoAdapter.ViewHolder> {

    private final Context mContext;

    private final LayoutInflater mInflater;

    /**
     * Stays null until data is supplied; getItemCount treats null as zero rows.
     */
    private List<CommentsModel> mInfoList;

    protected RecyclerViewHolder.OnItemClickListener<CommentsModel> mOnItemClickListener;

    private String mType = "";

    public ApprovalOpinionInfoAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.layout_commnet_type_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CommentsModel info = mInfoList.get(position);
        // A null entry is skipped, so none of its views are set.
        if (info != null) {
            if (!TextUtils.isEmpty(info.getName())) {
                holder.opinion_type_name.setText(info.getName());
            } else {
                // When the group has no name, a fixed default heading meaning "approval opinion"
                // is shown instead.
                holder.opinion_type_name.setText("审批意见");
            }
            holder.type_opinion_list.setVisibility(View.VISIBLE);
            // A fresh nested adapter is built on every bind from the group's value list.
            DepartmentOpinionAdapter adapter = new DepartmentOpinionAdapter(mContext, info.getValue());
            // A group with exactly one opinion gets no divider, for example size 1 gives height 0;
            // any other size gives a 1-pixel divider between the nested rows.
            if (info.getValue().size() == 1) {
                holder.type_opinion_list.setDividerHeight(0);
            } else {
                holder.type_opinion_list.setDividerHeight(1);
            }
            holder.type_opinion_list.setAdapter(adapter);
            if (mOnItemClickListener != null) {
                // The lambda captures the item and position from the time of binding.
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, info, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<CommentsModel> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setInfoList(List<CommentsModel> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<CommentsModel> infoList) {
        if (mInfoList != null) {
            // Appends into the list object already held, which may be the caller's list from
            // setInfoList, so that list is changed too.
            mInfoList.addAll(infoList);
        } else {
            mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        // Hands the current list, possibly null, to EmptyUtil for the check.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setType(String type) {
        this.mType = type;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView opinion_type_name;
        NoScrollListView type_opinion_list;

        public ViewHolder(View itemView) {
            super(itemView);
            opinion_type_name = itemView.findViewById(R.id.opinion_type_name);
            type_opinion_list = itemView.findViewById(R.id.type_opinion_list);
        }
    }
}
