/*
 * Draws an approval flow as a vertical timeline with the same row layout as Flow2Adapter, one row
 * per FlowInfo. Each row shows a status icon between two connector lines, the step name, the
 * handler from getUsername, and the time. The handler is shown as "我" when it equals the
 * "username" entry of the "info" shared preferences. Step state depends on is_do alone, and the
 * time is parsed with a fallback between two TimeUtils methods. Rows appear only after setInfoList
 * supplies a list.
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

public class FlowAdapter extends RecyclerView.Adapter<FlowAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Null until setInfoList runs, which getItemCount treats as 0 rows. The caller's list is kept,
     * not copied.
     */
    private List<FlowInfo> mInfo;

    public FlowAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent still
        // supplies layout params.
        View view = mInflater.inflate(R.layout.item_detail_flow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FlowInfo info = mInfo.get(position);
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
        // The result field is not read here, so any step with is_do "1" shows the done icon, and
        // any other value, including null, shows the backlog icon.
        if ("1".equals(info.getIs_do())) {
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.ic_done));
            holder.itemFlowStepTv.setText(TextUtils.isEmpty(info.getTagname())?"审批":info.getTagname());
        } else {
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.ic_backlog));
            // Example: an empty tagname gives String.format(base_flow_step, "审批").
            holder.itemFlowStepTv.setText(String.format(mContext.getString(R.string.base_flow_step),
                    TextUtils.isEmpty(info.getTagname()) ? "审批":info.getTagname()));
        }
        // A missing username defaults to "", which matches the "" used for an empty handler name,
        // so such rows show "我".
        SharedPreferences pres = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        String userName = pres.getString("username", "");
        holder.itemFlowNameTv.setText(
                userName.equals(TextUtils.isEmpty(info.getUsername()) ? "" : info.getUsername()) ?
                        "我":(TextUtils.isEmpty(info.getUsername()) ? "" : info.getUsername()));
        // getTime2String is tried first. On any exception the raw value goes to getTimeForStr,
        // with no "000" appended as in Flow2Adapter. If both fail, the row's time text is
        // cleared.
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
     * notifyDataSetChanged rebinds all rows, so the first and last rows redraw their lines after
     * the size changes.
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
            // Each lookup returns null if item_detail_flow lacks that id, and binding then fails
            // on the null field.
            timeLineTop = (View) itemView.findViewById(R.id.time_line_top);
            timeLineStatus = (View) itemView.findViewById(R.id.time_line_status);
            timeLineBottom = (View) itemView.findViewById(R.id.time_line_bottom);
            itemFlowStepTv = (TextView) itemView.findViewById(R.id.item_flow_step_tv);
            itemFlowNameTv = (TextView) itemView.findViewById(R.id.item_flow_name_tv);
            itemFlowTimeTv = (TextView) itemView.findViewById(R.id.item_flow_time_tv);
        }
    }
}
