/*
 * Turns a list of flow records into timeline rows, one per record, each with connector lines, a
 * status icon, a step name, the handler and a time. setInfoList replaces the backing list and
 * redraws every row; until it is called the adapter reports no items. Each bind reads the saved
 * username from the "info" preferences, so that rows handled by the current user get a special
 * label.
 */
package com.brivavia.wisdom.ui.activity.solicitation;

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
import com.brivavia.wisdom.bean.model.SolicitationFlowModel;
import com.brivavia.wisdom.utils.TimeUtils;

import java.util.List;

public class SolicitationFlowAdapter extends RecyclerView.Adapter<SolicitationFlowAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<SolicitationFlowModel.ResultBean.RecordsBean> mInfo;

    /**
     * The context is kept for inflating rows and, during each bind, for drawables, strings and
     * preferences.
     */
    public SolicitationFlowAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public SolicitationFlowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_detail_flow, parent, false);
        return new SolicitationFlowAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SolicitationFlowAdapter.ViewHolder holder, int position) {
        SolicitationFlowModel.ResultBean.RecordsBean item = mInfo.get(position);
        // The first row hides the upper connector and the last row hides the lower one. With a
        // single record only the position 0 branch runs, so it also hides the lower connector.
        if (position == 0) {
            holder.timeLineTop.setVisibility(View.INVISIBLE);
            holder.timeLineBottom.setVisibility(mInfo.size() == 1 ? View.INVISIBLE : View.VISIBLE);
        } else if (position == mInfo.size() - 1) {
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.timeLineBottom.setVisibility(View.INVISIBLE);
        } else {
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.timeLineBottom.setVisibility(View.VISIBLE);
        }

        // A handle status of exactly "1" shows the done icon and the bare step name. Any other
        // value, including null, shows the backlog icon and formats the name through
        // base_flow_step. An empty flow name falls back to the same fixed label in both cases.
        if ("1".equals(item.getHandleStatus())) {
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_done));
            holder.itemFlowStepTv.setText((!TextUtils.isEmpty(item.getFlowName()) ? item.getFlowName() : "审批"));
        } else {
            holder.timeLineStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ic_backlog));
            holder.itemFlowStepTv.setText(String.format(mContext.getString(R.string.base_flow_step), (!TextUtils.isEmpty(item.getFlowName()) ? item.getFlowName() : "审批")));
        }
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        String name = sharedPreferences.getString("username","");
        String handlerName = TextUtils.isEmpty(item.getHandlerName()) ? "" : item.getHandlerName();
        // When the handler name equals the saved username, the row shows a fixed self label in
        // place of the name.
        if (name.equals(handlerName)){
            holder.itemFlowNameTv.setText("我");
        }else {
            holder.itemFlowNameTv.setText(handlerName);
        }

        // A missing handle time leaves the field blank; otherwise TimeUtils formats it to minute
        // precision.
        holder.itemFlowTimeTv.setText((!TextUtils.isEmpty(item.getHandleTime()) ? TimeUtils.getTime2String(item.getHandleTime(), "yyyy-MM-dd HH:mm") : ""));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view can be attached before any data arrives.
        return mInfo == null ? 0 : mInfo.size();
    }

    public void setInfoList(List<SolicitationFlowModel.ResultBean.RecordsBean> list) {
        // Stores the caller's own list, not a copy, so later changes to it appear on the next
        // bind; notifyDataSetChanged rebinds all rows.
        mInfo = list;
        notifyDataSetChanged();
    }

    /**
     * Looks up the six child views once per inflated row, so binding only sets values on them.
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
            itemFlowStepTv = (TextView) itemView.findViewById(R.id.item_flow_step_tv);
            itemFlowNameTv = (TextView) itemView.findViewById(R.id.item_flow_name_tv);
            itemFlowTimeTv = (TextView) itemView.findViewById(R.id.item_flow_time_tv);
        }
    }
}
