/*
 * Lists the regulations a user has picked. Each row shows a title and, inside it, a nested list of
 * child rules drawn by FeedbackFormRuleListAdapter. Two listeners are kept: one for taps on the
 * row and one for its delete icon, and both get the item and its bind-time position. The outer
 * list is fed through setInfoList or addInfoList, which clear noMoreFlag and redraw all rows. Each
 * redraw builds a new nested adapter for every visible row.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.punishment.model.RegulationListInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class FeedbackFormRegulationListAdapter extends RecyclerView.Adapter<FeedbackFormRegulationListAdapter.ViewHolder> {

    private Context mContext;
    private final LayoutInflater mInflater;
    private List<RegulationListInfo> mInfoList;
    private String mType;
    private boolean noMoreFlag = false; // 是否还有更多数据

    protected RecyclerViewHolder.OnItemClickListener<RegulationListInfo> mItemClickListener;    //点击相应的条目
    protected RecyclerViewHolder.OnItemClickListener<RegulationListInfo> mItemDeleteClickListener;    //点击删除


    public FeedbackFormRegulationListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.recycler_item_feedback_form_add_regulation_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RegulationListInfo mData = mInfoList.get(position);
        try {
            // A regulation with child entries shows only its level, and its children appear in the
            // nested list. One without children shows level and content joined with no separator,
            // so level "A" and content "B" give "AB".
            if (!EmptyUtil.isNullOrEmpty(mData.getPunishmentRegulationTreeVOList())) {
                holder.tvTitle.setText(mData.getLevel());
            } else {
                holder.tvTitle.setText(mData.getLevel() + mData.getContent());
            }

            //加载数据列表
            holder.ivAddEnter.setVisibility(View.GONE);
            holder.recyclerViewRuleList.setVisibility(View.VISIBLE);
            // A fresh layout manager and adapter are made on each bind, so no nested state carries
            // over when the holder is recycled. The nested adapter receives the child list as is,
            // which may be null or empty.
            holder.recyclerViewRuleList.setLayoutManager(new LinearLayoutManager(mContext));
            FeedbackFormRuleListAdapter feedbackFormRuleListAdapter = new FeedbackFormRuleListAdapter(mContext);
            holder.recyclerViewRuleList.setAdapter(feedbackFormRuleListAdapter);
            feedbackFormRuleListAdapter.setInfoList(mData.getPunishmentRegulationTreeVOList());

            // The delete listener is attached on every bind and checks mItemDeleteClickListener
            // only when tapped, so it works even if set after binding. The row click below is
            // attached only when its listener exists at bind time.
            holder.ivDelete.setOnClickListener(v -> {
                if (mItemDeleteClickListener != null) {
                    mItemDeleteClickListener.onItemClick(v, mData, position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mItemClickListener != null) {
            // Both listeners pass the position captured at bind time. After a removal, the rows
            // must be rebound, for example through setInfoList, before that position again matches
            // the list.
            holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, mData, position));
        }
    }

    /**
     * 添加数据源
     */
    public void addInfoList(List<RegulationListInfo> infoList) {
        // When the current list is null or empty, the passed list itself is adopted, so later
        // appends go into the caller's list object. Otherwise its items are appended.
        if (EmptyUtil.isNullOrEmpty(this.mInfoList)) {
            this.mInfoList = infoList;
        } else {
            this.mInfoList.addAll(infoList);
        }
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * 设置数据源
     */
    public void setInfoList(List<RegulationListInfo> infoList) {
        this.mInfoList = infoList;
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    //更新选择
    public void updateSelect(List<RegulationListInfo> mInfoList, int position) {
        // Swaps the list without notifyDataSetChanged, so the caller must refresh the rows itself;
        // position is not used.
        this.mInfoList = mInfoList;
        noMoreFlag = false;
    }

    public void setType(String type) {
        this.mType = type;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(this.mInfoList);
    }

    @Override
    public int getItemCount() {
        if (mInfoList == null) {
            return 0;
        } else {
            return mInfoList.size();
        }
    }


    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<RegulationListInfo> onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    public void setOnItemDeleteClickListener(RecyclerViewHolder.OnItemClickListener<RegulationListInfo> onItemClickListener) {
        this.mItemDeleteClickListener = onItemClickListener;
    }


    public boolean isNoMoreFlag() {
        return noMoreFlag;
    }

    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout rlContent;
        ImageView ivAddEnter;
        TextView tvTitle;    //规章制度
        TextView tvSubtitle;
        ImageView ivDelete;
        RecyclerView recyclerViewRuleList;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rlContent = itemView.findViewById(R.id.rlContent);
            ivAddEnter = itemView.findViewById(R.id.ivAddEnter);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            recyclerViewRuleList = itemView.findViewById(R.id.recyclerViewRuleList);
        }
    }

}
