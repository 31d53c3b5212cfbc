/*
 * Renders LeaveSchoolListModel records in the same row layout as the registration list. The title
 * shows the name, tvTime shows the creation date, the three content lines show return date,
 * transport number and route, and tvLeft shows the transport name. getState decides whether a
 * confirm button appears. Taps on the row and on that button go to two separate
 * OnItemClickListener callbacks. setInfoList replaces the data and addInfoList appends, and both
 * redraw every row.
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

public class ReturnSchoolListAdapter extends RecyclerView.Adapter<ReturnSchoolListAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<LeaveSchoolListModel> infoList;
    private Context context;
    private String mType = "";
    private OnItemClickListener<LeaveSchoolListModel> mOnItemClickListener;
    /**
     * Receives taps on btnEnsure only, which can happen only while that button is visible.
     */
    private OnItemClickListener<LeaveSchoolListModel> mOnActionItemClickListener;

    public ReturnSchoolListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_leave_school_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Exceptions while binding are printed and swallowed, so a failing row keeps the recycled
        // holder's previous content.
        try {
            LeaveSchoolListModel model = infoList.get(position);

            holder.tvTitle.setText(context.getString(R.string.return_school_item_title, EmptyUtil.isNullOrEmpty(model.getXm()) ? "" : model.getXm()));
            // addtime is formatted with the pattern yyyy-MM-dd through TimeUtils.getTimeForStr. An
            // empty or null addtime shows nothing.
            holder.tvTime.setText(EmptyUtil.isNullOrEmpty(model.getAddtime()) ? "" : TimeUtils.getTimeForStr(model.getAddtime(), "yyyy-MM-dd"));
            holder.tvContent1.setText(context.getString(R.string.return_school_item_return_time, EmptyUtil.isNullOrEmpty(model.getReturn_date()) ? "" : model.getReturn_date()));
            holder.tvContent2.setText(context.getString(R.string.return_school_item_transport, EmptyUtil.isNullOrEmpty(model.getTrain_num()) ? "" : model.getTrain_num()));
            holder.tvContent3.setText(context.getString(R.string.return_school_item_route, EmptyUtil.isNullOrEmpty(model.getTrain_route()) ? "" : model.getTrain_route()));
            // One specific transport name is swapped for a fixed, longer label. Every other name
            // is shown as given, and null shows as empty.
            if ("其他".equals(model.getTransport_name())) {
                holder.tvLeft.setText("其他交通方式");
            } else {
                holder.tvLeft.setText(EmptyUtil.isNullOrEmpty(model.getTransport_name()) ? "" : model.getTransport_name());
            }

            // Only state "0" shows the button with its confirm label. State "1", null, or any
            // other value such as "2" hides it. Every branch sets visibility explicitly because
            // holders are recycled.
            if ("1".equals(model.getState())) {
                holder.btnEnsure.setVisibility(View.GONE);
            } else if ("0".equals(model.getState())) {
                holder.btnEnsure.setText("确认返校");
                holder.btnEnsure.setVisibility(View.VISIBLE);
            } else {
                holder.btnEnsure.setVisibility(View.GONE);
            }

            // Listeners are reassigned on every bind, so they capture this row's model and
            // position rather than a previous row's.
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, model, position);
                }
            });
            holder.btnEnsure.setOnClickListener(v -> {
                if (mOnActionItemClickListener != null) {
                    mOnActionItemClickListener.onItemClick(v, model, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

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

    public void setInfoList(List<LeaveSchoolListModel> list) {
        this.infoList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends in place when a list is held. Otherwise the caller's list object is adopted, and
     * later appends modify that object. When a list is already held, the list passed in must not
     * be null.
     */
    public void addInfoList(List<LeaveSchoolListModel> list) {
        if (infoList != null){
            infoList.addAll(list);
        }else {
            infoList = list;
        }
        notifyDataSetChanged();
    }

    public void setType(String type) {
        this.mType = type;
    }

    public void setOnItemClickListener(OnItemClickListener<LeaveSchoolListModel> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnActionItemClickListener(OnItemClickListener<LeaveSchoolListModel> listener) {
        this.mOnActionItemClickListener = listener;
    }

    /**
     * True for a null or empty list, the same cases in which getItemCount returns 0.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }
}
