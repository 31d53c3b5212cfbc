/*
 * Shows InfoSendListModel rows, each with a title, add time, deadline, submitter and a status
 * label whose colour and text depend on the adapter's type. Callers set the type with setType and
 * supply rows with setInfoList, which redraws the whole list. getItemCount reports zero while no
 * list is set, so nothing binds before data arrives. Type "dolist" always shows the in-process
 * label on green, and "list" picks black, gray or green from each row's isTui and banjie flags.
 * Any other type falls back to green, and an optional click listener receives the row's model and
 * position.
 */
package com.brivavia.wisdom.ui.activity.xxbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.InfoSendListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class InfoSendListAdapter extends RecyclerView.Adapter<InfoSendListAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Read at bind time, so a listener set after rows are bound reaches only rows bound
     * afterwards.
     */
    protected RecyclerViewHolder.OnItemClickListener<InfoSendListModel> mOnItemClickListener;
    private final LayoutInflater mInflater;

    private List<InfoSendListModel> mInfoList;
    /**
     * Must be set before the first bind, because switching on a null string throws a
     * NullPointerException.
     */
    private String mType;

    public InfoSendListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View itemView = mInflater.inflate(R.layout.item_list_base_status, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InfoSendListModel item = mInfoList.get(position);
        if (item != null) {
            holder.itemTitle.setText(EmptyUtil.isNullOrEmpty(item.getTitle()) ? "" : item.getTitle());
            // An empty add time fills the format with an empty string; otherwise the time is
            // reformatted to the yyyy-MM-dd HH:mm pattern.
            holder.itemCont1.setText(String.format(holder.itemView.getResources().getString(R.string.base_add_time),
                    EmptyUtil.isNullOrEmpty(item.getAddtime()) ? "" :
                            TimeUtils.getTime2StringMultiType(item.getAddtime(), "yyyy-MM-dd HH:mm")));
            // An empty deadline is shown as a fixed placeholder rather than left blank.
            holder.itemCont2.setText(String.format(holder.itemView.getResources().getString(R.string.info_send_item_end_time)
                    , EmptyUtil.isNullOrEmpty(item.getJztime()) ? "无" :
                            TimeUtils.getTime2StringMultiType(item.getJztime(), "yyyy-MM-dd HH:mm")));
            // The third content line is unused here and is hidden on every bind, so a recycled row
            // never shows it.
            holder.itemCont3.setVisibility(View.GONE);
            holder.itemProposer.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_proposer),
                    !EmptyUtil.isNullOrEmpty(item.getAdduser()) ? item.getAdduser() : ""));
            // Worked cases for "list": isTui "1" with banjie "1" gives the black no-pass label;
            // isTui "0" with banjie "1" gives the gray conclude label; isTui "1" with banjie "0"
            // fails both tests and gets the green flow label.
            switch (mType) {
                case "dolist":
                    holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                    holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_process));
                    break;
                case "list":
                    // If either flag is empty, the row gets the in-progress label on green.
                    if (!EmptyUtil.isNullOrEmpty(item.getIsTui()) && !EmptyUtil.isNullOrEmpty(item.getBanjie())) {
                        // Both flags are compared as the strings "1" and "0". Any other value,
                        // such as "2", reaches the green else branch.
                        if ("1".equals(item.getIsTui()) && "1".equals(item.getBanjie())) {
                            holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_black));
                            holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_no_pass));
                            holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_black));
                        } else if ("0".equals(item.getIsTui()) && "1".equals(item.getBanjie())) {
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
                default:
                    holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                    holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    holder.itemFlow.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_flow), "办理"));
                    break;
            }
            if (mOnItemClickListener != null) {
                // The lambda captures item and position as they are at this bind; setInfoList's
                // full refresh rebinds every row with current values.
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, item, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder never runs before setInfoList.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<InfoSendListModel> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setInfoList(List<InfoSendListModel> infoList) {
        // The list is kept by reference, so later changes the caller makes to it appear on the
        // next bind.
        this.mInfoList = infoList;
        // This is a full refresh, so every visible row rebinds even when only one changed.
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        // True for both a null list and an empty list, matching getItemCount's zero.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setType(String type) {
        this.mType = type;
    }

    /**
     * Looks up the row's child views once at creation, so binding avoids repeated findViewById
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
