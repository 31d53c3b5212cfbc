/*
 * Draws an approval timeline from a list of ShenheModel steps, one item_detail_flow row per step.
 * Each bind sets the connector lines by position, the step icon and label by result, the name and
 * the time. The name shows "我" when it equals the username stored in the "info" SharedPreferences.
 * setInfoList replaces the list and redraws all rows.
 */
package com.brivavia.wisdom.ui.adapter;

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
import com.brivavia.wisdom.bean.model.ShenheModel;
import com.brivavia.wisdom.utils.TimeUtils;

import java.util.List;

public class FlowStudentAdapter extends RecyclerView.Adapter<FlowStudentAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;

    private List<ShenheModel> mInfo;

    public FlowStudentAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View layout = mInflater.inflate(R.layout.item_detail_flow, viewGroup, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShenheModel item = mInfo.get(position);

        // The first row hides its top line, the last hides its top-to-bottom continuation, and
        // middle rows show both; INVISIBLE keeps the space so the icons stay aligned. With one
        // step, position 0 takes the first branch.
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

        // result "2" gives the deny icon and "拒绝", "99" the done icon and "申请", and any other
        // value, null included, the done icon and "审批".
        if ("2".equals(item.getResult())) {
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_deny));
            holder.itemFlowStepTv.setText("拒绝");
        } else if ("99".equals(item.getResult())) {
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_done));
            holder.itemFlowStepTv.setText("申请");
        } else {
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_done));
            holder.itemFlowStepTv.setText("审批");
        }

        // Runs after the branches above and turns the last row's bottom line from INVISIBLE to
        // GONE; for a one-item list it is the only step that removes that line.
        if (position == mInfo.size() -1) {
            holder.timeLineBottom.setVisibility(View.GONE);
        }

        // Read on every bind; a missing key gives "".
        SharedPreferences sp = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        String username = sp.getString("username", "");
        // A null or empty realname becomes "" before the comparison.
        String realname = TextUtils.isEmpty(item.getRealname()) ? "" : item.getRealname();
        holder.itemFlowNameTv.setText(username.equals(realname) ? "我" : realname);
        // If the time conversion throws, the trace is printed and the time view is cleared.
        try {
            holder.itemFlowTimeTv.setText(TextUtils.isEmpty(item.getAddtime()) ? "" : TimeUtils.getTimeForStr(item.getAddtime(), "MM-dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
            holder.itemFlowTimeTv.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached before setInfoList.
        return mInfo == null ? 0 : mInfo.size();
    }

    public void setInfoList(List<ShenheModel> mInfo) {
        this.mInfo = mInfo;
        notifyDataSetChanged();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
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
