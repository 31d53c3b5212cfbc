/*
 * Shows a flat list of course scores, one row per CourseScoreModel, with getKcmc as the title and
 * getKscj as the score. The list is held by reference and is either replaced through setInfoList
 * or appended to through addInfoList. Both calls end with notifyDataSetChanged, so every visible
 * row is rebound.
 */
package com.brivavia.wisdom.ui.activity.student.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.info.model.CourseScoreModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class CourseScoreInfoListAdapter extends RecyclerView.Adapter<CourseScoreInfoListAdapter.ViewHolder> {
    /**
     * Null until the first setInfoList or addInfoList, and getItemCount reports zero rows while it
     * is null.
     */
    private List<CourseScoreModel> mInfoList;

    protected RecyclerViewHolder.OnItemClickListener<CourseScoreModel> mOnItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_course_score_info, parent, false);
        return new ViewHolder(holder);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, so the list is non-null
        // whenever this runs.
        CourseScoreModel info = mInfoList.get(position);
        Context context = holder.itemView.getContext();
        // Failures while filling a row are printed and swallowed, so a recycled holder can keep
        // the text from its previous binding instead of crashing the list.
        try {
            holder.tvTitle.setText(info.getKcmc());
            holder.tvScore.setText(info.getKscj());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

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

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<CourseScoreModel> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setInfoList(List<CourseScoreModel> infoList) {
        this.mInfoList = infoList;
        this.notifyDataSetChanged();
    }

    /**
     * Appends into the list object already held, which is the caller's list from an earlier
     * setInfoList. With no list yet, the given list becomes the backing list. Passing null while a
     * list is held makes addAll throw NullPointerException.
     */
    public void addInfoList(List<CourseScoreModel> infoList) {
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
     * Looks up the row views of recycler_item_course_score_info once per inflated view, so binding
     * does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvScore;
        RelativeLayout rlContent;

        public ViewHolder(View holder) {
            super(holder);
            tvTitle = holder.findViewById(R.id.tvTitle);
            tvScore = holder.findViewById(R.id.tvScore);

            rlContent = holder.findViewById(R.id.rlContent);
        }
    }
}
