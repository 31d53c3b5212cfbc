/*
 * Feeds a RecyclerView with DailyScheduleList entries, inflating one recycler_item_daily_schedule
 * row per entry. setInfoList replaces the data and addInfoList appends to it, and each one calls
 * notifyDataSetChanged so every row is redrawn. onBindViewHolder reads the entry at the bound
 * position and fills the title, time, subtitle, colour scheme and marker from it. It also forwards
 * row taps to the listener given to setOnItemClickListener.
 */
package com.brivavia.wisdom.ui.activity.student.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 日程列表适配器
 */

public class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;

    // 数据
    private List<DailyScheduleList> mInfoList;


    /**
     * Read only when a row is bound, so it must be set before binding for taps to be forwarded;
     * rows bound while it is null get no click handler from this adapter.
     */
    protected RecyclerViewHolder.OnItemClickListener<DailyScheduleList> mOnItemClickListener;

    public ScheduleListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ScheduleListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets the RecyclerView attach the row itself, while parent
        // still supplies the layout params.
        View view = mInflater.inflate(R.layout.recycler_item_daily_schedule, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DailyScheduleList info = mInfoList.get(position);
        // Null entries are skipped and nothing is written, so the holder keeps whatever it showed
        // before.
        if (info != null) {
            //任务标题
            holder.tvTitle.setText(ToolUtils.getEmptyCheck(info.getTaskName(), info.getCourseName()));
            // The time text has three cases. When both times are present it shows "start-end", so
            // 08:00 and 09:30 become "08:00-09:30". A start time alone is shown by itself. With no
            // start time the view is GONE and takes no space, even when an end time exists.
            if (!EmptyUtil.isNullOrEmpty(info.getStartTime())
                    && !EmptyUtil.isNullOrEmpty(info.getEndTime())) {
                //日程时间
                holder.tvTime.setText(ToolUtils.getEmptyCheck(info.getStartTime()) + "-" + ToolUtils.getEmptyCheck(info.getEndTime()));
                holder.tvTime.setVisibility(View.VISIBLE);
            } else {
                if (!EmptyUtil.isNullOrEmpty(info.getStartTime())) {
                    holder.tvTime.setText(ToolUtils.getEmptyCheck(info.getStartTime()));
                    holder.tvTime.setVisibility(View.VISIBLE);
                } else {
                    holder.tvTime.setVisibility(View.GONE);
                }
            }
            //任务描述
            holder.tvSubtitle.setText(ToolUtils.getEmptyCheck(info.getDetail(), info.getRoomName()));
            //课程显示蓝色
            if (!EmptyUtil.isNullOrEmpty(info.getCourseName())) {
                // A non-empty course name picks dialog_main_color for the side line and time text
                // and the light-blue gradient background, and every other entry takes the orange
                // set. Both branches set all three views, so a recycled row never keeps the other
                // scheme.
                holder.viewLine.setBackgroundColor(ColorUtils.getColor(R.color.dialog_main_color));
                holder.viewBackground.setBackgroundResource(R.drawable.gradient_bg_lightblue_blue);
                holder.tvTime.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));

            } else {//其他任务显示橘色
                holder.viewLine.setBackgroundColor(ColorUtils.getColor(R.color.schedule_orange));
                holder.viewBackground.setBackgroundResource(R.drawable.gradient_bg_orange);
                holder.tvTime.setTextColor(ColorUtils.getColor(R.color.schedule_orange));
            }
            // The marker uses INVISIBLE rather than GONE, so it keeps its space and the row layout
            // stays the same whether or not an entry has a business id.
            if (!EmptyUtil.isNullOrEmpty(info.getBusinessId())) {
                holder.llMark.setVisibility(View.VISIBLE);
            } else {
                holder.llMark.setVisibility(View.INVISIBLE);
            }

            if (mOnItemClickListener != null) {
                //为ItemView设置监听器
                holder.itemView.setOnClickListener(v -> {
                    // info and position are captured when the row is bound and handed to the
                    // listener with the values they had then.
                    mOnItemClickListener.onItemClick(v, info, position);
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows, so the adapter can be attached before any
        // data arrives.
        return mInfoList == null ? 0 : mInfoList.size();
    }


    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<DailyScheduleList> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up after the next notify.
     */
    public void setInfoList(List<DailyScheduleList> list) {
        mInfoList = list;
        notifyDataSetChanged();
    }

    public List<DailyScheduleList> getInfoList() {
        return mInfoList;
    }

    /**
     * With a list already set, addAll writes into that same object, which is the list first passed
     * to setInfoList. With no list yet, the given one is adopted as it is.
     */
    public void addInfoList(List<DailyScheduleList> list) {
        if (mInfoList != null) {
            mInfoList.addAll(list);
        } else {
            mInfoList = list;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Finds the six row views once per inflated row, so binding does not search the view tree each
     * time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View viewBackground;
        View viewLine;
        LinearLayout llMark;
        TextView tvTime;
        TextView tvTitle;
        TextView tvSubtitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            viewBackground = itemView.findViewById(R.id.viewBackground);
            viewLine = itemView.findViewById(R.id.viewLine);
            llMark = itemView.findViewById(R.id.llMark);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        }
    }
}
