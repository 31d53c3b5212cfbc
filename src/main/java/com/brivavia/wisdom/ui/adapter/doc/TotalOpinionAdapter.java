/*
 * Shows a RecyclerView list of AuditListModel entries. Each row has a one-based number, a title,
 * an optional subtitle and a nested vertical list that a StatusProcessListAdapter builds from the
 * entry's value. Callers supply data through setInfoList or addInfoList, and both redraw every
 * row. They can also register a click listener that receives the row's model and position. The
 * context is captured from the first parent seen in onCreateViewHolder and reused for the nested
 * layout managers, so binding relies on a holder having been created first.
 */
package com.brivavia.wisdom.ui.adapter.doc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.AuditListModel;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StatusProcessListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class TotalOpinionAdapter extends RecyclerView.Adapter<TotalOpinionAdapter.ShowItemViewHolder> {

    /**
     * Stays null until the first onCreateViewHolder call, and only the first parent's context is
     * kept after that.
     */
    private Context context = null;
    private List<AuditListModel> mInfoList;
    private boolean isShowNumber = true; //是否显示序号，默认为true
    private boolean isShowSubtitle = true; //是否显示副标或者简介，默认为true
    private String mType = "list";
    /**
     * RecyclerView的Item的点击监听
     */
    protected RecyclerViewHolder.OnItemClickListener<AuditListModel> mOnItemClickListener;

    public TotalOpinionAdapter() {
    }

    public TotalOpinionAdapter(String mType) {
        this.mType = mType;
    }

    @Override
    public ShowItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_drop_out_stamp_list, parent, false);
        return new ShowItemViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ShowItemViewHolder holder, final int position) {
        // getItemCount reports 0 while no list is held, so this lookup only runs once data has
        // been set.
        final AuditListModel info = mInfoList.get(position);
        if (isShowNumber) {
            holder.rlRoundNumber.setVisibility(View.VISIBLE);
        } else {
            holder.rlRoundNumber.setVisibility(View.GONE);
        }
        // Numbering starts at one, so adapter position 0 shows "1" and position 4 shows "5".
        holder.tvNumber.setText(String.valueOf(position + 1));
        // GONE removes the subtitle from layout instead of leaving a blank gap. The text below is
        // still written, so the subtitle is current if it is shown again after a later bind.
        if (isShowSubtitle) {
            holder.tvTopSubtitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvTopSubtitle.setVisibility(View.GONE);
        }
        holder.tvTopTitle.setText(info.getName());
        holder.tvTopSubtitle.setText(info.getSubtitle());
        // A new layout manager and a new StatusProcessListAdapter are made on every bind, because
        // a recycled holder may still carry the previous row's nested list.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        StatusProcessListAdapter processListAdapter = new StatusProcessListAdapter();
        processListAdapter.setInfoList(info.getValue());
        holder.recyclerView.setAdapter(processListAdapter);
        // The lambda captures the model and position at bind time and passes them to the listener.
        // The null check lets the adapter run with no listener registered.
        holder.itemView.setOnClickListener((view) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, info, position);
            }
        });
    }

    /**
     * No notify call is made here, so rows already on screen keep their old subtitle visibility
     * until they are bound again.
     */
    public void setShowSubtitle(boolean showSubtitle) {
        isShowSubtitle = showSubtitle;
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AuditListModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the given list by reference and redraws all rows.
     */
    public void setInfoList(List<AuditListModel> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * When a list is already held, the new items are appended into that same object, which is the
     * list a caller passed to setInfoList earlier. When no list is held, the given list is adopted
     * as is.
     */
    public void addInfoList(List<AuditListModel> infoList) {
        if (mInfoList != null) {
            mInfoList.addAll(infoList);
        } else {
            mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    /**
     * True when no list is held or the held list has no entries, as judged by EmptyUtil.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     *  ViewHolder
     */
    public static class ShowItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlRoundNumber;
        TextView tvNumber;
        TextView tvTopTitle;
        TextView tvTopSubtitle;
        RecyclerView recyclerView;

        /**
         * Looks up the row's views once so that later binds can reuse them.
         */
        public ShowItemViewHolder(View itemView) {
            super(itemView);
            rlRoundNumber = itemView.findViewById(R.id.rlRoundNumber);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            tvTopTitle = itemView.findViewById(R.id.tvTopTitle);
            tvTopSubtitle = itemView.findViewById(R.id.tvTopSubtitle);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
