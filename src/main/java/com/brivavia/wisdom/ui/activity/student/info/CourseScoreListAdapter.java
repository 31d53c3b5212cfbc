/*
 * Shows one expandable card per CourseScoreListModel. Each card has a term title built from year
 * and termName, and a nested RecyclerView filled by a fresh CourseScoreInfoListAdapter with that
 * term's getScoreModelList. Tapping a card switches the nested list and split line between visible
 * and gone, and swaps the label and arrow icon to match. setInfoList, addInfoList and
 * setSelectIndex all redraw every card through notifyDataSetChanged.
 */
package com.brivavia.wisdom.ui.activity.student.info;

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
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class CourseScoreListAdapter extends RecyclerView.Adapter<CourseScoreListAdapter.ViewHolder> {

    protected RecyclerViewHolder.OnItemClickListener<CourseScoreListModel> mOnItemClickListener;
    /**
     * Held by reference like the inner adapter's list, so addInfoList appends into the list it was
     * first given.
     */
    private List<CourseScoreListModel> mInfoList;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        TextView tvTitle;
        TextView tvShowState;
        ImageView ivShowState;
        ConstraintLayout clContent;
        View viewSplit;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvShowState = view.findViewById(R.id.tvShowState);
            ivShowState = view.findViewById(R.id.ivShowState);
            clContent = view.findViewById(R.id.clContent);
            recyclerView = view.findViewById(R.id.recyclerView);
            viewSplit = view.findViewById(R.id.viewSplit);
        }
    }

    @NonNull
    @Override
    public CourseScoreListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_course_score, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseScoreListAdapter.ViewHolder holder, int position) {
        final CourseScoreListModel infoModel = mInfoList.get(position);
        Context context = holder.itemView.getContext();
        // A new inner adapter is made on each bind, so a recycled holder never keeps the rows of
        // the card it showed before.
        CourseScoreInfoListAdapter mAdapter = new CourseScoreInfoListAdapter();
        try {
            StringBuilder title = new StringBuilder();
            // termName "0" gives the 上学期 label, and any other value, null included, gives 下学期. For
            // example, year "2020-2021" with "0" shows "2020-2021 上学期".
            if ("0".equals(infoModel.getTermName())) {
                title.append(infoModel.getYear()).append(" ").append("上学期");
            } else {
                title.append(infoModel.getYear()).append(" ").append("下学期");
            }
            holder.tvTitle.setText(title);
            // Nested list, split line, label and arrow are reset to the expanded look on each bind.
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.viewSplit.setVisibility(View.VISIBLE);
            holder.tvShowState.setText("收起");
            holder.ivShowState.setImageResource(R.drawable.ic_baseline_up);

            // A new LinearLayoutManager on each bind replaces any earlier one and lays the rows
            // out vertically.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            mAdapter.setInfoList(infoModel.getScoreModelList());
            // Decorations stay on a recycled RecyclerView, so one is added only when none exists;
            // otherwise each rebind would stack another divider.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
            }
            holder.recyclerView.setAdapter(mAdapter);

            // The toggle reads the nested list's current visibility, so the collapsed state lives
            // only in the views, and any later notifyDataSetChanged rebinds and reopens every
            // card.
            holder.itemView.setOnClickListener((view) -> {
                if (holder.recyclerView.getVisibility() == View.VISIBLE) {
                    holder.recyclerView.setVisibility(View.GONE);
                    holder.viewSplit.setVisibility(View.GONE);
                    holder.tvShowState.setText("展开");
                    holder.ivShowState.setImageResource(R.drawable.ic_baseline_down);
                } else {
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    holder.viewSplit.setVisibility(View.VISIBLE);
                    holder.tvShowState.setText("收起");
                    holder.ivShowState.setImageResource(R.drawable.ic_baseline_up);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取内容条目的个数
     */
    @Override
    public int getItemCount() {
        // A null list gives zero cards.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<CourseScoreListModel> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<CourseScoreListModel> infoModelList) {
        mInfoList = infoModelList;
        notifyDataSetChanged();
    }

    public void setSelectIndex(int position) {
        notifyDataSetChanged();
    }

    public void addInfoList(List<CourseScoreListModel> infoModelList) {
        if (mInfoList != null) {
            mInfoList.addAll(infoModelList);
        } else {
            mInfoList = infoModelList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView only reuses a
        // holder for the same position it was created for.
        return position;
    }
}
