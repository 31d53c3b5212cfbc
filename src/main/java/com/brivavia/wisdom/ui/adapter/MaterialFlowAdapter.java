/*
 * Shows a vertical timeline of Flow_Object steps from item_detail_flow, one row per step, with
 * connector lines above and below a status dot. Each bind hides connectors based on the row's
 * position in mInfo, picks the done or backlog icon from is_do, and fills two text views. The list
 * passed to the constructor or setInfoList is held by reference and fully redrawn when replaced.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.yjsy.Flow_Object;

import java.util.List;

public class MaterialFlowAdapter extends RecyclerView.Adapter<MaterialFlowAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Flow_Object> mInfo;


    public MaterialFlowAdapter(Context context, List<Flow_Object> info) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mInfo = info;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = this.mInflater.inflate(R.layout.item_detail_flow, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Flow_Object item = this.mInfo.get(position);
        // The first row hides the connector above its dot, and the last row hides the one below.
        // With a single step the first-row branch wins and also hides its bottom connector.
        if (position == 0) {
            //时间轴头部
            holder.timeLineTop.setVisibility(View.INVISIBLE);
            holder.timeLineBottom.setVisibility(position == mInfo.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        } else if (position == mInfo.size() - 1) {
            //时间轴底部
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.timeLineBottom.setVisibility(View.INVISIBLE);
        } else {
            //时间轴中间
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.timeLineBottom.setVisibility(View.VISIBLE);
        }
        // Only the exact string "1" counts as done; null or any other value shows the backlog
        // icon.
        if ("1".equals(item.getIs_do())) {
            //完成
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_done));
        } else {
            //待办
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_backlog));
        }
        // Both texts are set without null checks, and a null value simply leaves the TextView
        // empty.
        holder.itemFlowStepTv.setText(item.getTitle());
        holder.itemFlowNameTv.setText(item.getShoworder());

    }

    @Override
    public int getItemCount() {
        // A null list, such as one passed to the constructor, makes the timeline empty.
        if (this.mInfo == null) {
            return 0;
        }
        return this.mInfo.size();
    }

    /**
     * Connector visibility depends on the list size, so a full redraw is needed for the former
     * last row to regain its bottom line.
     */
    public void setInfoList(List<Flow_Object> info) {
        this.mInfo = info;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View timeLineTop;
        View timeLineStatus;
        View timeLineBottom;
        TextView itemFlowStepTv;
        TextView itemFlowNameTv;
        TextView itemFlowTimeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            timeLineTop = itemView.findViewById(R.id.time_line_top);
            timeLineStatus = itemView.findViewById(R.id.time_line_status);
            timeLineBottom = itemView.findViewById(R.id.time_line_bottom);
            itemFlowStepTv = itemView.findViewById(R.id.item_flow_step_tv);
            itemFlowNameTv = itemView.findViewById(R.id.item_flow_name_tv);
            itemFlowTimeTv = itemView.findViewById(R.id.item_flow_time_tv);
        }

    }
}
