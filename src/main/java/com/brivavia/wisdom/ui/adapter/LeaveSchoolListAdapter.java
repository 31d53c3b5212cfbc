/*
 * Lists LeaveSchoolListModel records in a RecyclerView, each row showing a name title, date,
 * schedule, start and estimated times, transport and an action button. The button text and
 * visibility come from the record's state. mType "1" then hides the button and swaps the last two
 * lines to estimated and actual arrival times. Row clicks and button clicks go to two separate
 * listeners. Both listeners are looked up when the click happens, so they can be set before or
 * after the data.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.LeaveSchoolListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.TimeUtils;

import java.util.List;

public class LeaveSchoolListAdapter extends RecyclerView.Adapter<LeaveSchoolListAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<LeaveSchoolListModel> infoList;
    /**
     * Called when the whole row is tapped.
     */
    private OnItemClickListener<LeaveSchoolListModel> mOnItemClickListener;
    /**
     * Called when btnEnsure is tapped, with the same model and position as the row click.
     */
    private OnItemClickListener<LeaveSchoolListModel> mOnActionItemClickListener;
    /**
     * Set through setType; "1" switches rows to the arrival-time layout and hides the action
     * button.
     */
    private String mType = "";

    public LeaveSchoolListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_leave_school_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Any exception during binding, such as one from the time conversion, stops binding this
        // row and only prints the stack trace.
        try {
            // The view texts below use context.getString with format arguments, passing "" for
            // null or empty fields so the label text still appears.
            final LeaveSchoolListModel item = infoList.get(position);
            //标题
            holder.tvTitle.setText(context.getString(R.string.leave_school_item_title, EmptyUtil.isNullOrEmpty(item.getXm()) ? "" : item.getXm()));
            //时间
            holder.tvTime.setText(EmptyUtil.isNullOrEmpty(item.getAddtime()) ? "" : TimeUtils.getTimeForStr(item.getAddtime(), "yyyy-MM-dd"));
            //时刻
            holder.tvContent1.setText(context.getString(R.string.leave_school_item_schedule, EmptyUtil.isNullOrEmpty(item.getSchedule_name()) ? "" : item.getSchedule_name()));
            //离校时间
            holder.tvContent2.setText(context.getString(R.string.leave_school_item_time, EmptyUtil.isNullOrEmpty(item.getStartTime()) ? "" : item.getStartTime()));
            //预计到达时间
            holder.tvContent3.setText(context.getString(R.string.leave_school_item_est_time, EmptyUtil.isNullOrEmpty(item.getEstimateTime()) ? "" : item.getEstimateTime()));
            //离校方式
            if ("其他".equals(item.getTransport_name())) {
                // The exact value "其他" is shown as "其他交通方式"; any other transport name is shown as
                // given.
                holder.tvLeft.setText("其他交通方式");
            } else {
                holder.tvLeft.setText(EmptyUtil.isNullOrEmpty(item.getTransport_name()) ? "" : item.getTransport_name());
            }
            //离校状态
            if ("1".equals(item.getState())) {
                // state "1" hides the button, "0" shows it as "确认离校", and any other value, null
                // included, shows it as "安全到达回复".
                holder.btnEnsure.setVisibility(View.GONE);
            } else if ("0".equals(item.getState())) {
                holder.btnEnsure.setText("确认离校");
                holder.btnEnsure.setVisibility(View.VISIBLE);
            } else {
                holder.btnEnsure.setText("安全到达回复");
                holder.btnEnsure.setVisibility(View.VISIBLE);
            }

            // Runs after the state branch so it overrides the button visibility, and rewrites
            // tvContent2 and tvContent3; a missing arrival time reads "尚未到达".
            if ("1".equals(mType)) {
                holder.btnEnsure.setVisibility(View.GONE);
                //预计到达时间
                holder.tvContent2.setText(context.getString(R.string.leave_school_item_est_time, EmptyUtil.isNullOrEmpty(item.getEstimateTime()) ? "" : item.getEstimateTime()));
                //实际到达时间
                holder.tvContent3.setText(context.getString(R.string.leave_school_item_arrive_time, EmptyUtil.isNullOrEmpty(item.getArriveTime()) ? "尚未到达" : item.getArriveTime()));
            }

            // 设置item点击事件
            holder.itemView.setOnClickListener(v -> {
                // Checked when tapped rather than when bound, so a listener set after binding
                // still works and a null one makes the tap do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, item, position);
                }
            });

            // 按钮点击事件
            holder.btnEnsure.setOnClickListener(v -> {
                if (mOnActionItemClickListener != null) {
                    mOnActionItemClickListener.onItemClick(v, item, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Null list means zero rows.
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<LeaveSchoolListModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list if present, else keeps the argument as the list; a non-null
     * argument is needed once a list exists. All rows redraw afterwards.
     */
    public void addInfoList(List<LeaveSchoolListModel> infoList) {
        if (this.infoList != null) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }
        notifyDataSetChanged();
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public void setOnItemClickListener(OnItemClickListener<LeaveSchoolListModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnActionItemClickListener(OnItemClickListener<LeaveSchoolListModel> onActionItemClickListener) {
        this.mOnActionItemClickListener = onActionItemClickListener;
    }

    public boolean isDataSourceEmpty() {
        // True both before any list is set and when the list has no elements.
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    /**
     * Caches the row's views once per inflation for reuse on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView tvLeft;
        TextView btnEnsure;

        public ViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            btnEnsure = itemView.findViewById(R.id.btnEnsure);
        }
    }
}
