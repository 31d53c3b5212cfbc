/*
 * Shows the steps of an approval flow as a vertical timeline, one row per FlowInfo, with a status
 * icon between two connector lines, a step name, a handler name and a time. setInfoList swaps in
 * the list and rebinds all rows, and until it is called getItemCount reports 0 rows. Each bind
 * reads the "username" entry of the "info" shared preferences and shows "我" instead of the step's
 * title when they match. Times are built from getAddtime with "000" appended before TimeUtils
 * formats them.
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
import com.brivavia.wisdom.bean.info.FlowInfo;
import com.brivavia.wisdom.utils.TimeUtils;

import java.util.List;

public class Flow2Adapter extends RecyclerView.Adapter<Flow2Adapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Null until setInfoList runs. The adapter keeps the caller's list rather than a copy of it.
     */
    private List<FlowInfo> mInfo;

    public Flow2Adapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Flow2Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent still
        // supplies its layout params.
        View view = mInflater.inflate(R.layout.item_detail_flow, parent, false);
        return new Flow2Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Flow2Adapter.ViewHolder holder, int position) {
        FlowInfo info = mInfo.get(position);
        // The first row hides the line above and the last row hides the line below. With a single
        // item the first branch also hides its bottom line.
        if (position == 0) {
            // 第一条
            holder.timeLineTop.setVisibility(View.INVISIBLE);
            holder.timeLineBottom.setVisibility(mInfo.size() == 1 ? View.INVISIBLE : View.VISIBLE);
        } else if (position == mInfo.size() -1) {
            // 最后一条
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.timeLineBottom.setVisibility(View.INVISIBLE);
        } else {
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.timeLineBottom.setVisibility(View.VISIBLE);
        }
        // An is_do of "1" gives the done icon and the plain step name, and a result of "2" then
        // replaces the icon with the deny one. Any other is_do, including null, gives the backlog
        // icon and the name inside base_flow_step. An empty tagname becomes "审批" in each case.
        if ("1".equals(info.getIs_do())) {
            //是否已经处理完成
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.ic_done));
            holder.itemFlowStepTv.setText(TextUtils.isEmpty(info.getTagname())?"审批":info.getTagname());
            if("2".equals(info.getResult())) {
                //是否拒绝
                holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.ic_deny));
                holder.itemFlowStepTv.setText(
                        TextUtils.isEmpty(info.getTagname())?"审批":info.getTagname());
            }
        } else {
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.ic_backlog));
            String tip = String.format(mContext.getString(R.string.base_flow_step),
                    TextUtils.isEmpty(info.getTagname()) ? "审批":info.getTagname());
            holder.itemFlowStepTv.setText(tip);
        }


        // With no stored username the default is "", which equals the "" used for an empty title,
        // so an untitled row also shows "我".
        SharedPreferences pres = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        String userName = pres.getString("username", "");
        holder.itemFlowNameTv.setText(
                userName.equals(TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle()) ?
                        "我":(TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle()));
        try {
            // Appending "000" multiplies the value by 1000 as text, e.g. "12" becomes "12000".
            // Parse errors clear the time text.
            holder.itemFlowTimeTv.setText(TextUtils.isEmpty(info.getAddtime())?""
                    :TimeUtils.getTimeForStr(info.getAddtime()+"000","MM-dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
            holder.itemFlowTimeTv.setText("");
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
     * notifyDataSetChanged rebinds every row, which also redraws the top and bottom lines whose
     * visibility depends on the list size.
     */
    public void setInfoList(List<FlowInfo> info) {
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // findViewById returns null for an id missing from item_detail_flow, and
            // onBindViewHolder then fails on that field.
            timeLineTop = (View) itemView.findViewById(R.id.time_line_top);
            timeLineStatus = (View) itemView.findViewById(R.id.time_line_status);
            timeLineBottom = (View) itemView.findViewById(R.id.time_line_bottom);
            itemFlowStepTv = (TextView) itemView.findViewById(R.id.item_flow_step_tv);
            itemFlowNameTv = (TextView) itemView.findViewById(R.id.item_flow_name_tv);
            itemFlowTimeTv = (TextView) itemView.findViewById(R.id.item_flow_time_tv);
        }
    }
}
