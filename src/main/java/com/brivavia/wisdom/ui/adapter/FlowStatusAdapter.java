/*
 * Renders a list of AuditModel audit nodes as a vertical timeline. Each row shows a status icon
 * chosen from the node's state code, the node name, the auditor's name and a short time, plus a
 * feedback line shown only when an audit suggestion exists. setInfoList stores the list and
 * triggers a full rebind; before that getItemCount is zero. The auditor is shown as "我" when the
 * name matches the username kept in the "info" shared preferences.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.AuditModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;

import java.util.List;

public class FlowStatusAdapter extends RecyclerView.Adapter<FlowStatusAdapter.ViewHolder> {

    /**
     * Held by reference; null until setInfoList is called.
     */
    private List<AuditModel> mInfo;
    private LayoutInflater mInflater;
    private Context mContext;

    public FlowStatusAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_detail_side_flow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AuditModel info = mInfo.get(position);
        // Position 0 wins over the last-row branch; a single row also hides its bottom connector.
        if (position == 0) {
            holder.timeLineTop.setVisibility(View.INVISIBLE);
            holder.timeLineBottom.setVisibility(mInfo.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        } else if (position == mInfo.size() - 1) {
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.timeLineBottom.setVisibility(View.INVISIBLE);
        } else {
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.timeLineBottom.setVisibility(View.VISIBLE);
        }
        // States "0" and "2" show the done icon, and "4" and "5" the deny icon. Any other value,
        // including null, shows the backlog icon and the node name wrapped in base_flow_step. For
        // example, state "3" takes that last branch. An empty node name falls back to "审批" in
        // every branch.
        if ("0".equals(info.getState()) || "2".equals(info.getState())) {
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_done));
            holder.itemFlowStepTv.setText(!TextUtils.isEmpty(info.getNodeName()) ? info.getNodeName() : "审批");
        } else if ("4".equals(info.getState()) || "5".equals(info.getState())) {
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_deny));
            holder.itemFlowStepTv.setText(!TextUtils.isEmpty(info.getNodeName()) ? info.getNodeName() : "审批");
        } else {
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_backlog));
            holder.itemFlowStepTv.setText(String.format(mContext.getString(R.string.base_flow_step), !TextUtils.isEmpty(info.getNodeName()) ? info.getNodeName() : "审批"));
        }

        // 显示反馈
        if (!EmptyUtil.isNullOrEmpty(info.getAuditSuggest())) {
            holder.tvFeedback.setVisibility(View.VISIBLE);
            holder.tvFeedback.setText(info.getAuditSuggest());
        } else {
            holder.tvFeedback.setVisibility(View.GONE);
        }

        // A missing key gives "", and a null auditor name becomes "" before the comparison.
        String username = mContext.getSharedPreferences("info", Context.MODE_PRIVATE).getString("username", "");
        String optName = TextUtils.isEmpty(info.getUname()) ? "" : info.getUname();
        holder.itemFlowNameTv.setText(username.equals(optName) ? "我" : optName);
        // Falls back to the second parser only on an exception. If both throw, the time
        // is left blank on this view.
        try {
            // An empty or null addtime returns "" without calling either parser, so no exception
            // path is taken.
            holder.itemFlowTimeTv.setText(TextUtils.isEmpty(info.getAddtime()) ? "" : TimeUtils.getTime2String(info.getAddtime(), "MM-dd HH:mm"));
        } catch (Exception e) {
            try {
                holder.itemFlowTimeTv.setText(TextUtils.isEmpty(info.getAddtime()) ? "" : TimeUtils.getTimeForStr(info.getAddtime(), "MM-dd HH:mm"));
            } catch (Exception ex) {
                ex.printStackTrace();
                holder.itemFlowTimeTv.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null list means zero rows.
        return mInfo == null ? 0 : mInfo.size();
    }

    /**
     * notifyDataSetChanged rebinds every row, which also recomputes which rows are first and last
     * for the connectors.
     */
    public void setInfoList(List<AuditModel> info) {
        this.mInfo = info;
        notifyDataSetChanged();
    }

    /**
     * Caches the seven child views of item_detail_side_flow, including the feedback text, once per
     * inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View timeLineTop;
        View timeLineStatus;
        View timeLineBottom;
        TextView itemFlowStepTv;
        TextView itemFlowNameTv;
        TextView itemFlowTimeTv;
        TextView tvFeedback;

        public ViewHolder(View v) {
            super(v);
            timeLineTop = v.findViewById(R.id.time_line_top);
            timeLineStatus = v.findViewById(R.id.time_line_status);
            timeLineBottom = v.findViewById(R.id.time_line_bottom);
            itemFlowStepTv = v.findViewById(R.id.item_flow_step_tv);
            itemFlowNameTv = v.findViewById(R.id.item_flow_name_tv);
            itemFlowTimeTv = v.findViewById(R.id.item_flow_time_tv);
            tvFeedback = v.findViewById(R.id.tvFeedback);
        }
    }
}
