/*
 * RecyclerView adapter that shows a title and a time per meeting. Callers replace the whole list
 * with setInfoList and may register one click listener, which receives the row's current adapter
 * position and the clicked view.
 */
package com.brivavia.wisdom.ui.activity.recent;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.RecentMeetingInfo;
import com.brivavia.wisdom.ui.inf.OnItemClickListener;

import java.util.List;

/**
 * 最近会议列表：每行显示会议标题和时间
 */
public class RecentMeetingAdapter extends RecyclerView.Adapter<RecentMeetingAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Stays null until setInfoList is called. getItemCount then reports zero, so onBindViewHolder
     * is never reached with a null list.
     */
    private List<RecentMeetingInfo> infoList;
    private OnItemClickListener mOnItemClickListener;

    public RecentMeetingAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_recent_meeting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecentMeetingInfo info = infoList.get(position);
        // Null or empty titles and times are shown as "", so a recycled row never keeps the text
        // of an earlier item.
        holder.titleTv.setText(TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle());
        holder.timeTv.setText(TextUtils.isEmpty(info.getTime()) ? "" : info.getTime());
        // The click listener is attached only when it is set at bind time. Rows bound before
        // setOnItemClickListener stay without a click action until they are bound again.
        if (mOnItemClickListener != null) {
            // The position is read when the click happens, not captured at bind, so it stays
            // correct after items move.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.getBindingAdapterPosition(), v));
        }
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Replaces the list reference without copying it and redraws every row. Changing the passed
     * list later without calling this again leaves the view out of step.
     */
    public void setInfoList(List<RecentMeetingInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // This does not rebind rows already on screen. See the note in onBindViewHolder.
        this.mOnItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView timeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.item_recent_meeting_title_tv);
            timeTv = itemView.findViewById(R.id.item_recent_meeting_time_tv);
        }
    }
}
