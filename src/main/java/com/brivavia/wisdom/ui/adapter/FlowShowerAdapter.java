/*
 * Binds a list of FlowInfo steps to timeline rows, each showing a status icon, a step label, an
 * operator name and a short time, with connector lines above and below the icon. The list stays
 * null until setInfoList stores it, and getItemCount reports zero until then. Every bind reads the
 * stored username from the "info" shared preferences and shows "我" when it matches the row's
 * operator name. The time text comes from one of two TimeUtils parsers, both using the same "MM-dd
 * HH:mm" pattern.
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
import com.brivavia.wisdom.bean.info.FlowInfo;
import com.brivavia.wisdom.utils.TimeUtils;

import java.util.List;

public class FlowShowerAdapter extends RecyclerView.Adapter<FlowShowerAdapter.ViewHolder> {

    /**
     * Held by reference as passed to setInfoList; null until that call.
     */
    private List<FlowInfo> mInfo;
    private LayoutInflater mInflater;
    private Context mContext;

    public FlowShowerAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_detail_flow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FlowInfo info = mInfo.get(position);
        // Position 0 is checked first. A one-item list hides both the top line and the bottom
        // line.
        if (position == 0) {
            holder.timeLineTop.setVisibility(View.INVISIBLE);
            holder.timeLineBottom.setVisibility(position == mInfo.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        } else if (position == mInfo.size() - 1) {
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.timeLineBottom.setVisibility(View.INVISIBLE);
        } else {
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.timeLineBottom.setVisibility(View.VISIBLE);
        }
        // Only the exact string "1" counts as done. Null or any other value takes the pending
        // branch, which uses the backlog icon and wraps the step name in the base_flow_step format
        // string. An empty or null operation name falls back to "审批" in both branches.
        if ("1".equals(info.getIs_do())) {
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_done));
            holder.itemFlowStepTv.setText(!TextUtils.isEmpty(info.getOpt()) ? info.getOpt() : "审批");
        } else {
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_backlog));
            holder.itemFlowStepTv.setText(String.format(mContext.getString(R.string.base_flow_step), !TextUtils.isEmpty(info.getOpt()) ? info.getOpt() : "审批"));
        }
        // A missing preference key yields "", and a null operator name is turned into "" before
        // the comparison, so the equals call never sees null.
        String username = mContext.getSharedPreferences("info", Context.MODE_PRIVATE).getString("username", "");
        String optName = TextUtils.isEmpty(info.getRenyuan()) ? "" : info.getRenyuan();
        holder.itemFlowNameTv.setText(username.equals(optName) ? "我" : optName);
        // The second parser runs only after the first throws. If both throw, the time text is
        // cleared.
        try {
            // An empty or null time returns "" without calling either parser.
            holder.itemFlowTimeTv.setText(TextUtils.isEmpty(info.getTime()) ? "" : TimeUtils.getTime2String(info.getTime(), "MM-dd HH:mm"));
        } catch (Exception e) {
            try {
                holder.itemFlowTimeTv.setText(TextUtils.isEmpty(info.getTime()) ? "" : TimeUtils.getTimeForStr(info.getTime(), "MM-dd HH:mm"));
            } catch (Exception ex) {
                ex.printStackTrace();
                holder.itemFlowTimeTv.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the RecyclerView can be attached before any data
        // arrives.
        return mInfo == null ? 0 : mInfo.size();
    }

    /**
     * A full notifyDataSetChanged is needed because each row's connector visibility depends on the
     * list size, not only on its own item. Passing null empties the view.
     */
    public void setInfoList(List<FlowInfo> info) {
        this.mInfo = info;
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row so recycled holders skip findViewById on
     * rebind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View timeLineTop;
        View timeLineStatus;
        View timeLineBottom;
        TextView itemFlowStepTv;
        TextView itemFlowNameTv;
        TextView itemFlowTimeTv;

        public ViewHolder(View v) {
            super(v);
            timeLineTop = v.findViewById(R.id.time_line_top);
            timeLineStatus = v.findViewById(R.id.time_line_status);
            timeLineBottom = v.findViewById(R.id.time_line_bottom);
            itemFlowStepTv = v.findViewById(R.id.item_flow_step_tv);
            itemFlowNameTv = v.findViewById(R.id.item_flow_name_tv);
            itemFlowTimeTv = v.findViewById(R.id.item_flow_time_tv);
        }
    }
}
