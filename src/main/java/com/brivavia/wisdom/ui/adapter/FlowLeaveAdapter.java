/*
 * Shows the audit steps of a leave record as a vertical timeline in a RecyclerView, one row per
 * LeaveOuterDetailModel.Audit. Each row shows a status icon between two connector lines, the node
 * name, the adduser name, the time, and a feedback line that appears only when the step has a
 * suggestion. Tapping that feedback line passes the view, the audit and its position to the
 * listener set through setOnItemClickListener. setInfoList supplies the list and rebinds all rows.
 * Before it is called the list is null and no rows show.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.qingjia.params.LeaveOuterDetailModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class FlowLeaveAdapter extends RecyclerView.Adapter<FlowLeaveAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<LeaveOuterDetailModel.Audit> mInfo;
    /**
     * Optional and checked for null at click time, so it may be set before or after rows are
     * bound.
     */
    protected RecyclerViewHolder.OnItemClickListener<LeaveOuterDetailModel.Audit> mOnItemClickListener;


    public FlowLeaveAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // item_detail_new_flow also carries the tvFeedback view that the holder looks up.
        View view = mInflater.inflate(R.layout.item_detail_new_flow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LeaveOuterDetailModel.Audit info = mInfo.get(position);
        // With one item only this branch runs, so its bottom line is hidden.
        if (position == 0) {
            // 第一条
            holder.timeLineTop.setVisibility(View.INVISIBLE);
            holder.timeLineBottom.setVisibility(mInfo.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        } else if (position == mInfo.size() -1) {
            // 最后一条
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.timeLineBottom.setVisibility(View.INVISIBLE);
        } else {
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.timeLineBottom.setVisibility(View.VISIBLE);
        }
        // There are three states. An is_do of "1" with any result except "2" shows done, and is_do
        // "1" with result "2" shows deny. Everything else, including a null is_do, shows backlog
        // with the node inside base_flow_step. An empty node becomes "审批".
        if ("1".equals(info.getIs_do())&&!"2".equals(info.getResult())) {
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.ic_done));
            holder.itemFlowStepTv.setText(TextUtils.isEmpty(info.getNode())?"审批":info.getNode());
        }else if("1".equals(info.getIs_do())&&"2".equals(info.getResult())){
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.ic_deny));
            holder.itemFlowStepTv.setText(
                    TextUtils.isEmpty(info.getNode())?"审批":info.getNode());
        }else {
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.ic_backlog));
            holder.itemFlowStepTv.setText(String.format(mContext.getString(R.string.base_flow_step),
                    TextUtils.isEmpty(info.getNode()) ? "审批":info.getNode()));
        }
        //显示反馈意见
        if(!EmptyUtil.isNullOrEmpty(info.getSuggest())){
            holder.tvFeedback.setVisibility(View.VISIBLE);
            holder.tvFeedback.setText(info.getSuggest());

        // Attached only when there is feedback. It captures this bind's audit and position, and a
        // later bind with feedback sets a new listener on the reused view.
        holder.tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onItemClick(v, info,position);
                    }
                }
            });
        }else{
            // Holders are recycled, so hiding the view here keeps a row without a suggestion from
            // showing the feedback of the item bound before it.
            holder.tvFeedback.setVisibility(View.GONE);
        }


        // A missing username defaults to "", which equals the "" used for an empty adduser, so
        // such rows also show "我".
        SharedPreferences pres = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        String userName = pres.getString("username", "");
        holder.itemFlowNameTv.setText(
                userName.equals(TextUtils.isEmpty(info.getAdduser()) ? "" : info.getAdduser()) ?
                        "我":(TextUtils.isEmpty(info.getAdduser()) ? "" : info.getAdduser()));
        // Tries getTime2String, then getTimeForStr on the same raw value. If both throw, the
        // time text is cleared.
        try {
            holder.itemFlowTimeTv.setText(TextUtils.isEmpty(info.getAddtime())?""
                    :TimeUtils.getTime2String(info.getAddtime(),"MM-dd HH:mm"));
        } catch (Exception e) {
            try {
                holder.itemFlowTimeTv.setText(TextUtils.isEmpty(info.getAddtime())?""
                   :TimeUtils.getTimeForStr(info.getAddtime(),"MM-dd HH:mm"));
            } catch (Exception e1) {
                e1.printStackTrace();
                holder.itemFlowTimeTv.setText("");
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

    /**
     * notifyDataSetChanged rebinds every row, which also redraws the first and last rows' lines
     * after a size change.
     */
    public void setInfoList(List<LeaveOuterDetailModel.Audit> info) {
        this.mInfo = info;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        View timeLineTop;
        View timeLineStatus;
        View timeLineBottom;
        TextView itemFlowStepTv; //节点
        TextView itemFlowNameTv; //处理人
        TextView itemFlowTimeTv; //日期
        TextView tvFeedback;//反馈

        /**
         * Each lookup returns null when item_detail_new_flow lacks that id, and binding then fails
         * on that field.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            timeLineTop = (View) itemView.findViewById(R.id.time_line_top);
            timeLineStatus = (View) itemView.findViewById(R.id.time_line_status);
            timeLineBottom = (View) itemView.findViewById(R.id.time_line_bottom);
            itemFlowStepTv = (TextView) itemView.findViewById(R.id.item_flow_step_tv);
            itemFlowNameTv = (TextView) itemView.findViewById(R.id.item_flow_name_tv);
            itemFlowTimeTv = (TextView) itemView.findViewById(R.id.item_flow_time_tv);
            tvFeedback = (TextView) itemView.findViewById(R.id.tvFeedback);
        }
    }

    /**
     * Passing null turns feedback taps into no-ops, since the click handler checks for null.
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<LeaveOuterDetailModel.Audit> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
