/*
 * Shows a list of regulation entries, each row displaying the entry's level and content on one
 * line. Callers load rows with setInfoList to replace the list or addInfoList to append to it.
 * Both calls clear the noMoreFlag paging marker and rebind every row. A tap on a row is passed to
 * the listener given through setOnItemClickListener, along with the entry and its position.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.punishment.model.RegulationListInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class FeedbackFormRuleListAdapter extends RecyclerView.Adapter<FeedbackFormRuleListAdapter.ViewHolder> {
    private List<RegulationListInfo> mInfoList;
    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Paging marker that callers set through setNoMoreFlag and read through isNoMoreFlag; any data
     * load through addInfoList, setInfoList or updateSelect clears it to false.
     */
    private boolean noMoreFlag = false;
    private String mType;

    /**
     * Optional tap callback; onBindViewHolder reads it while binding, so a listener set after rows
     * are bound only reaches rows that are bound again.
     */
    protected RecyclerViewHolder.OnItemClickListener<RegulationListInfo> mItemClickListener;


    public FeedbackFormRuleListAdapter(@NonNull Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_feedback_form_add_rule_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItemCount returns 0 while mInfoList is null, so RecyclerView never asks to bind a
        // position before a list has been set.
        final RegulationListInfo info = mInfoList.get(position);

        // Any exception while building the title is printed and swallowed, so the click wiring
        // below still runs for this row.
        try {
            // The non-breaking space keeps the level and the content joined when the text wraps; a
            // level of 2 with content X shows as 2 and X with no line break allowed between them.
            holder.tvTitle.setText(info.getLevel() + "\u00a0" + info.getContent());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, info, position));
        }


    }

    // 添加新的数据集合
    public void addInfoList(List<RegulationListInfo> infoList) {
        // An empty or null current list is replaced by the caller's list object itself, so later
        // appends write into that same list; once the adapter holds items, infoList must be
        // non-null for addAll.
        if (EmptyUtil.isNullOrEmpty(this.mInfoList)) {
            this.mInfoList = infoList;
        } else {
            this.mInfoList.addAll(infoList);
        }
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    // 重置数据
    public void setInfoList(List<RegulationListInfo> infoList) {
        // Stores the caller's list reference as-is; null gives an empty list because getItemCount
        // treats null as zero.
        this.mInfoList = infoList;
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the visible rows change only
     * on the next rebind.
     */
    public void updateSelect(List<RegulationListInfo> entityList, int position) {
        this.mInfoList = entityList;
        noMoreFlag = false;
    }

    public void setType(String type) {
        this.mType = type;
        notifyDataSetChanged();
    }

    /**
     * 列表是否为空
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<RegulationListInfo> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout rlContent;
        ImageView ivDelete;
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivRuleShow;

        /**
         * Each view is looked up once when the row is inflated, so binding does not search the
         * view tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            rlContent = (ConstraintLayout) itemView.findViewById(R.id.rlContent);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvSubtitle = (TextView) itemView.findViewById(R.id.tvSubtitle);
            ivRuleShow = (ImageView) itemView.findViewById(R.id.ivRuleShow);
        }
    }

    public boolean isNoMoreFlag() {
        return noMoreFlag;
    }


    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }

}
