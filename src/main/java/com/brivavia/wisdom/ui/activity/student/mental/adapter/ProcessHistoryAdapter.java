/*
 * Binds a list of approval-process steps into a vertical timeline, one row per
 * ProcessHistoryModel. The caller supplies the steps through setInfoList, which stores the list
 * and redraws everything. getItemCount reports zero until then. Each bind does four things: it
 * picks connector visibility from the row's position, and a status icon and step label from
 * deleteReason, then conclusion. It then takes the assignee label from the username saved in the
 * "info" preferences, and the time from endTime, or from startTime when formatting endTime fails.
 * Tapping a row's feedback text passes the model and position to the listener given to
 * setOnItemClickListener.
 */
package com.brivavia.wisdom.ui.activity.student.mental.adapter;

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
import com.brivavia.wisdom.ui.activity.student.mental.model.ProcessHistoryModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ProcessHistoryAdapter extends RecyclerView.Adapter<ProcessHistoryAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ProcessHistoryModel> mInfo;
    /**
     * Read when the feedback text is tapped, not when the row is bound, so a listener set after
     * binding still takes effect; while it is null, taps do nothing.
     */
    protected RecyclerViewHolder.OnItemClickListener<ProcessHistoryModel> mOnItemClickListener;

    public ProcessHistoryAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Looks up the connector lines, status dot and text fields of one inflated
     * item_detail_new_flow row once, so that rebinding a recycled row reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View timeLineTop, timeLineStatus, timeLineBottom;
        TextView itemFlowStepTv, itemFlowNameTv, itemFlowTimeTv;
        TextView tvFeedback;

        public ViewHolder(View view) {
            super(view);
            timeLineTop = view.findViewById(R.id.time_line_top);
            timeLineStatus = view.findViewById(R.id.time_line_status);
            timeLineBottom = view.findViewById(R.id.time_line_bottom);
            itemFlowStepTv = view.findViewById(R.id.item_flow_step_tv);
            itemFlowNameTv = view.findViewById(R.id.item_flow_name_tv);
            itemFlowTimeTv = view.findViewById(R.id.item_flow_time_tv);
            tvFeedback = view.findViewById(R.id.tvFeedback);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_detail_new_flow, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Connector and feedback visibility is set explicitly in both directions on every branch,
     * because a recycled row otherwise keeps the previous step's state.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ProcessHistoryModel processHistoryModel = mInfo.get(position);
        // The first row hides its top connector with INVISIBLE, which keeps its space so the dot
        // stays aligned; a one-row list also drops the bottom connector with GONE. With three
        // steps, row 0 shows only the bottom line, row 1 shows both, and row 2 shows only the top.
        if (position == 0) {
            holder.timeLineTop.setVisibility(View.INVISIBLE);
            holder.timeLineBottom.setVisibility(View.VISIBLE);

            if (mInfo.size() == 1) {
                holder.timeLineBottom.setVisibility(View.GONE);
            } else {
                holder.timeLineBottom.setVisibility(View.VISIBLE);
            }
        } else if (position == mInfo.size() - 1) {
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.timeLineBottom.setVisibility(View.INVISIBLE);
        } else {
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.timeLineBottom.setVisibility(View.VISIBLE);
        }

        /**
         * deleteReason 含通过/提交/完成 则显示已完成，含退回 则显示退回，
         * 其他：待办
         */
        if (!EmptyUtil.isNullOrEmpty(processHistoryModel.getDeleteReason()) &&
                (processHistoryModel.getDeleteReason().contains("通过") ||
                        processHistoryModel.getDeleteReason().contains("提交")
                        || processHistoryModel.getDeleteReason().contains("完成"))) {
            // The keyword tests run in order, so a reason containing both a completion keyword and
            // "退回" gets the done icon.
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_done));
            holder.itemFlowStepTv.setText(TextUtils.isEmpty(processHistoryModel.getName()) ? "审批" : processHistoryModel.getName());
        } else if (!EmptyUtil.isNullOrEmpty(processHistoryModel.getDeleteReason()) && processHistoryModel.getDeleteReason().contains("退回")) {
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_deny));
            holder.itemFlowStepTv.setText(TextUtils.isEmpty(processHistoryModel.getName()) ? "审批" : processHistoryModel.getName());
        } else {
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_backlog));
            // Pending steps ignore the model's name and show the base_flow_step format filled with
            // "审批".
            holder.itemFlowStepTv.setText(String.format(mContext.getString(R.string.base_flow_step), "审批"));
        }


        /**
         * conclusion：
         * 1：审批通过
         * 0：审批不通过
         */
        if (!EmptyUtil.isNullOrEmpty(processHistoryModel.getConclusion())) {
            // Runs after the deleteReason block and replaces its icon and label when conclusion is
            // "1" (done icon) or "0" (deny icon); any other non-empty value leaves the
            // deleteReason outcome in place.
            if ("1".equals(processHistoryModel.getConclusion())) {
                holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_done));
                holder.itemFlowStepTv.setText(!TextUtils.isEmpty(processHistoryModel.getName()) ? processHistoryModel.getName() : "审批");
            } else if ("0".equals(processHistoryModel.getConclusion())) {
                holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_deny));
                holder.itemFlowStepTv.setText(!TextUtils.isEmpty(processHistoryModel.getName()) ? processHistoryModel.getName() : "审批");
            }
        }

        //审批意见
        if (!EmptyUtil.isNullOrEmpty(processHistoryModel.getRemarks())) {
            holder.tvFeedback.setVisibility(View.VISIBLE);
            holder.tvFeedback.setText(processHistoryModel.getRemarks());
            // The listener receives the feedback view, this row's model and the position captured
            // at bind time.
            holder.tvFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, processHistoryModel, position);
                    }
                }
            });
        } else {
            holder.tvFeedback.setVisibility(View.GONE);
        }

        // The current user's name is read on every bind from the private "info" preferences under
        // "username", defaulting to an empty string.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        String name = sharedPreferences.getString("username", "");
        String assigneeName = TextUtils.isEmpty(processHistoryModel.getAssigneeName()) ? "" : processHistoryModel.getAssigneeName();
        // A step whose assignee matches the stored username is labelled "我" instead of with the
        // assignee's name.
        holder.itemFlowNameTv.setText(name.equals(assigneeName) ? "我" : assigneeName);

        // The startTime fallback runs only when formatting endTime throws. A step with no endTime
        // yet shows no time.
        try {
            // endTime is converted by TimeUtils.getTime2String into the pattern MM-dd HH:mm.
            if (!EmptyUtil.isNullOrEmpty(processHistoryModel.getEndTime())) {
                holder.itemFlowTimeTv.setText(TextUtils.isEmpty(processHistoryModel.getEndTime()) ? "" :
                        TimeUtils.getTime2String(processHistoryModel.getEndTime(), "MM-dd HH:mm"));
            } else {
                holder.itemFlowTimeTv.setText("");
            }
        } catch (Exception e) {
            // The fallback uses a different helper, getTimeForStr, on startTime; if that also
            // throws, the error is only printed and the time text keeps whatever it held before.
            try {
                holder.itemFlowTimeTv.setText(!TextUtils.isEmpty(processHistoryModel.getStartTime()) ?
                        TimeUtils.getTimeForStr(processHistoryModel.getStartTime(), "MM-dd HH:mm") : "");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is not reached before setInfoList
        // supplies data.
        return mInfo == null ? 0 : mInfo.size();
    }


    /**
     * Keeps the caller's list reference and redraws every row; later edits to that list appear
     * only after another notify.
     */
    public void setInfoList(List<ProcessHistoryModel> info) {
        mInfo = info;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<ProcessHistoryModel> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
