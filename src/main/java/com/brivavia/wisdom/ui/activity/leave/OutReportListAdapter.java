/*
 * Adapts a list of out-report records into status rows of a RecyclerView, each showing the user,
 * address, date range, reason and proposer. The caller supplies records through setInfoList, which
 * refreshes the whole list, and picks the status styling through setType, which is read on every
 * bind. setType must be called before any row is bound, because onBindViewHolder switches on the
 * type string and a switch on a null string throws NullPointerException. A click listener set
 * through setOnItemClickListener is attached to each row as that row is bound.
 */
package com.brivavia.wisdom.ui.activity.leave;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.OutReportListInfo;
import com.brivavia.wisdom.ui.adapter.interfaces.OnItemClickListener;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;

import java.util.List;

public class OutReportListAdapter extends RecyclerView.Adapter<OutReportListAdapter.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    protected OnItemClickListener mOnItemClickListener;
    /**
     * Held by reference and not copied, so changes the caller makes to this list appear only after
     * another notify.
     */
    private List<OutReportListInfo> mInfoList;
    /**
     * Selects the status style: "list" uses the record's flags, "dolist" shows the process label,
     * and any other value shows the green flow label.
     */
    private String mType;

    public OutReportListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_list_base_status, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only reached for positions below getItemCount, so the list is non-null here; a null
        // entry leaves the recycled row with whatever it showed before.
        final OutReportListInfo info = mInfoList.get(position);
        if (info != null) {
            // Each field is inserted into a string resource, and a null or empty value becomes ""
            // so the row shows a blank rather than the text "null".
            holder.itemTitle.setText(String.format(holder.itemView.getResources().getString(R.string.out_report_title), EmptyUtil.isNullOrEmpty(info.getUser()) ? "" : info.getUser()));
            holder.itemCont2.setText(String.format(holder.itemView.getResources().getString(R.string.out_report_type), EmptyUtil.isNullOrEmpty(info.getAddr()) ? "" : info.getAddr()));
            // Start and end are each reformatted to a yyyy-MM-dd date on their own, so a missing
            // end still shows the start date with an empty end.
            holder.itemCont1.setText(String.format(holder.itemView.getResources().getString(R.string.out_report_duration), EmptyUtil.isNullOrEmpty(info.getStart()) ? "" : TimeUtils.getTimeForStr(info.getStart(), "yyyy-MM-dd"), EmptyUtil.isNullOrEmpty(info.getEnd()) ? "" : TimeUtils.getTimeForStr(info.getEnd(), "yyyy-MM-dd")));
            holder.itemCont3.setText(String.format(holder.itemView.getResources().getString(R.string.out_report_reason), EmptyUtil.isNullOrEmpty(info.getReason()) ? "" : info.getReason()));
            holder.itemProposer.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_proposer), !EmptyUtil.isNullOrEmpty(info.getUser()) ? info.getUser() : ""));
            switch (mType) {
                case "list":
                    // The flag-specific style is applied only when both flags are non-empty;
                    // otherwise the row uses the green "办理" flow state.
                    if (!EmptyUtil.isNullOrEmpty(info.getIsTui()) && !EmptyUtil.isNullOrEmpty(info.getBanjie())) {
                        // For example, isTui "1" and banjie "1" gives the black no-pass style,
                        // isTui "0" and banjie "1" gives the gray concluded style, and isTui "1"
                        // with banjie "0" falls through to green.
                        if ("1".equals(info.getIsTui()) && "1".equals(info.getBanjie())) {
                            holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_black));
                            holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_no_pass));
                            holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_black));
                        } else if ("0".equals(info.getIsTui()) && "1".equals(info.getBanjie())) {
                            holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_gray));
                            holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_conclude));
                            holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                        } else {
                            holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                            holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                            holder.itemFlow.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_flow), "办理"));
                        }
                    } else {
                        holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                        holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                        holder.itemFlow.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_flow), "办理"));
                    }
                    break;
                // Rows in this mode ignore the flags and always show the green process label.
                case "dolist":
                    holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                    holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_process));
                    break;
                default:
                    holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                    holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    holder.itemFlow.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_flow), "办理"));
                    break;
            }

            // Rows bound before a listener is set stay without a click handler until they are
            // bound again.
            if (mOnItemClickListener != null) {
                // The position is captured when the row is bound, so the reported index matches
                // the list only until the data changes without a rebind.
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A list that has not been set yet counts as zero rows, so no bind runs before
        // setInfoList.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setInfoList(List<OutReportListInfo> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Does not trigger a refresh, so a new type shows only on rows bound after this call.
     */
    public void setType(String type) {
        mType = type;
    }

    /**
     * Looks up each row view once when the holder is created, so binding does no findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemBgLl;
        TextView itemTitle;
        TextView itemTime;
        TextView itemCont1;
        TextView itemCont2;
        TextView itemCont3;
        TextView itemProposer;
        TextView itemFlow;

        public ViewHolder(View itemView) {
            super(itemView);
            itemBgLl = itemView.findViewById(R.id.item_list_base_bg_ll);
            itemTitle = itemView.findViewById(R.id.item_list_base_title);
            itemTime = itemView.findViewById(R.id.item_list_base_time);
            itemCont1 = itemView.findViewById(R.id.item_list_base_content1);
            itemCont2 = itemView.findViewById(R.id.item_list_base_content2);
            itemCont3 = itemView.findViewById(R.id.item_list_base_content3);
            itemProposer = itemView.findViewById(R.id.item_list_base_proposer);
            itemFlow = itemView.findViewById(R.id.item_list_base_flow);
        }
    }
}
