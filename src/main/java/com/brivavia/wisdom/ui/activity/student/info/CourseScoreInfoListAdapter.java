/*
 * Feeds a RecyclerView with one row per CourseScoreModel, inflating
 * recycler_item_course_score_info and writing each record's getKcmc and getKscj values into the
 * row's two text views. The list is replaced with setInfoList or extended with addInfoList. Either
 * call redraws every row through notifyDataSetChanged, and a null list counts as zero rows.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class CourseScoreInfoListAdapter extends RecyclerView.Adapter<CourseScoreInfoListAdapter.ViewHolder> {

    protected RecyclerViewHolder.OnItemClickListener<CourseScoreModel> mOnItemClickListener;
    /**
     * Held by reference, not copied: addInfoList appends into this same list object, and a list
     * passed to addInfoList while none is held becomes the adapter's own.
     */
    private List<CourseScoreModel> mInfoList;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvScore;
        RelativeLayout rlContent;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvScore = view.findViewById(R.id.tvScore);
            rlContent = view.findViewById(R.id.rlContent);
        }
    }

    @NonNull
    @Override
    public CourseScoreInfoListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself later. The parent is
        // still passed so the row's layout params come from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_course_score_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseScoreInfoListAdapter.ViewHolder holder, int position) {
        // Positions come from getItemCount, so mInfoList is non-null whenever this runs.
        final CourseScoreModel infoModel = mInfoList.get(position);
        Context context = holder.itemView.getContext();
        // Any exception while filling the row is printed and swallowed, and the row's views keep
        // whatever they held before.
        try {
            holder.tvTitle.setText(infoModel.getKcmc());
            holder.tvScore.setText(infoModel.getKscj());

            holder.itemView.setOnClickListener((view) -> {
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
        // A null list, for example before setInfoList is first called, gives zero rows instead of
        // a NullPointerException.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<CourseScoreModel> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<CourseScoreModel> infoModelList) {
        mInfoList = infoModelList;
        notifyDataSetChanged();
    }

    public void addInfoList(List<CourseScoreModel> infoModelList) {
        // With a list already held, the new items go after the current ones, so 3 held plus 2
        // added gives 5 rows; otherwise the passed list is adopted as is.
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
}
