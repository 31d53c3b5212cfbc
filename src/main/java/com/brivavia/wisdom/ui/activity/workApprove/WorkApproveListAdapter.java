/*
 * Adapts a list of WorkApproveListModel entries to rows of the item_list_base_status layout. Each
 * row shows the applicant, department, time and reason through format strings. A status label
 * takes its text, color and background from the entry's status and banjie fields. setInfoList or
 * addInfoList supply the list, each followed by a full notifyDataSetChanged. An optional click
 * listener receives the tapped entry and its position.
 */
package com.brivavia.wisdom.ui.activity.workApprove;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.WorkApproveListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class WorkApproveListAdapter extends RecyclerView.Adapter<WorkApproveListAdapter.ViewHolder> {

    private final Context mContext; //上下文Context
    private final LayoutInflater mInflater; //布局加载器
    /**
     * Null until setInfoList or addInfoList is called; getItemCount and isDataSourceEmpty treat
     * null as empty. The adapter keeps the caller's list object, not a copy.
     */
    private List<WorkApproveListModel> mInfoList; //信息列表

    /**
     * May be null; rows then get no click handler.
     */
    protected RecyclerViewHolder.OnItemClickListener<WorkApproveListModel> mOnItemClickListener;

    private String mType = "";

    /**
     * Creates the adapter without a listener. Rows get no click handler unless
     * setOnItemClickListener is called before they are bound.
     */
    public WorkApproveListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public WorkApproveListAdapter(Context context,  RecyclerViewHolder.OnItemClickListener<WorkApproveListModel> itemClickListener ) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mOnItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView adds the view to the parent
        // itself.
        View view = mInflater.inflate(R.layout.item_list_base_status, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final WorkApproveListModel item = mInfoList.get(position);
        if (null != item) {
            // Each field goes through a format string. A null or empty value is replaced by "", so
            // String.format never prints "null". The applicant name fills both the title and the
            // proposer line.
            holder.itemTitle.setText(String.format(holder.itemView.getResources().getString(R.string.work_approve_item_title), EmptyUtil.isNullOrEmpty(item.getAdduser()) ? "" : item.getAdduser()));
            holder.itemCont2.setText(String.format(holder.itemView.getResources().getString(R.string.base_add_time), EmptyUtil.isNullOrEmpty(item.getAddtime()) ? "" : item.getAddtime()));
            holder.itemCont1.setText(String.format(holder.itemView.getResources().getString(R.string.account_info_org), EmptyUtil.isNullOrEmpty(item.getUserbm()) ? "" : item.getUserbm()));
            holder.itemCont3.setText(String.format(holder.itemView.getResources().getString(R.string.out_report_reason), EmptyUtil.isNullOrEmpty(item.getTitle()) ? "" : item.getTitle()));
            holder.itemProposer.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_proposer), EmptyUtil.isNullOrEmpty(item.getAdduser()) ? "" : item.getAdduser()));
            // status is checked before banjie. An entry with status "1" and banjie "1" gets the
            // black not-passed style, and the green in-process style applies only when neither is
            // "1". Each branch sets text, color and background, so a recycled holder never keeps
            // the previous row's style.
            if ("1".equals(item.getStatus())) {
                holder.itemFlow.setText(R.string.base_item_no_pass);
                holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_black));
                holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_black));
            } else if ("1".equals(item.getBanjie())) {
                holder.itemFlow.setText(R.string.base_item_conclude);
                holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_gray));
                holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_gray));
            } else {
                holder.itemFlow.setText(R.string.base_item_process);
                holder.itemFlow.setTextColor(ColorUtils.getColor(R.color.item_green));
                holder.itemBgLl.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.shape_item_type_green));
            }

            // Set on every bind, replacing any listener left on a recycled view. The lambda
            // captures this bind's item and position.
            if (null != mOnItemClickListener) {
                holder.itemView.setOnClickListener(v -> {
                    mOnItemClickListener.onItemClick(v, item, position);
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        return null == mInfoList ? 0 : mInfoList.size();
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemBgLl;//背景色变化
        TextView itemTitle;
        TextView itemTime;
        TextView itemCont1;
        TextView itemCont2;
        TextView itemCont3;
        TextView itemProposer;
        TextView itemFlow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemBgLl = itemView.findViewById(R.id.item_list_base_bg_ll);
            itemTitle =itemView.findViewById(R.id.item_list_base_title);
            itemTime =itemView.findViewById(R.id.item_list_base_time);
            itemCont1 =itemView.findViewById(R.id.item_list_base_content1);
            itemCont2 =itemView.findViewById(R.id.item_list_base_content2);
            itemCont3 =itemView.findViewById(R.id.item_list_base_content3);
            itemProposer =itemView.findViewById(R.id.item_list_base_proposer);
            itemFlow =itemView.findViewById(R.id.item_list_base_flow);
        }
    }

    /**
     * 设置列表点击事件监听器
     *
     * @param itemClickListener 列表点击事件监听器
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<WorkApproveListModel> itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    /**
     * Replaces the list by reference and redraws every row.
     */
    public void setInfoList(List<WorkApproveListModel> infoList){
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list object, which is the one last passed to setInfoList, so that
     * caller's list grows too. If there is no list yet, the adapter adopts the given one.
     */
    public void addInfoList(List<WorkApproveListModel> infoList){
        if (null != mInfoList) {
            mInfoList.addAll(infoList);
        } else {
            mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    /**
     * True for a null or empty list. The fragment uses it to choose between showing the list and
     * the search button.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setType(String type) {
        mType = type;
    }
}
