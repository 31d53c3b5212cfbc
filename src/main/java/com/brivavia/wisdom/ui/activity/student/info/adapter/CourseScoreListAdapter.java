/*
 * Shows one collapsible section per CourseScoreListModel. The header text is the year plus a
 * half-year label chosen by getTermName. Each section embeds a nested RecyclerView driven by its
 * own CourseScoreInfoListAdapter holding that entry's score list. Tapping a section toggles the
 * nested list and its divider between VISIBLE and GONE and swaps the header text and arrow icon.
 * Because getItemViewType returns the position, holders are not swapped between positions by view
 * type, so a section's expanded state stays with its own holder while that holder is alive.
 */
package com.brivavia.wisdom.ui.activity.student.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.info.model.CourseScoreListModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class CourseScoreListAdapter extends RecyclerView.Adapter<CourseScoreListAdapter.ViewHolder> {
    private List<CourseScoreListModel> mInfoList;

    protected RecyclerViewHolder.OnItemClickListener<CourseScoreListModel> mOnItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_course_score, parent, false);
        return new ViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CourseScoreListModel info = mInfoList.get(position);
        Context context = holder.itemView.getContext();

        // A fresh inner adapter is built on every bind, so the nested rows always come from the
        // item currently bound.
        CourseScoreInfoListAdapter mAdapter = new CourseScoreInfoListAdapter();
        try {
            StringBuilder builder = new StringBuilder();
            // Only the exact string "0" selects the first label. Any other value, including null,
            // selects the second. For example, year "Y" with term "0" gives "Y 上学期", and term "1"
            // gives "Y 下学期".
            if ("0".equals(info.getTermName())) {
                builder.append(info.getYear());
                builder.append(" ");
                builder.append("上学期");
            } else {
                builder.append(info.getYear());
                builder.append(" ");
                builder.append("下学期");
            }

            holder.tvTitle.setText(builder);

            // Binding sets the header to match the nested list's current visibility. The
            // nested list's visibility is not reset here.
            boolean expanded = holder.recyclerView.getVisibility() == View.VISIBLE;
            holder.tvShowState.setText(expanded ? "收起" : "展开");
            holder.ivShowState.setImageResource(expanded ? R.drawable.ic_baseline_up : R.drawable.ic_baseline_down);

            // Replaces the layout manager on each bind instead of reusing the one set on a
            // previous bind.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            mAdapter.setInfoList(info.getScoreModelList());
            // Without this check, each rebind of the same holder would add another divider
            // decoration and the lines would stack.
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                holder.recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, null));
            }
            // The inner list is filled before it is attached. Its notifyDataSetChanged call
            // therefore happens while no RecyclerView observes it, and attaching the adapter
            // triggers the first layout.
            holder.recyclerView.setAdapter(mAdapter);

            // The handler decides from the nested list's live visibility rather than stored state.
            // It captures the holder, not the position, so toggling still acts on the correct
            // views after a rebind. viewSplit is shown and hidden together with the nested list.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (mInfoList == null) {
            return 0;
        }
        return this.mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<CourseScoreListModel> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setInfoList(List<CourseScoreListModel> infoList) {
        this.mInfoList = infoList;
        this.notifyDataSetChanged();
    }

    /**
     * The position argument is ignored. This only forces every row to rebind.
     */
    public void setSelectIndex(int position) {
        this.notifyDataSetChanged();
    }

    /**
     * Appends into the held list, or adopts the given list when none is held. In both cases all
     * rows are then rebound.
     */
    public void addInfoList(List<CourseScoreListModel> infoList) {
        if (this.mInfoList != null) {
            this.mInfoList.addAll(infoList);
        } else {
            this.mInfoList = infoList;
        }
        this.notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Each position gets a distinct view type, and onCreateViewHolder ignores the type. As a
     * result, every row position inflates its own holder rather than reusing one created for
     * another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches the header views, the nested RecyclerView and the divider view from
     * recycler_item_course_score.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clContent;
        TextView tvTitle, tvShowState;
        ImageView ivShowState;
        RecyclerView recyclerView;
        View viewSplit;

        public ViewHolder(View holder) {
            super(holder);
            tvTitle = holder.findViewById(R.id.tvTitle);
            tvShowState = holder.findViewById(R.id.tvShowState);
            ivShowState = holder.findViewById(R.id.ivShowState);

            clContent = holder.findViewById(R.id.clContent);

            recyclerView = holder.findViewById(R.id.recyclerView);

            viewSplit = holder.findViewById(R.id.viewSplit);
        }
    }
}
