/*
 * Renders the approval steps of meeting minutes as a vertical timeline. Each row chooses its
 * connector lines from its position, its status icon and step label from the handle result, and
 * shows the handler's name, written as "我" when it matches the stored username, with a formatted
 * time. The feedback text appears, and is clickable, only when a comment exists; a tap passes the
 * row's model and position to the item click listener. Data arrives through setInfoList, which
 * redraws every row.
 */
package com.brivavia.wisdom.ui.activity.meeting.minutes;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * Describe: 流程列表适配器
 */
public class FlowMeetingMinutesAdapter extends RecyclerView.Adapter<FlowMeetingMinutesAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MeetingMinutesFlowModel> mInfo;
    /**
     * Optional; while it is null, taps on the feedback text do nothing.
     */
    protected RecyclerViewHolder.OnItemClickListener<MeetingMinutesFlowModel> mOnItemClickListener;

    public FlowMeetingMinutesAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载视图
        View view = mInflater.inflate(R.layout.item_detail_new_flow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MeetingMinutesFlowModel info = mInfo.get(position);
        // The first row hides its top connector and the last hides its bottom one. With 3 rows:
        // row 0 hides the top, row 1 shows both, row 2 hides the bottom. A single row matches the
        // first branch, so its bottom line stays visible.
        if (position == 0) {
            holder.timeLineTop.setVisibility(View.INVISIBLE);
            holder.timeLineBottom.setVisibility(View.VISIBLE);
        } else if (position == mInfo.size() - 1) {
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.timeLineBottom.setVisibility(View.INVISIBLE);
        } else {
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.timeLineBottom.setVisibility(View.VISIBLE);
        }
        // A result of "0" gets the deny icon, any other non-empty result the done icon, and an
        // empty result the pending icon with the label formatted through base_flow_step. In every
        // case an empty flow name falls back to "审批".
        if (!EmptyUtil.isNullOrEmpty(info.getHandleResult())) {
            if ("0".equals(info.getHandleResult())) {
                holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_deny));
                holder.itemFlowStepTv.setText(TextUtils.isEmpty(info.getFlowName()) ? "审批" : info.getFlowName());
            } else {
                holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_done));
                holder.itemFlowStepTv.setText(TextUtils.isEmpty(info.getFlowName()) ? "审批" : info.getFlowName());
            }
        } else {
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_backlog));
            holder.itemFlowStepTv.setText(String.format(mContext.getString(R.string.base_flow_step), TextUtils.isEmpty(info.getFlowName()) ? "审批" : info.getFlowName()));
        }

        if (!EmptyUtil.isNullOrEmpty(info.getHandleComment())) {
            holder.tvFeedback.setVisibility(View.VISIBLE);
            holder.tvFeedback.setText(info.getHandleComment());
            // The listener captures this bind's info and position; each bind sets a new one,
            // replacing the listener left by the row the holder showed before.
            holder.tvFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, info, position);
                    }
                }
            });
        } else {
            holder.tvFeedback.setVisibility(View.GONE);
        }

        // The stored username is read from the "info" preferences on every bind, with "" as
        // default. If the handler name is also empty, both strings are "" and the row shows "我".
        SharedPreferences preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        String selfName = preferences.getString("username", "");
        String otherName = TextUtils.isEmpty(info.getHandlerName()) ? "" : info.getHandlerName();
        holder.itemFlowNameTv.setText(selfName.equals(otherName) ? "我" : otherName);
        // The handle time is formatted as MM-dd HH:mm; only if that throws does it fall back to
        // the create time with another formatter. An empty handle time throws nothing and shows
        // "". If the fallback also throws, the trace is printed and the view keeps its earlier
        // text.
        try {
            holder.itemFlowTimeTv.setText(TextUtils.isEmpty(info.getHandleTime()) ? "" : TimeUtils.getTime2String(info.getHandleTime(), "MM-dd HH:mm"));
        } catch (Exception e) {
            try {
                holder.itemFlowTimeTv.setText(TextUtils.isEmpty(info.getCreateTime()) ? "" : TimeUtils.getTimeForStr(info.getCreateTime(), "MM-dd HH:mm"));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mInfo == null) {
            return 0;
        } else {
            return mInfo.size();
        }
    }

    public void setInfoList(List<MeetingMinutesFlowModel> info) {
        this.mInfo = info;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<MeetingMinutesFlowModel> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Inner class only to match the adapter's generic type; each field is looked up once here and
     * reused on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View timeLineTop, timeLineStatus, timeLineBottom;
        TextView itemFlowStepTv, itemFlowNameTv, itemFlowTimeTv;
        TextView tvFeedback;

        /**
         * 初始化
         */
        public ViewHolder(View itemView) {
            super(itemView);

            timeLineTop = itemView.findViewById(R.id.time_line_top);
            timeLineStatus = itemView.findViewById(R.id.time_line_status);
            timeLineBottom = itemView.findViewById(R.id.time_line_bottom);
            itemFlowStepTv = itemView.findViewById(R.id.item_flow_step_tv);
            itemFlowNameTv = itemView.findViewById(R.id.item_flow_name_tv);
            itemFlowTimeTv = itemView.findViewById(R.id.item_flow_time_tv);

            tvFeedback = itemView.findViewById(R.id.tvFeedback);
        }
    }
}
